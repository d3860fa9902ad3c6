// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: marks events posted on a mod's own bus.
package net.neoforged.fml.event;

public interface IModBusEvent {
}

// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: common setup, after registration.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class FMLCommonSetupEvent extends Event implements IModBusEvent {
}

// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: mods register their payload types.
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterPayloadHandlersEvent extends Event implements IModBusEvent {
}

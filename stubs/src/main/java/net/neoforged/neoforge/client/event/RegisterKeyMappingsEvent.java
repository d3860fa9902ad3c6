// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: mod-bus event that registers key mappings.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
    public void register(KeyMapping key) {
        KeyMapping.register(key);
    }
}

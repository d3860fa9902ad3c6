// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: game-bus input events; Key is posted for each key press.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class InputEvent extends Event {
    public static class Key extends InputEvent {
        public Key(int key, int scanCode, int action, int modifiers) {
        }
    }
}

// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: something on a screen that takes mouse clicks.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }
}

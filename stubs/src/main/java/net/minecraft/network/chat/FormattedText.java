// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: text that can be shown.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}

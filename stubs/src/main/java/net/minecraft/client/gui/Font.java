// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: a fixed-width font, 6 per character, 9 high.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text.length() * 6;
    }
}

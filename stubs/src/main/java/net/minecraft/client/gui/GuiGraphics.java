// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: records each draw call as one line in calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike the game's GuiGraphics, these methods draw nothing and only append a line to calls; blit
 * also marks textures absent from the classpath as missing.
 */
public class GuiGraphics {
    public final List<String> calls = new ArrayList<>();

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        calls.add(String.format("fill %d,%d %d,%d #%08X", minX, minY, maxX, maxY, color));
    }

    public void blit(ResourceLocation atlasLocation, int x, int y, float uOffset, float vOffset, int width, int height,
            int textureWidth, int textureHeight) {
        String file = "assets/" + atlasLocation.getNamespace() + "/" + atlasLocation.getPath();
        boolean found = GuiGraphics.class.getClassLoader().getResource(file) != null;
        calls.add("blit " + atlasLocation + " " + x + "," + y + " " + width + "x" + height + (found ? "" : " missing"));
    }

    public int drawString(Font font, @Nullable String text, int x, int y, int color, boolean dropShadow) {
        if (text == null) {
            return 0;
        }
        calls.add(String.format("text \"%s\" %d,%d #%06X", text, x, y, color & 0xFFFFFF));
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
        calls.add(String.format("outline %d,%d %dx%d #%08X", x, y, width, height, color));
    }
}

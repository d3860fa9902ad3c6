// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: a GUI-scaled window, 854 x 480 until resized.
package com.mojang.blaze3d.platform;

public class Window {
    private int width = 854;
    private int height = 480;

    public int getGuiScaledWidth() {
        return width;
    }

    public int getGuiScaledHeight() {
        return height;
    }

    public void setWindowed(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

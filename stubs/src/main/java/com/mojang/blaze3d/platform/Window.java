// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: a fixed 854 x 480 GUI-scaled window.
package com.mojang.blaze3d.platform;

public class Window {
    public int getGuiScaledWidth() {
        return 854;
    }

    public int getGuiScaledHeight() {
        return 480;
    }
}

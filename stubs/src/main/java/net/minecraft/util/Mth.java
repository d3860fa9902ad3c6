// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: math helpers.
package net.minecraft.util;

public class Mth {
    public static double atan2(double y, double x) {
        return Math.atan2(y, x);
    }
}

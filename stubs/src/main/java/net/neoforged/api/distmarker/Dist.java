// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: the physical side.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}

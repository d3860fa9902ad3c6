// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: a named-binary-tag value.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;

    byte getId();
}

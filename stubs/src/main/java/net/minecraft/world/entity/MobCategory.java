// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: the spawn category of an entity type.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, AMBIENT, MISC
}

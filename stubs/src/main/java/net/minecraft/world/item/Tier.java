// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: a tool material tier.
package net.minecraft.world.item;

public interface Tier {
    float getAttackDamageBonus();
}

// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: a kind of damage.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}

// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: the vanilla damage types the mod and host use.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
    ResourceKey<DamageType> MAGIC = key("magic");
    ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
    ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
    ResourceKey<DamageType> THROWN = key("thrown");

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name));
    }

    static Registry<DamageType> bootstrap(Registry<DamageType> registry) {
        for (ResourceKey<DamageType> key : new ResourceKey[] {MAGIC, PLAYER_ATTACK, MOB_ATTACK, THROWN}) {
            // The game's player and mob attacks use message ids player and mob, and magic exhausts
            // 0.
            Registry.register(registry, key.location(), new DamageType(key.location().getPath(), 0.1F));
        }
        return registry;
    }
}

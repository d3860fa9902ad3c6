// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: the dynamic registries of a world (damage types).
package net.minecraft.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageTypes;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess BUILTIN = new RegistryAccess() {
        private final Registry<?> damageTypes = DamageTypes.bootstrap(new Registry<>(Registries.DAMAGE_TYPE));

        @SuppressWarnings("unchecked")
        @Override
        public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
            if (!key.equals(Registries.DAMAGE_TYPE)) {
                throw new IllegalStateException("Missing registry: " + key);
            }
            return (Registry<E>) damageTypes;
        }
    };

    <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key);
}

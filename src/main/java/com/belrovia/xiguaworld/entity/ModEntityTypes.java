/*
 * Registers three entity types under the xigua_world namespace: a creature, a monster and a
 * projectile. Each type is built lazily by its supplier with a hitbox width and height in blocks.
 * The holders resolve only once register attaches the deferred register to the mod event bus,
 * which the mod constructor does after blocks and items.
 */
package com.belrovia.xiguaworld.entity;

import com.belrovia.xiguaworld.entity.custom.AryaEntity;
import com.belrovia.xiguaworld.entity.custom.AryaThrowDaggerProjectile;
import com.belrovia.xiguaworld.entity.custom.MercuryxiguaCreature;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntityTypes {
    private static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "xigua_world");

    /**
     * Hitbox is 0.8 blocks wide and 0.8 tall, and the builder gets the same id as the registry
     * name.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MercuryxiguaCreature>> MERCURYXIGUA_CREATURE =
            ENTITY_TYPES.register("mercuryxigua_creature",
                    () -> EntityType.Builder.of(MercuryxiguaCreature::new, MobCategory.CREATURE)
                            .sized(0.8f, 0.8f)
                            .build("mercuryxigua_creature"));

    /**
     * Registered as "arya", so its full id is xigua_world:arya; the hitbox is 0.6 wide and 1.8
     * tall.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<AryaEntity>> ARYA_ENTITY =
            ENTITY_TYPES.register("arya",
                    () -> EntityType.Builder.of(AryaEntity::new, MobCategory.MONSTER)
                            .sized(0.6f, 1.8f)
                            .build("arya"));

    // 飞刀投掷物
    public static final DeferredHolder<EntityType<?>, EntityType<AryaThrowDaggerProjectile>> ARYA_THROW_DAGGER =
            ENTITY_TYPES.register("arya_throw_dagger",
                    () -> EntityType.Builder.<AryaThrowDaggerProjectile>of(AryaThrowDaggerProjectile::new, MobCategory.MISC)
                            .sized(0.25f, 0.25f)
                            .build("arya_throw_dagger"));

    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}

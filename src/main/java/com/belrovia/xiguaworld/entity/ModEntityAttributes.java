/*
 * Supplies the base attribute sets for the mod's two custom mobs and hands them to NeoForge when
 * it asks for entity attributes. register subscribes onEntityAttributeCreation to the given event
 * bus. When the creation event fires, each builder starts from the vanilla mob defaults and
 * overrides some values. The built result is then stored against the matching entity type.
 * register must run during mod setup, before that event is posted, or neither mob gets attributes.
 */
package com.belrovia.xiguaworld.entity;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

/**
 * 实体属性注册类
 * 在NeoForge中，实体属性需要在这里统一注册
 */
public class ModEntityAttributes {

    /**
     * 注册属性创建事件监听器
     * 应在mod初始化时调用
     */
    public static void register(IEventBus eventBus) {
        eventBus.addListener(ModEntityAttributes::onEntityAttributeCreation);
    }

    /**
     * 创建属性构建器
     */
    public static AttributeSupplier.Builder createMercuryxiguaCreatureAttributes() {
        // A movement speed of 0 keeps this creature from walking under normal navigation, and 10
        // health makes it fragile.
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 10.0D) // 初始10点血量
                .add(Attributes.MOVEMENT_SPEED, 0.0D) // 初始移动速度为0（无法移动）
                .add(Attributes.FOLLOW_RANGE, 16.0D) // 跟随范围
                .add(Attributes.ARMOR, 0.0D); // 初始护甲为0
    }

    public static AttributeSupplier.Builder createAryaEntityAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 260.0D) // 最大生命值
                .add(Attributes.MOVEMENT_SPEED, 0.6F)
                .add(Attributes.FOLLOW_RANGE, 42.0D) // 跟随范围
                .add(Attributes.ARMOR, 5.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.8D)
                .add(Attributes.ATTACK_DAMAGE, 5.0D)
                .add(Attributes.ATTACK_SPEED, 3.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.6F)
                .add(Attributes.ATTACK_KNOCKBACK, 0.1F)
                .add(Attributes.JUMP_STRENGTH, 0.5)
                .add(Attributes.SAFE_FALL_DISTANCE, 6.0)
                .add(Attributes.FALL_DAMAGE_MULTIPLIER, 0.6)
                .add(Attributes.STEP_HEIGHT, 1.0)
                .add(Attributes.WATER_MOVEMENT_EFFICIENCY, 0.5);
    }

    /**
     * NeoForge的实体属性注册方式
     */
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        // Both entity types are read from their registry holders here, so they must already be
        // registered when the event fires.
        event.put(ModEntityTypes.MERCURYXIGUA_CREATURE.get(), createMercuryxiguaCreatureAttributes().build());
        event.put(ModEntityTypes.ARYA_ENTITY.get(), createAryaEntityAttributes().build());
    }
}

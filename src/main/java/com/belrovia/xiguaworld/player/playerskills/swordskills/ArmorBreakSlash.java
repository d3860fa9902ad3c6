/*
 * Two-step charged sword attack. execute starts a charge and stores the wall-clock start time.
 * releaseCharge ends it: it spends endurance, sets the cooldown, and hits the nearest living
 * entity ahead for 8 to 12 base damage, scaled by charge time. canUse checks for an item tagged as
 * a sword, sword grade, the learned skill, the cooldown and endurance. Endurance and cooldown are
 * applied only on release. Charge state lives in instance fields, so one instance tracks one
 * charging player, and a new execute overwrites any earlier charge.
 */
package com.belrovia.xiguaworld.player.playerskills.swordskills;

import com.belrovia.xiguaworld.network.ModNetworkMessages;
import com.belrovia.xiguaworld.player.ModPlayerEnergy;
import com.belrovia.xiguaworld.player.ModPlayerHaveSkills;
import com.belrovia.xiguaworld.player.ModPlayerSkill;
import com.belrovia.xiguaworld.player.ModPlayerSkillCooldowns;
import com.belrovia.xiguaworld.player.ModPlayerSwordGrade;
import com.belrovia.xiguaworld.player.playerskills.IChargeableSkill;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * 碎甲斩 - 蓄力攻击
 * 蓄力越久伤害越高，默认是8伤害，蓄力最多1.5秒，最多增伤4点
 */
public class ArmorBreakSlash extends ModPlayerSkill implements IChargeableSkill {

    /**
     * Refers to the vanilla minecraft:swords item tag.
     */
    private static final TagKey<Item> SWORDS_TAG =
            TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace("swords"));

    private boolean isCharging = false;
    private long chargeStartTime = 0;
    /**
     * Set by execute so that releaseCharge acts only for the player who started the charge.
     */
    private UUID chargingPlayer; // 蓄力的玩家
    /**
     * Measured in milliseconds, to match the System.currentTimeMillis differences in
     * releaseCharge.
     */
    private static final long MAX_CHARGE_TIME = 1500; // 最大蓄力时间1.5秒

    public ArmorBreakSlash() {
        super("Sword_Skill_ArmorBreakSlash", "Sword", 60.0, 2, 0, 8.0, SkillType.ACTIVE, 12.0);
    }

    @Override
    public boolean canUse(Player player) {
        // 检查手持武器
        ItemStack mainHand = player.getMainHandItem();
        if (!mainHand.isEmpty() && mainHand.is(SWORDS_TAG)) {

            // 检查剑等级
            int swordGrade = player.getData(ModPlayerSwordGrade.SWORD_GRADE);
            if (swordGrade < getRequiredSwordGrade()) {
                return false;
            }

            double currentEndurance = ModPlayerEnergy.getCurrentEndurance(player);
            ModPlayerHaveSkills.SkillListData skillListData =
                    player.getData(ModPlayerHaveSkills.LEARNED_SKILLS);
            ModPlayerSkillCooldowns.SkillCooldownData cooldownData =
                    player.getData(ModPlayerSkillCooldowns.SKILL_COOLDOWNS);
            if (!skillListData.hasSkill(getId())) {
                return false;
            }
            // The cooldown is checked against game time in ticks, matching how releaseCharge
            // stores it.
            if (cooldownData.isOnCooldown(getId(), player.level().getGameTime())) {
                return false;
            }
            if (currentEndurance < getEnduranceCost()) {
                return false;
            }

            return true;
        }

        return false;
    }

    @Override
    public void execute(Player player) {
        // 开始蓄力
        isCharging = true;
        chargingPlayer = player.getUUID();
        // Wall-clock time is used, so charge length follows real time even if server ticks lag.
        chargeStartTime = System.currentTimeMillis();

        // 开始使用物品
        player.startUsingItem(player.getUsedItemHand());
    }

    public void releaseCharge(Player player) {
        // Returns without effect unless execute() started a charge for this player, so a second
        // release, or a release on another player, does nothing.
        if (!isCharging || !player.getUUID().equals(chargingPlayer)) {
            return;
        }

        isCharging = false;
        // Example: a 2300 ms hold is capped to 1500, while a 600 ms hold stays 600.
        long chargeDuration = System.currentTimeMillis() - chargeStartTime;
        if (chargeDuration > MAX_CHARGE_TIME) {
            chargeDuration = MAX_CHARGE_TIME;
        }

        // 蓄力攻击
        Level level = player.level();

        // 消耗耐力
        ModPlayerEnergy.setCurrentEndurance(player, ModPlayerEnergy.getCurrentEndurance(player) - getEnduranceCost());
        // canUse checked endurance when the charge began, but endurance can change while charging,
        // so the balance after the cost is checked again here.
        if (ModPlayerEnergy.getCurrentEndurance(player) <= 0) {
            applyEndurancePenalty(player);
        }

        // 设置冷却时间
        ModPlayerSkillCooldowns.SkillCooldownData cooldownData =
                player.getData(ModPlayerSkillCooldowns.SKILL_COOLDOWNS);
        // Converts seconds to ticks at 20 ticks per second, counted from the current game time.
        cooldownData.setCooldown(getId(), (long)(getCooldownSeconds() * 20), level.getGameTime());

        // 计算伤害（默认8伤害，按蓄力时间比例增加）
        double chargeRatio = (double) chargeDuration / MAX_CHARGE_TIME;
        // Example: 750 ms gives a ratio of 0.5 and a base of 10.0, and a full 1500 ms gives 12.0.
        // This is the value before calculateFinalDamage.
        double baseDamage = 8.0 + (4.0 * chargeRatio); // 8到12伤害
        double finalDamage = calculateFinalDamage(player, baseDamage);

        // 攻击范围 - 前方3格
        Vec3 lookVector = player.getViewVector(1.0F);
        Vec3 startPos = player.getEyePosition();
        Vec3 endPos = startPos.add(lookVector.scale(3.0));

        // The box spans from the eye to 3 blocks along the look direction, grown by 1.5 on every
        // side, so entities beside or slightly behind the player can be picked.
        AABB searchBox = new AABB(startPos, endPos).inflate(1.5);
        List<Entity> entities = level.getEntities(player, searchBox,
                e -> e instanceof LivingEntity);

        Entity target = null;
        double closestDist = Double.MAX_VALUE;
        // Only the single closest entity, by distance to the player, is hit.
        for (Entity entity : entities) {
            if (entity instanceof LivingEntity) {
                double dist = entity.distanceTo(player);
                if (dist < closestDist) {
                    closestDist = dist;
                    target = entity;
                }
            }
        }

        // With no target in range, the cost, cooldown, particles and swing still apply.
        if (target instanceof LivingEntity livingTarget) {
            // 对最近的目标造成伤害
            livingTarget.hurt(level.damageSources().playerAttack(player), (float) finalDamage);
        }

        // 释放粒子
        if (level instanceof ServerLevel serverLevel) {
            // Ten crit particles appear at about chest height, spread 1.0 horizontally and 0.5
            // vertically.
            serverLevel.sendParticles(ParticleTypes.CRIT,
                    player.getX(), player.getY() + 1.0, player.getZ(),
                    10, 1.0, 0.5, 1.0, 0.1);
        }

        // 手臂摆动
        swingArm(player, InteractionHand.MAIN_HAND);

        if (player instanceof ServerPlayer serverPlayer) {
            // Sends the reduced endurance and other stats to the client.
            ModNetworkMessages.sendPlayerStatsToPlayer(serverPlayer);
        }
    }

    /**
     * 检查是否正在蓄力
     */
    @Override
    public boolean isCharging() {
        return isCharging;
    }

    /**
     * 获取蓄力开始时间
     */
    @Override
    public long getChargeStartTime() {
        // Holds a wall-clock time in milliseconds, and stays 0 until the first charge starts.
        return chargeStartTime;
    }

    /**
     * 获取最大蓄力时间
     */
    @Override
    public long getMaxChargeTime() {
        return MAX_CHARGE_TIME;
    }

    /**
     * 获取技能ID
     */
    @Override
    public String getSkillId() {
        // Returns the same id used for the learned-skill and cooldown lookups.
        return getId();
    }
}

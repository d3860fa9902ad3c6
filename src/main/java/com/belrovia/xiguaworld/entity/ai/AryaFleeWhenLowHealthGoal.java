/*
 * Makes Arya run from its current target once its health falls low, but only after it has been hit
 * or while it has the resistance effect. canUse applies the health rules and records whom to flee
 * from. start and each tick then re-aim navigation at a point 30 blocks directly away from that
 * entity. The run ends when health recovers past half, when it lasts more than 400 ticks, or when
 * the threat dies. hasBeenAttacked is set from outside through setHasBeenAttacked, and it also
 * becomes true once resistance has been seen.
 */
package com.belrovia.xiguaworld.entity.ai;

import com.belrovia.xiguaworld.entity.custom.AryaEntity;

import java.util.EnumSet;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

import org.jetbrains.annotations.Nullable;

/**
 * Arya逃跑AI
 * 核心功能：生命值低少于40%立刻逃跑
 */
public class AryaFleeWhenLowHealthGoal extends Goal {
    private final AryaEntity arya;
    private final double fleeSpeed;
    private final float healthThreshold;

    // 状态
    private boolean shouldFlee;
    @Nullable
    private LivingEntity fleeFrom;
    private int fleeDuration;
    private boolean hasBeenAttacked = false; // 是否被玩家攻击过

    public AryaFleeWhenLowHealthGoal(AryaEntity arya, double fleeSpeed, float healthThreshold) {
        this.arya = arya;
        this.fleeSpeed = fleeSpeed;
        this.healthThreshold = healthThreshold;
        this.shouldFlee = false;
        this.fleeDuration = 0;
        this.hasBeenAttacked = false;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    /**
     * 标记为被攻击过（从外部调用）
     */
    public void setHasBeenAttacked(boolean attacked) {
        this.hasBeenAttacked = attacked;
    }

    @Override
    public boolean canUse() {
        // 必须有抗性效果或受到过攻击
        boolean hasResistance = this.arya.hasEffect(MobEffects.DAMAGE_RESISTANCE);
        if (!this.hasBeenAttacked && !hasResistance) {
            this.shouldFlee = false;
            return false;
        }

        // 如果有抗性效果，标记为有攻击来源
        if(hasResistance){
            this.hasBeenAttacked = true;
        }

        float healthPercent = this.arya.getHealth() / this.arya.getMaxHealth();
        boolean isBelowThreshold = healthPercent < this.healthThreshold;
        float emergencyThreshold = 0.2f; // 20%血量以下强制逃跑（即使有抗性效果）
        boolean isEmergency = healthPercent < emergencyThreshold;

        if (!isBelowThreshold && !isEmergency) {
            this.shouldFlee = false;
            return false;
        }

        // With resistance, the looser threshold is ignored. Using the 0.4 threshold from
        // AryaAiManager and 260 max health, flight normally starts below 104 health, but only
        // below 52 while resistance is active.
        if (hasResistance && !isEmergency) {
            this.shouldFlee = false;
            return false;
        }

        this.fleeFrom = this.arya.getTarget();
        if (this.fleeFrom == null) {
            // Without a target there is nothing to run from, and shouldFlee keeps its previous
            // value here.
            return false;
        }

        this.shouldFlee = true;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        if (!this.shouldFlee) {
            return false;
        }

        float healthPercent = this.arya.getHealth() / this.arya.getMaxHealth();

        // 游戏规则：生命值恢复到50%停止逃跑
        if (healthPercent > 0.5f) {
            return false;
        }

        // fleeDuration grows once per tick in tick and is reset only in start, which caps a run at
        // roughly 400 ticks.
        if (this.fleeDuration > 400) {
            return false;
        }

        return this.fleeFrom != null && this.fleeFrom.isAlive();
    }

    @Override
    public void start() {
        this.fleeDuration = 0;
        fleeFromThreat();
    }

    @Override
    public void tick() {
        this.fleeDuration++;

        if (this.fleeFrom != null) {
            fleeFromThreat();
        }
    }

    @Override
    public void stop() {
        this.shouldFlee = false;
        this.arya.getNavigation().stop();
    }

    /**
     * 远离威胁
     */
    private void fleeFromThreat() {
        if (this.fleeFrom == null) {
            return;
        }

        double dx = this.arya.getX() - this.fleeFrom.getX();
        double dy = this.arya.getY() - this.fleeFrom.getY();
        double dz = this.arya.getZ() - this.fleeFrom.getZ();

        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Clamping to 0.1 avoids dividing by zero when both stand on the same spot; in that case
        // the raw offset is simply scaled up.
        if (distance < 0.1) {
            distance = 0.1;
        }

        double fleeDistance = 30.0;
        // The destination is 30 blocks from Arya along the unit vector pointing away from the
        // threat, with the vertical part included. For example, standing 5 blocks due east of the
        // threat, Arya aims 30 blocks further east.
        double targetX = this.arya.getX() + dx / distance * fleeDistance;
        double targetY = this.arya.getY() + dy / distance * fleeDistance;
        double targetZ = this.arya.getZ() + dz / distance * fleeDistance;

        this.arya.getNavigation().moveTo(targetX, targetY, targetZ, this.fleeSpeed);
    }
}

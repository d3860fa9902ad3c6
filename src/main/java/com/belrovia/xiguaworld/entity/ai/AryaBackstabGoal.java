/*
 * Drives an ambush in which Arya paths to a point behind its current target and deals a fixed
 * magic hit once it stands behind and close. canUse picks up the target and checks the range,
 * start sends navigation to the back point, and tick checks each step whether Arya is on the
 * target's rear side. Either a landed hit or being stuck longer than MAX_STUCK_TICKS sets
 * hasReachedBack. That ends the goal and leaves a cooldown, which canUse counts down.
 */
package com.belrovia.xiguaworld.entity.ai;

import com.belrovia.xiguaworld.entity.custom.AryaEntity;

import java.util.EnumSet;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Arya背刺攻击AI
 * 核心功能：寻找目标背后机会并进行高额伤害攻击
 */
public class AryaBackstabGoal extends Goal {
    private final AryaEntity arya;
    private final double speedModifier;

    // 状态
    @Nullable
    private LivingEntity attackTarget;
    private int backstabCooldown;               // 背刺冷却
    private boolean hasReachedBack;             // 是否已到达目标背后

    // 安全检查
    private int stuckTimer;                     // 卡住计时器
    private Vec3 lastPosition;                  // 上一次位置
    private static final int MAX_STUCK_TICKS = 60; // 3秒卡住则跳过

    public AryaBackstabGoal(AryaEntity arya, double speedModifier) {
        this.arya = arya;
        this.speedModifier = speedModifier;
        this.backstabCooldown = 0;
        this.hasReachedBack = false;
        this.stuckTimer = 0;
        this.lastPosition = Vec3.ZERO;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // The cooldown counts down by one per canUse call, not per game tick.
        if (backstabCooldown > 0) {
            backstabCooldown--;
            return false;
        }

        attackTarget = arya.getTarget();
        if (attackTarget == null || !attackTarget.isAlive()) {
            return false;
        }

        // 检查距离（保底：距离太近或太远都不执行）
        double distance = arya.distanceToSqr(attackTarget);
        // These are squared distances, so the goal starts only between about 1.4 blocks (the
        // square root of 2) and 20 blocks (the square root of 400) from the target.
        if (distance < 2.0 || distance > 400.0) {
            return false;
        }

        return true;
    }

    @Override
    public boolean canContinueToUse() {
        if (attackTarget == null || !attackTarget.isAlive()) {
            return false;
        }

        // 如果已经到达背后或卡住太久，停止AI
        if (hasReachedBack) {
            return false;
        }

        // 距离保底
        double distance = arya.distanceToSqr(attackTarget);
        // 900 is 30 blocks squared.
        if (distance >= 900.0) { // 30格外放弃
            return false;
        }

        return true;
    }

    @Override
    public void start() {
        hasReachedBack = false;
        stuckTimer = 0;
        lastPosition = arya.position();

        // 初始导航到目标背后
        Vec3 backPosition = calculateBackPosition();
        // The back point is computed once here and is not refreshed in tick, so if the target
        // moves or turns, Arya keeps heading for the spot it first chose.
        arya.getNavigation().moveTo(backPosition.x, backPosition.y, backPosition.z, speedModifier);
    }

    @Override
    public void tick() {
        if (attackTarget == null) {
            return;
        }

        // 朝向目标（保底：确保能看到目标）
        arya.getLookControl().setLookAt(attackTarget);

        // 检查是否已到达背后
        if (isBehindTarget()) {
            // 在背后，准备攻击
            double distance = arya.distanceTo(attackTarget);
            if (distance < 3.5) {
                performBackstab();
                return;
            }
        }

        // 检查卡住情况（保底）
        double movedDistance = arya.position().distanceTo(lastPosition);
        if (movedDistance < 0.1) {
            stuckTimer++;
            // Arya counts as stuck after 61 consecutive ticks of moving less than 0.1 blocks, and
            // giving up also arms a cooldown of 100 canUse calls.
            if (stuckTimer > MAX_STUCK_TICKS) {
                // 卡住太久，放弃背刺
                backstabCooldown = 100; // 5秒冷却
                hasReachedBack = true; // 停止AI
            }
        } else {
            stuckTimer = 0;
        }

        lastPosition = arya.position();
    }

    @Override
    public void stop() {
        arya.getNavigation().stop();
        hasReachedBack = false;
        stuckTimer = 0;
    }

    /**
     * 计算目标背后的位置
     */
    private Vec3 calculateBackPosition() {
        // 获取目标的朝向
        float yaw = attackTarget.yBodyRot;
        double behindDistance = 2.5; // 目标身后2.5格

        // 计算目标背后的位置（与朝向相反的方向）
        double backX = attackTarget.getX() + Math.sin(Math.toRadians(yaw)) * behindDistance;
        // Minecraft's facing vector for a yaw is (-sin, cos), so adding (sin, -cos) times 2.5
        // lands opposite it. For example, yaw 0 faces +Z, which gives a point 2.5 blocks toward
        // -Z.
        double backZ = attackTarget.getZ() - Math.cos(Math.toRadians(yaw)) * behindDistance;
        double backY = attackTarget.getY(); // 保持相同高度

        return new Vec3(backX, backY, backZ);
    }

    /**
     * 检查是否已到达目标背后
     */
    private boolean isBehindTarget() {
        if (attackTarget == null) return false;

        // 计算目标到Arya的向量
        Vec3 toArya = arya.position().subtract(attackTarget.position()).normalize();

        // 计算目标的朝向向量
        Vec3 targetLook = attackTarget.getLookAngle().normalize();

        // 点积为负说明在背后
        double dotProduct = toArya.dot(targetLook);

        // A negative dot product means the direction from the target to Arya lies more than 90
        // degrees from where the target looks, so anywhere in its rear half counts.
        return dotProduct < 0.0;
    }

    /**
     * 执行背刺攻击
     */
    private void performBackstab() {
        if (attackTarget == null) return;

        // 造成背刺伤害
        performBackstabDamage();

        // 设置冷却
        backstabCooldown = 200; // 10秒冷却
        hasReachedBack = true; // 停止AI
    }

    /**
     * 执行背刺伤害
     */
    private void performBackstabDamage() {
        // The hit is a flat 10 magic damage, whatever Arya's ATTACK_DAMAGE attribute is.
        float backstabDamage = 10.0f;

        DamageSource damageSource = this.arya.damageSources().magic();
        this.attackTarget.hurt(damageSource, backstabDamage);
        arya.level().broadcastEntityEvent(arya, (byte)4); // 触发攻击动画
    }
}

/*
 * Has Arya throw short bursts of daggers at its target from range, backing off whenever the target
 * comes too close. canUse admits a burst when no cooldown is left and the target is within
 * maxAttackDistance. start resets the burst and steps away. Each tick, Arya either retreats or, at
 * a safe distance, stands still, faces the target and throws on a timer. After maxDaggersPerBurst
 * throws the burst ends and attackCooldown is armed, and stop also arms it if nothing else has.
 */
package com.belrovia.xiguaworld.entity.ai;

import com.belrovia.xiguaworld.entity.custom.AryaEntity;
import com.belrovia.xiguaworld.entity.custom.AryaThrowDaggerProjectile;

import java.util.EnumSet;
import java.util.Random;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

import org.jetbrains.annotations.Nullable;

/**
 * Arya远程攻击AI
 * 核心功能：使用飞刀避免冲突，保护自己
 */
public class AryaRangedAttackGoal extends Goal {
    private final AryaEntity arya;
    private final double moveSpeed;
    private final float maxAttackDistance;  // 最大攻击距离
    private final float minSafeDistance;    // 最小安全距离

    // 攻击状态
    private int attackCooldown;
    private final int maxDaggersPerBurst = 2;  // 每轮发射2把飞刀
    private int daggersThrown;                 // 当前轮已发射数量
    private final int burstCooldown = 200;     // 轮次间冷却（10秒）
    private int throwTimer;
    private final int throwDelay = 10;         // 每把飞刀间隔10 tick

    @Nullable
    private LivingEntity rangedTarget;
    private final Random random = new Random();
    private boolean isBurstActive;             // 是否在发射过程中

    public AryaRangedAttackGoal(AryaEntity arya, double moveSpeed, float maxAttackDistance, float minSafeDistance) {
        this.arya = arya;
        this.moveSpeed = moveSpeed;
        this.maxAttackDistance = maxAttackDistance;
        this.minSafeDistance = minSafeDistance;
        this.attackCooldown = 0;
        this.daggersThrown = 0;
        this.throwTimer = 0;
        this.isBurstActive = false;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // 保底：检查冷却
        if (attackCooldown > 0) {
            // Like the other cooldown here, this moves only when canUse is polled, one step per
            // call.
            attackCooldown--;
            return false;
        }

        // 如果正在发射过程中，不允许重新启动
        if (isBurstActive) {
            return false;
        }

        // 获取目标
        rangedTarget = arya.getTarget();
        if (rangedTarget == null) {
            return false;
        }

        // 检查攻击距离（距离太远不攻击）
        double distance = arya.distanceToSqr(rangedTarget);
        // This is a squared comparison: with the 12 passed in by AryaAiManager, a burst starts
        // only under 12 blocks (144 squared).
        return distance < maxAttackDistance * maxAttackDistance;

    }

    @Override
    public boolean canContinueToUse() {
        if (rangedTarget == null || !rangedTarget.isAlive()) {
            return false;
        }

        // 检查距离（保底：距离太远则放弃）
        double distance = arya.distanceToSqr(rangedTarget);
        // Once running, the squared limit doubles to 288, about 17 blocks, so drifting a little
        // past 12 does not cancel a burst.
        return distance < maxAttackDistance * maxAttackDistance * 2.0f;

    }

    @Override
    public void start() {
        daggersThrown = 0;
        throwTimer = 0;
        isBurstActive = true;

        // 开始发射时，移动到安全距离
        moveAwayFromTarget();
    }

    @Override
    public void tick() {
        if (rangedTarget == null) {
            return;
        }

        // 检查目标距离，保持安全距离
        double distance = arya.distanceToSqr(rangedTarget);
        // Inside minSafeDistance (5 blocks, 25 squared) the tick only retreats, so no dagger is
        // thrown and throwTimer does not count down.
        if (distance < minSafeDistance * minSafeDistance) {
            // 太近了，逃离目标
            moveAwayFromTarget();
            return;
        }

        // 停止移动（在安全距离内）
        arya.getNavigation().stop();

        // 朝向目标
        arya.getLookControl().setLookAt(rangedTarget);

        // 发射飞刀（有间隔）
        if (isBurstActive) {
            // throwTimer starts at 0, so the first dagger goes on the first tick Arya is at a safe
            // distance. After that the timer is set to 10 and counted down over 10 ticks, and the
            // second dagger leaves on the tick after.
            if (throwTimer > 0) {
                throwTimer--;
            } else {
                // 发射一把飞刀
                performRangedAttack();
                daggersThrown++;

                // 检查是否达到最大数量
                if (daggersThrown >= maxDaggersPerBurst) {
                    isBurstActive = false;
                    attackCooldown = burstCooldown; // 设置较长的冷却时间

                    // 停止当前Goal
                    arya.goalSelector.getAvailableGoals().stream()
                            .filter(g -> g.getGoal() == this)
                            .findFirst()
                            .ifPresent(Goal::stop);
                } else {
                    throwTimer = throwDelay; // 设置发射间隔
                }
            }
        }
    }

    @Override
    public void stop() {
        arya.getNavigation().stop();
        isBurstActive = false;
        daggersThrown = 0;

        // 确保冷却时间设置
        if (attackCooldown <= 0) {
            // A cooldown already set by a finished burst is kept rather than restarted, while a
            // burst interrupted early still gets the full 200.
            attackCooldown = burstCooldown;
        }
    }

    /**
     * 远离目标，保持安全距离
     */
    private void moveAwayFromTarget() {
        if (rangedTarget == null) return;

        // 计算远离目标的方向
        double dx = arya.getX() - rangedTarget.getX();
        double dz = arya.getZ() - rangedTarget.getZ();

        // 归一化
        double distance = Math.sqrt(dx * dx + dz * dz);
        if (distance < 0.1) {
            distance = 0.1; // 避免除零
        }

        // 计算目标远离位置
        double targetX = arya.getX() + (dx / distance) * minSafeDistance;
        // The retreat point is horizontal only, minSafeDistance blocks from Arya's current spot
        // straight away from the target, so repeated calls keep pushing it outward.
        double targetZ = arya.getZ() + (dz / distance) * minSafeDistance;

        // 移动到远离的位置
        arya.getNavigation().moveTo(targetX, arya.getY(), targetZ, moveSpeed);
    }

    /**
     * 执行远程攻击（发射飞刀）
     */
    private void performRangedAttack() {
        if (rangedTarget == null) return;

        // 计算到目标的向量
        double dx = rangedTarget.getX() - arya.getX();
        double dy = rangedTarget.getEyeY() - arya.getY(1.0);
        double dz = rangedTarget.getZ() - arya.getZ();

        // 添加随机偏离
        double offsetX = (this.random.nextDouble() - 0.5) * 2.0;
        double offsetY = (this.random.nextDouble() - 0.5) * 1.0;
        // These offsets widen the aim by up to ±1 block in X, ±0.5 in Y and ±0.75 in Z before
        // normalising, so throws scatter.
        double offsetZ = (this.random.nextDouble() - 0.5) * 1.5;

        dx += offsetX;
        dy += offsetY;
        dz += offsetZ;

        // 归一化向量
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (distance < 0.001) {
            distance = 0.001;
        }

        double dirX = dx / distance;
        double dirY = dy / distance;
        double dirZ = dz / distance;

        // 创建飞刀实体
        AryaThrowDaggerProjectile dagger = new AryaThrowDaggerProjectile(this.arya.level(), this.arya);

        // 设置飞刀位置
        dagger.setPos(this.arya.getX(), this.arya.getY(1.0), this.arya.getZ());

        // 设置飞刀速度和方向
        float velocity = 0.9f; // 飞刀速度较快
        // distance is measured after the random offsets. At 10 blocks the unit direction gets 0.3
        // added to its Y part, so the farther the target, the more the throw tilts upward. The
        // last argument to shoot adds the projectile's own spread.
        double parabolaOffset = distance * 0.03;    // 抛物线偏移比例

        // 应用抛物线偏移（轻微向上飞，但尽量水平）
        dagger.shoot(dirX, dirY + parabolaOffset, dirZ, velocity, 1.0f);

        // 在世界中生成飞刀
        this.arya.level().addFreshEntity(dagger);
    }

}

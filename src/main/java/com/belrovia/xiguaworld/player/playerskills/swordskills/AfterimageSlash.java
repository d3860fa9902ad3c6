/*
 * Passive sword skill that reacts when the player takes damage from a living attacker. The player
 * dashes 3 blocks toward the attacker, and each living entity within a cube around the spot left
 * behind takes player-attack damage. The player also gains brief Resistance. canUse checks only
 * that the skill is learned and its passive switch is on. onPassiveTrigger returns the incoming
 * amount unchanged on every path, so the triggering hit still lands in full.
 */
package com.belrovia.xiguaworld.player.playerskills.swordskills;

import com.belrovia.xiguaworld.network.ModNetworkMessages;
import com.belrovia.xiguaworld.player.ModPlayerHaveSkills;
import com.belrovia.xiguaworld.player.ModPlayerPassiveSkills;
import com.belrovia.xiguaworld.player.ModPlayerSkill;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * 残影斩 - 被动技能
 * 受到攻击时向攻击者闪现，并在原位置释放范围伤害
 */
public class AfterimageSlash extends ModPlayerSkill {

    /**
     * Holds the wall-clock time of the last trigger in milliseconds, starting at 0 so the first
     * hit always passes. This is an instance field, so every player using the same instance shares
     * it.
     */
    private long lastActivationTime = 0;

    public AfterimageSlash() {
        super("Sword_Skill_AfterimageSlash", "Sword", 30.0, 4, 0, 10.0, SkillType.PASSIVE, 18.0);
    }

    @Override
    public boolean canUse(Player player) {
        // 检查是否学习了技能
        ModPlayerHaveSkills.SkillListData skillListData =
                player.getData(ModPlayerHaveSkills.LEARNED_SKILLS);
        if (!skillListData.hasSkill(getId())) {
            return false;
        }

        // 检查被动开关是否开启
        ModPlayerPassiveSkills.PassiveSkillData passiveData =
                player.getData(ModPlayerPassiveSkills.PASSIVE_SKILLS);
        return passiveData.isPassiveEnabled(getId());
    }

    @Override
    public void execute(Player player) {
        // 被动技能不需要主动执行
    }

    @Override
    public float onPassiveTrigger(Player player, DamageSource source, float amount) {
        // 内置CD 0.5秒
        long currentTime = System.currentTimeMillis();
        // Example: after a trigger at 1000 ms, a hit at 1400 ms is ignored and one at 1500 ms
        // triggers.
        if (currentTime - lastActivationTime < 500) {
            return amount;
        }

        // 检查攻击来源是否是实体
        Entity attacker = source.getEntity();
        // Damage with no living causing entity, such as a fall, returns before the timestamp is
        // updated, so the next qualifying hit can still trigger.
        if (!(attacker instanceof LivingEntity)) {
            return amount;
        }

        lastActivationTime = currentTime;

        // 向敌人方向闪现3格
        Vec3 attackerPos = attacker.position();
        Vec3 playerPos = player.position();
        // An attacker at exactly the player's position gives a zero direction, so the player does
        // not move.
        Vec3 dashDirection = attackerPos.subtract(playerPos).normalize();
        // Example: player at (0,64,0) and attacker at (6,64,8) give direction (0.6,0,0.8) and a
        // target of (1.8,64,2.4). The Y coordinate is then dropped by the teleport.
        Vec3 dashTarget = playerPos.add(dashDirection.scale(3.0));

        // 传送玩家到闪现位置
        player.teleportTo(dashTarget.x, player.getY(), dashTarget.z);

        // 在原位置释放AOE (2格)
        Level level = player.level();
        // Uses playerPos captured before the teleport, so the area is the spot left behind, a cube
        // 4 blocks wide.
        AABB aoeBox = new AABB(
                playerPos.x - 2, playerPos.y - 2, playerPos.z - 2,
                playerPos.x + 2, playerPos.y + 2, playerPos.z + 2
        );

        // Passing the player as the excluded entity keeps the caster out of its own area damage.
        List<Entity> entities = level.getEntities(player, aoeBox,
                e -> e instanceof LivingEntity);

        for (Entity entity : entities) {
            if (entity instanceof LivingEntity livingTarget) {
                // 命中 - 造成伤害
                double baseDamage = getBaseDamage();
                double finalDamage = calculateFinalDamage(player, baseDamage);
                entity.hurt(level.damageSources().playerAttack(player), (float) finalDamage);
            }
        }

        // 获得短暂无敌 (10 ticks，约0.5秒)
        player.addEffect(new MobEffectInstance(
                MobEffects.DAMAGE_RESISTANCE, 10, 10));

        // 释放粒子
        if (level instanceof ServerLevel serverLevel) {
            for (int i = 0; i < 10; i++) {
                // Ten sweep particles are scattered within 1 block horizontally and up to 2 blocks
                // above the old position.
                serverLevel.sendParticles(ParticleTypes.SWEEP_ATTACK,
                        playerPos.x + (Math.random() - 0.5) * 2,
                        playerPos.y + Math.random() * 2,
                        playerPos.z + (Math.random() - 0.5) * 2,
                        1, 0, 0, 0, 0);
            }
        }

        if (player instanceof ServerPlayer serverPlayer) {
            // Pushes the updated stats to the client after the dash and damage.
            ModNetworkMessages.sendPlayerStatsToPlayer(serverPlayer);
        }
        return amount;
    }
}

/*
 * Area sword skill that hits every living entity in a cube around the player with the skill's base
 * damage. execute spends endurance, starts the cooldown, hits the targets, draws a ring of sweep
 * particles, swings the arm and syncs stats to the client. The onHit and spawnParticles hooks are
 * left empty.
 */
package com.belrovia.xiguaworld.player.playerskills.swordskills;

import com.belrovia.xiguaworld.network.ModNetworkMessages;
import com.belrovia.xiguaworld.player.ModPlayerEnergy;
import com.belrovia.xiguaworld.player.ModPlayerSkillCooldowns;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * 旋风斩（Whirlwind Slash）
 * 范围旋转斩击，朝所有方向造成伤害
 * 效果：
 * - 旋转斩击，360度全方向
 * - 范围为3格
 */
public class WhirlwindSlash extends BaseSwordSkill {
    
    public WhirlwindSlash() {
        super("Sword_Skill_WhirlwindSlash", 100.0, 4, 20.0, 12.0, 4.0, false, false);
    }
    
    @Override
    public void execute(Player player) {
        Level level = player.level();
        
        // 消耗耐力
        ModPlayerEnergy.setCurrentEndurance(player, ModPlayerEnergy.getCurrentEndurance(player) - getEnduranceCost());
        // Endurance may fall below zero; the penalty applies at zero or less.
        if (ModPlayerEnergy.getCurrentEndurance(player) <= 0) {
            applyEndurancePenalty(player);
        }
        // 设置冷却
        ModPlayerSkillCooldowns.SkillCooldownData cooldownData = 
            player.getData(ModPlayerSkillCooldowns.SKILL_COOLDOWNS);
        // The cooldown in ticks is seconds times 20 from the current game time, and it is set
        // before any damage is done.
        cooldownData.setCooldown(getId(), (long)(getCooldownSeconds() * 20), level.getGameTime());
        
        // 获取周围所有实体
        AABB aoeBox = new AABB(
            player.getX() - 3.0, player.getY() - 3.0, player.getZ() - 3.0,
            player.getX() + 3.0, player.getY() + 3.0, player.getZ() + 3.0
        );
        
        // The box is a 6-block cube centred on the feet that reaches 3 blocks up and down. An
        // entity in a corner can be about 5.2 blocks away (3×√3), while the particle ring has
        // radius 3.
        List<Entity> entities = level.getEntities(player, aoeBox, e -> e instanceof LivingEntity);
        
        // 对所有实体造成伤害
        for (Entity entity : entities) {
            if (entity instanceof LivingEntity livingTarget) {
                // Every target takes the same calculateFinalDamage(getBaseDamage()) value, with no
                // falloff for target count or distance.
                double finalDamage = calculateFinalDamage(player, getBaseDamage());
                entity.hurt(level.damageSources().playerAttack(player), 
                           (float) finalDamage);
            }
        }
        
        // 生成粒子效果（旋风粒子）
        spawnWhirlwindParticles(level, player);
        
        // 播放挥剑动画
        swingArm(player, InteractionHand.MAIN_HAND);
        
        if (player instanceof ServerPlayer serverPlayer) {
            ModNetworkMessages.sendPlayerStatsToPlayer(serverPlayer);
        }
    }
    
    @Override
    protected void onHit(Player player, Entity target) {
        // 已在execute中处理
    }
    
    @Override
    protected void spawnParticles(Level level, Player player) {
        // 已在execute中处理
    }
    
    /**
     * 生成旋风粒子
     */
    private void spawnWhirlwindParticles(Level level, Player player) {
        // sendParticles exists only on ServerLevel, so no particles are spawned here on a client
        // level.
        if (level instanceof ServerLevel serverLevel) {
            // 在四周生成旋转粒子
            for (int i = 0; i < 20; i++) {
                // Twenty points 18 degrees apart close the full 360-degree circle; i = 5 gives 90
                // degrees, which places a particle 3 blocks along +Z.
                double angle = (i * 18) * Math.PI / 180.0;
                double x = player.getX() + Math.cos(angle) * 3.0;
                double z = player.getZ() + Math.sin(angle) * 3.0;
                
                // Each point spawns one particle one block above the feet, with zero spread and
                // zero speed.
                serverLevel.sendParticles(
                    ParticleTypes.SWEEP_ATTACK,
                    x, player.getY() + 1.0, z,
                    1, 0, 0, 0, 0
                );
            }
        }
    }
}

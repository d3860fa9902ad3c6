/*
 * Line-thrust sword skill that damages every living entity in a box along the player's view, with
 * damage falling off per target, then dashes the player forward. execute runs the whole sequence
 * itself: it finds targets, spends endurance, starts the cooldown, applies damage, shows particles
 * and the swing, pushes the player, then syncs stats to the client. The onHit and spawnParticles
 * hooks are left empty.
 */
package com.belrovia.xiguaworld.player.playerskills.swordskills;

import com.belrovia.xiguaworld.network.ModNetworkMessages;
import com.belrovia.xiguaworld.player.ModPlayerEnergy;
import com.belrovia.xiguaworld.player.ModPlayerSkillCooldowns;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * 贯破（Piercing Thrust）
 * 标准直线穿刺，穿透多个目标
 * 效果：
 * - 沿视线方向造成穿刺伤害
 * - 可穿透多个目标，每个递减20%伤害
 * - 第一目标造成14点物理伤害
 */
public class PiercingThrust extends BaseSwordSkill {
    
    public PiercingThrust() {
        super("Sword_Skill_PiercingThrust", 45.0, 3, 14.0, 9.0, 4.0, true, false);
    }
    
    @Override
    public void execute(Player player) {
        // 获取玩家视线方向
        Level level = player.level();
        Vec3 eyePos = player.getEyePosition();
        Vec3 viewVector = player.getViewVector(1.0F);
        // The end point lies getRange() blocks along the look vector from the eyes.
        Vec3 endPos = eyePos.add(viewVector.scale(getRange()));
        
        // 获取视线方向上的所有实体
        AABB searchBox = new AABB(eyePos, endPos).inflate(0.5);
        // The search box spans from the eyes to the end point, grown by 0.5 on every side. Because
        // it is axis-aligned, a diagonal look also takes in entities well off the actual line.
        List<Entity> entities = level.getEntities(player, searchBox, e -> e instanceof LivingEntity);
        
        // 消耗耐力
        ModPlayerEnergy.setCurrentEndurance(player, ModPlayerEnergy.getCurrentEndurance(player) - getEnduranceCost());
        // Endurance is subtracted with no floor, so it can go negative; the penalty runs whenever
        // the result is zero or below.
        if (ModPlayerEnergy.getCurrentEndurance(player) <= 0) {
            applyEndurancePenalty(player);
        }

        // 设置冷却
        ModPlayerSkillCooldowns.SkillCooldownData cooldownData =
            player.getData(ModPlayerSkillCooldowns.SKILL_COOLDOWNS);
        // The cooldown is stored in ticks: seconds times 20, counted from the current game time.
        cooldownData.setCooldown(getId(), (long)(getCooldownSeconds() * 20), level.getGameTime());
        
        // 对所有目标造成伤害（第一个14，后续×20%递减，减至下限6）
        int hitCount = 0;
        for (Entity entity : entities) {
            if (entity instanceof LivingEntity livingTarget) {
                // Falloff follows the list order from getEntities, not distance: 14, 11.2, 8.96,
                // 7.168, then 14×0.8^4≈5.73, which the floor raises to 6.
                double damage = (hitCount == 0) ? 14.0 : (14.0 * Math.pow(0.8, hitCount));
                damage = Math.max(6.0, damage);
                double finalDamage = calculateFinalDamage(player, damage);
                entity.hurt(level.damageSources().playerAttack(player), (float) finalDamage);
                hitCount++;
            }
        }
        
        // 生成粒子效果
        spawnLineParticles(level, player, ParticleTypes.CRIT, getRange());
        
        // 播放挥剑动画
        swingArm(player, InteractionHand.MAIN_HAND);
        
        // 前进效果：沿视线方向突进
        Vec3 dashVector = player.getViewVector(1.0F).normalize();
        // The dash velocity replaces the current motion, and hurtMarked makes the server send the
        // new velocity to the client.
        player.setDeltaMovement(dashVector.scale(2.0));
        player.hurtMarked = true;
        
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
}

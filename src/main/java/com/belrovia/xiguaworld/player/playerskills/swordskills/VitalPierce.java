/*
 * Targeted finisher skill that strikes one target found by findTarget. If that target is below
 * half health and facing the player, it deals heavy execute damage at full endurance cost;
 * otherwise it deals light damage at half cost and refunds 15 endurance. canUse replaces the base
 * check with three tests: learned, off cooldown, and at least 15 endurance. execute spends
 * endurance, starts the cooldown, applies damage, shows particles and the swing, and syncs stats.
 * Cost and cooldown apply even when no living target is found.
 */
package com.belrovia.xiguaworld.player.playerskills.swordskills;

import com.belrovia.xiguaworld.network.ModNetworkMessages;
import com.belrovia.xiguaworld.player.ModPlayerEnergy;
import com.belrovia.xiguaworld.player.ModPlayerHaveSkills;
import com.belrovia.xiguaworld.player.ModPlayerSkillCooldowns;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * 弱点追击（Vital Pierce）
 * 精准点杀技能，斩杀机制
 * 效果：
 * - 对目标造成8点物理伤害
 * - 对生命值低于50%的目标可斩杀（目标必须面向玩家）
 * - 斩杀效果：造成25点伤害
 * - 未斩杀时消耗耐力减半并返还15耐力
 */
public class VitalPierce extends BaseSwordSkill {
    
    public VitalPierce() {
        super("Sword_Skill_VitalPierce", 80.0, 4, 22.0, 25.0, 3.0, false, false);
    }
    
    @Override
    public boolean canUse(Player player) {
        // 特殊检查：检查耐力
        double currentEndurance = ModPlayerEnergy.getCurrentEndurance(player);
        
        // 检查是否已学习及冷却
        ModPlayerHaveSkills.SkillListData skillListData = 
            player.getData(ModPlayerHaveSkills.LEARNED_SKILLS);
        ModPlayerSkillCooldowns.SkillCooldownData cooldownData = 
            player.getData(ModPlayerSkillCooldowns.SKILL_COOLDOWNS);
        
        // The learned and cooldown checks come first. The final endurance test uses a fixed 15
        // rather than getEnduranceCost(), so the skill may start with less than its full cost.
        if (!skillListData.hasSkill(getId())) {
            return false;
        }
        
        if (cooldownData.isOnCooldown(getId(), player.level().getGameTime())) {
            return false;
        }
        
        // 检查耐力是否足够
        return currentEndurance >= 15.0;
    }
    
    @Override
    public void execute(Player player) {
        Level level = player.level();
        
        // 寻找目标
        Entity target = findTarget(player);
        
        // 检查是否可以进行斩杀
        boolean isExecute = false;
        if (target instanceof LivingEntity livingTarget) {
            // 检查生命值
            double healthPercent = livingTarget.getHealth() / livingTarget.getMaxHealth();
            
            // 检查目标是否面向玩家
            Vec3 targetLook = livingTarget.getViewVector(1.0F);
            // This is the direction from the target's feet to the player's feet. A dot product
            // above 0.5 with the target's look vector means the target faces within about 60
            // degrees of the player.
            Vec3 toPlayer = player.position().subtract(target.position()).normalize();
            boolean isFacingPlayer = targetLook.dot(toPlayer) > 0.5;
            
            // Both conditions are needed. A target at 9 of 20 health (0.45) that faces the player
            // is executed, while the same target turned away takes normal damage.
            isExecute = healthPercent < 0.5 && isFacingPlayer;
        }
        
        // 消耗耐力（未斩杀时减半）
        double cost = isExecute ? getEnduranceCost() : getEnduranceCost() / 2.0;
        // With a cost C, a normal hit removes C/2 and then refunds 15, a net loss of C/2 − 15,
        // while an execute removes all of C.
        ModPlayerEnergy.setCurrentEndurance(player, ModPlayerEnergy.getCurrentEndurance(player) - cost);
        
        // 普通攻击返还15耐力
        if (!isExecute) {
            ModPlayerEnergy.restoreEndurance(player, 15.0);
        }

        // The penalty check comes after the refund, so the refund can keep endurance above zero.
        if (ModPlayerEnergy.getCurrentEndurance(player) <= 0) {
            applyEndurancePenalty(player);
        }
        
        // 设置冷却
        ModPlayerSkillCooldowns.SkillCooldownData cooldownData = 
            player.getData(ModPlayerSkillCooldowns.SKILL_COOLDOWNS);
        cooldownData.setCooldown(getId(), (long)(getCooldownSeconds() * 20), level.getGameTime());
        
        // 造成伤害
        if (target instanceof LivingEntity livingTarget) {
            double damage = isExecute ? 25.0 : 8.0;
            double finalDamage = calculateFinalDamage(player, damage);
            livingTarget.hurt(level.damageSources().playerAttack(player), 
                             (float) finalDamage);
        }
        
        // 生成粒子效果
        spawnLineParticles(level, player, ParticleTypes.DAMAGE_INDICATOR, getRange());
        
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
}

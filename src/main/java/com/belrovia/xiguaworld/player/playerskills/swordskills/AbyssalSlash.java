/*
 * Adds effects on top of BaseSwordSkill's attack. Each living entity hit gets Weakness and a bleed
 * through BleedTracker. Damage-indicator particles are drawn along a line as long as the skill's
 * range.
 */
package com.belrovia.xiguaworld.player.playerskills.swordskills;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * 深渊斩 - 直线攻击，造成虚弱和流血
 */
public class AbyssalSlash extends BaseSwordSkill {
    
    public AbyssalSlash() {
        super("Sword_Skill_AbyssalSlash", 80.0, 3, 10.0, 4.0, 3.0, false, false);
    }
    
    @Override
    protected void onHit(Player player, Entity target) {
        // Non-living targets take no extra effects.
        if (target instanceof LivingEntity livingTarget) {
            // 造成虚弱
            livingTarget.addEffect(new MobEffectInstance(
                MobEffects.WEAKNESS, 120, 0));
            
            // 施加流血效果
            BleedTracker.applyBleed(livingTarget, 3.0, 120);
        }
    }
    
    @Override
    protected void spawnParticles(Level level, Player player) {
        spawnLineParticles(level, player, ParticleTypes.DAMAGE_INDICATOR, getRange());
    }
}

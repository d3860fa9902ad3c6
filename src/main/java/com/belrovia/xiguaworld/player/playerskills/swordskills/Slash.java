/*
 * Basic slash skill built on BaseSwordSkill that overrides only the hit and particle hooks: hits
 * add no extra effect, and the visual is a line of sweep particles across the skill's range.
 */
package com.belrovia.xiguaworld.player.playerskills.swordskills;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * 轻斩（Slash）
 * 基础斩击技能
 */
public class Slash extends BaseSwordSkill {
    
    public Slash() {
        super("Sword_Skill_Slash", 40.0, 1, 4.0, 10.0, 3.0, false, false);
    }
    
    @Override
    protected void onHit(Player player, Entity target) {
        // 轻斩没有额外的命中效果
    }
    
    @Override
    protected void spawnParticles(Level level, Player player) {
        // 生成斩击粒子效果
        spawnLineParticles(level, player, ParticleTypes.SWEEP_ATTACK, getRange());
    }
}

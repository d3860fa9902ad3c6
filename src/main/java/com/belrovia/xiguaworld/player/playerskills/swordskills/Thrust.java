/*
 * Quick thrust skill built on BaseSwordSkill: each hit launches the player forward along the look
 * direction, and the visual is a line of crit particles across the skill's range.
 */
package com.belrovia.xiguaworld.player.playerskills.swordskills;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * 突刺（Thrust）
 * 快速突刺，命中后向前突进
 */
public class Thrust extends BaseSwordSkill {
    
    public Thrust() {
        super("Sword_Skill_Thrust", 35.0, 1, 5.0, 5.0, 5.0, true, false);
    }
    
    @Override
    protected void onHit(Player player, Entity target) {
        // 突刺命中后，玩家向前移动一小段距离
        Vec3 viewVector = player.getViewVector(1.0F).normalize();
        // The forward push replaces the current velocity with 1.5 blocks per tick, and hurtMarked
        // makes sure the change reaches the client.
        player.setDeltaMovement(viewVector.scale(1.5));
        player.hurtMarked = true;
    }
    
    @Override
    protected void spawnParticles(Level level, Player player) {
        // 生成直线突刺粒子效果
        spawnLineParticles(level, player, ParticleTypes.CRIT, getRange());
    }
}

/*
 * A hostile mob whose goals all come from AryaAiManager. It records when a player damages it so
 * those goals can react, then hands the damage to normal handling.
 */
package com.belrovia.xiguaworld.entity.custom;

import com.belrovia.xiguaworld.entity.ai.AryaAiManager;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class AryaEntity extends Monster {

    public AryaEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void registerGoals() {
        // 所有AI目标由AryaAiManager统一注册
        AryaAiManager.registerGoals(this);
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Being hit by a player lets the flee goal start.
        if (source.getEntity() instanceof Player) {
            // Set before super.hurt and whatever it returns, so the flag is recorded even when the
            // hit is then cancelled or absorbed.
            AryaAiManager.setHasBeenAttacked(this, true);
        }
        return super.hurt(source, amount);
    }
}

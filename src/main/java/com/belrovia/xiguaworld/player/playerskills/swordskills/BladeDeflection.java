package com.belrovia.xiguaworld.player.playerskills.swordskills;

import com.belrovia.xiguaworld.network.ModNetworkMessages;
import com.belrovia.xiguaworld.player.ModPlayerHaveSkills;
import com.belrovia.xiguaworld.player.ModPlayerPassiveSkills;
import com.belrovia.xiguaworld.player.ModPlayerSkill;

import java.util.Random;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Blade Deflection (Passive Skill)
 * Sword grade requirement: 3, Endurance cost: 0
 * Has 15% probability to deflect half damage when attacked, dealing 4 base damage to attacker.
 * Must be enabled as a passive skill.
 */
public class BladeDeflection extends ModPlayerSkill {
    
    private static final Random RANDOM = new Random();
    
    public BladeDeflection() {
        // Passive skill with no endurance cost or cooldown. The base damage of 4 is what gets
        // reflected to the attacker.
        super("Sword_Skill_BladeDeflection", "Sword", 0.0, 3, 0,
              0.0, SkillType.PASSIVE, 4.0);
    }
    
    /**
     * No sword is required. The skill only has to be learned and switched on.
     */
    @Override
    public boolean canUse(Player player) {
        // Check learned skills
        ModPlayerHaveSkills.SkillListData skillListData = player.getData(ModPlayerHaveSkills.LEARNED_SKILLS);
        
        if (!skillListData.hasSkill(getId())) {
            return false;
        }
        
        // Check if passive is enabled
        ModPlayerPassiveSkills.PassiveSkillData passiveData = player.getData(ModPlayerPassiveSkills.PASSIVE_SKILLS);
        return passiveData.isPassiveEnabled(getId());
    }
    
    @Override
    public void execute(Player player) {
        // Passive skills don't have active execution, handled in damage event
    }
    
    /**
     * Handle damage event (called when player is attacked)
     */
    @Override
    public float onPassiveTrigger(Player player, DamageSource source, float amount) {
        // Check if from entity attack
        Entity attacker = source.getEntity();
        // Environmental damage, or damage from a non-living source, never triggers deflection.
        if (!(attacker instanceof LivingEntity)) {
            return amount;
        }
        
        // 15% probability trigger
        if (RANDOM.nextDouble() > 0.15) {
            return amount;
        }
        
        // Half damage reduction
        float reducedDamage = amount * 0.5f;
        
        // Damage deflected to attacker
        float deflectedDamage = (float) calculateFinalDamage(player, getBaseDamage());
        
        // Deflect damage
        if (attacker instanceof LivingEntity livingAttacker) {
            Level level = player.level();
            
            // The attacker is hurt as a player attack from the defending player.
            livingAttacker.hurt(level.damageSources().playerAttack(player), deflectedDamage);
        }
        
        // Sync data
        if (player instanceof ServerPlayer serverPlayer) {
            ModNetworkMessages.sendPlayerStatsToPlayer(serverPlayer);
        }
        // The player takes the reduced damage in place of the full amount
        return reducedDamage;
    }
}

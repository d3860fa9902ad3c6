package com.belrovia.xiguaworld.player.playerskills.swordskills;

import com.belrovia.xiguaworld.network.ModNetworkMessages;
import com.belrovia.xiguaworld.player.ModPlayerEnergy;
import com.belrovia.xiguaworld.player.ModPlayerHaveSkills;
import com.belrovia.xiguaworld.player.ModPlayerPassiveSkills;
import com.belrovia.xiguaworld.player.ModPlayerSkill;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Iron Wall Stance (Iron Wall Style - Sword)
 * Sword grade requirement: 4, Endurance cost: 40, Cooldown: 30s
 * Press skill key to enter/exit defensive stance (continues to consume endurance).
 * When hit, the attacker and all entities within 3 blocks take 10 base damage.
 */
public class IronWallStance extends ModPlayerSkill {
    
    /**
     * Stance state lives on the skill object, not in per-player data. It belongs to the player who
     * entered the stance.
     */
    private boolean isActive = false;
    private UUID stancePlayer;
    private int activeTicks = 0;
    
    public IronWallStance() {
        // Typed PASSIVE, so canUse needs the passive to be enabled. No sword or cooldown check is
        // made.
        super("Sword_Skill_IronWallStance", "Sword", 40.0, 4, 0,
              30.0, SkillType.PASSIVE, 10.0);
    }
    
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
        // Start/stop stance
        isActive = !isActive;
        
        if (isActive) {
            stancePlayer = player.getUUID();
            // Consume endurance to enter stance
            double currentEndurance = ModPlayerEnergy.getCurrentEndurance(player);
            ModPlayerEnergy.setCurrentEndurance(player, currentEndurance - getEnduranceCost());
            
            // If endurance depleted, apply effects
            if (ModPlayerEnergy.getCurrentEndurance(player) <= 0) {
                applyEndurancePenalty(player);
            }
            
            // Sync data to client
            if (player instanceof ServerPlayer serverPlayer) {
                ModNetworkMessages.sendPlayerStatsToPlayer(serverPlayer);
            }
        }
    }
    
    /**
     * Called when player ticks (continuous endurance consumption)
     */
    public void tick(Player player) {
        if (!isActive || !player.getUUID().equals(stancePlayer)) return;
        
        // activeTicks is only reset on depletion or setActive(false). After a toggle through
        // execute, the first drain can come sooner than 20 ticks.
        activeTicks++;
        
        // Consume endurance every 1 second (20 ticks)
        if (activeTicks % 20 == 0) {
            // A drain of 10 endurance per 20 ticks is 10 per second, on top of the entry cost.
            ModPlayerEnergy.setCurrentEndurance(player, ModPlayerEnergy.getCurrentEndurance(player) - 10.0);
            
            // If endurance depleted, automatically exit stance
            if (ModPlayerEnergy.getCurrentEndurance(player) <= 0) {
                // Turning off and resetting come before the penalty, so the stance is already
                // inactive when the penalty runs.
                isActive = false;
                activeTicks = 0;
                applyEndurancePenalty(player);
            }
            
            // Sync data to client
            if (player instanceof ServerPlayer serverPlayer) {
                ModNetworkMessages.sendPlayerStatsToPlayer(serverPlayer);
            }
        }
    }
    
    /**
     * Called when hit, deal 10 base damage to all entities within 3 blocks
     */
    public void onHitWhileActive(Player player, Entity attacker) {
        // Does nothing unless this player's stance is on.
        if (!isActive || !player.getUUID().equals(stancePlayer)) {
            return;
        }
        
        // Non-living attackers cause no retaliation or area damage.
        if (!(attacker instanceof LivingEntity)) {
            return;
        }
        
        Level level = player.level();
        
        // Damage attacker
        if (attacker instanceof LivingEntity livingAttacker) {
            livingAttacker.hurt(level.damageSources().playerAttack(player), 
                    (float) calculateFinalDamage(player, getBaseDamage()));
        }
        
        // AOE attack (3 block range)
        AABB aoeBox = new AABB(
            player.getX() - 3.0, player.getY() - 3.0, player.getZ() - 3.0,
            player.getX() + 3.0, player.getY() + 3.0, player.getZ() + 3.0
        );
        
        // The attacker is excluded so it takes the retaliation damage only once. The player is
        // excluded by getEntities.
        List<Entity> nearbyEntities = level.getEntities(player, aoeBox, 
            e -> e instanceof LivingEntity && e != attacker);
        
        for (Entity nearby : nearbyEntities) {
            if (nearby instanceof LivingEntity livingNearby) {
                livingNearby.hurt(level.damageSources().playerAttack(player),
                        (float) calculateFinalDamage(player, getBaseDamage()));
            }
        }
        
        // Spawn particles
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.CRIT, 
                    player.getX(), player.getY() + 1.0, player.getZ(), 
                    10, 0.5, 0.5, 0.5, 0.1);
        }
    }
    
    public boolean isActive() {
        return isActive;
    }
    
    /**
     * Turning the stance off resets the drain counter. Turning it on leaves the counter unchanged.
     */
    public void setActive(boolean active) {
        this.isActive = active;
        if (!active) {
            activeTicks = 0;
        }
    }
}

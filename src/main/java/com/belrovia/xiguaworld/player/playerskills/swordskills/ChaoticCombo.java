package com.belrovia.xiguaworld.player.playerskills.swordskills;

import com.belrovia.xiguaworld.network.ModNetworkMessages;
import com.belrovia.xiguaworld.player.ModPlayerEnergy;
import com.belrovia.xiguaworld.player.ModPlayerSkillCooldowns;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Chaotic Combo (Thunder Sea Style - Sword)
 * Sword grade requirement: 5, Endurance cost: 160, Cooldown: 50s
 * Lightning fast 6 consecutive strikes when one hits (range 3 blocks, ignore invincibility/knockback resistance)
 * Deal 10 damage per hit and knock back other entities
 * Unblockable
 */
public class ChaoticCombo extends BaseSwordSkill {
    
    /**
     * The base damage of 60 is stored but not used by this skill. Each strike uses its own fixed
     * value of 10.
     */
    public ChaoticCombo() {
        super("Sword_Skill_ChaoticCombo", 160.0, 5,
              50.0, 60.0, 3.0, 
              false, // Does not ignore armor
              true); // Unblockable
    }
    
    /**
     * Repeats the base execute flow (target, cost, cooldown), then replaces the single hit with
     * the combo, knockback and line particles.
     */
    @Override
    public void execute(Player player) {
        Level level = player.level();
        
        // Find target
        Entity target = findTarget(player);
        
        // Consume endurance
        double currentEndurance = ModPlayerEnergy.getCurrentEndurance(player);
        ModPlayerEnergy.setCurrentEndurance(player, currentEndurance - getEnduranceCost());
        
        // If endurance depleted, apply effects
        if (ModPlayerEnergy.getCurrentEndurance(player) <= 0) {
            applyEndurancePenalty(player);
        }
        
        // Set cooldown
        ModPlayerSkillCooldowns.SkillCooldownData cooldownData = player.getData(ModPlayerSkillCooldowns.SKILL_COOLDOWNS);
        cooldownData.setCooldown(getId(), (long)(getCooldownSeconds() * 20), level.getGameTime());
        
        // Apply 6 consecutive hits
        if (target instanceof LivingEntity livingTarget) {
            
            // A direct player-attack source is built from the damage type registry, with the
            // player as attacker.
            Holder<DamageType> damageType = level.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE)
                    .getHolderOrThrow(DamageTypes.PLAYER_ATTACK);
            DamageSource damageSource = new DamageSource(damageType, player);
            
            // 6 consecutive hits, ignore invincibility frames
            for (int i = 0; i < 6 && livingTarget.isAlive(); i++) {
                double finalDamage = calculateFinalDamage(player, 10.0);
                
                // Ignore invincibility frames: reset hurt timer
                livingTarget.invulnerableTime = 0;
                livingTarget.hurtTime = 0;
                
                livingTarget.hurt(damageSource, (float) finalDamage);
                
                // Play attack animation
                swingArm(player, InteractionHand.MAIN_HAND);
            }
            
            // Knock back other entities in range (ignore knockback resistance)
            Vec3 playerPos = player.position();
            // An 8 by 8 horizontal box around the player's feet, reaching 2 blocks down and 3
            // blocks up. It is wider than the 3-block targeting range.
            AABB knockbackBox = new AABB(
                playerPos.x - 4.0, playerPos.y - 2.0, playerPos.z - 4.0,
                playerPos.x + 4.0, playerPos.y + 3.0, playerPos.z + 4.0
            );
            
            // The main target is excluded here so it only gets the stronger knockback below.
            List<Entity> nearbyEntities = level.getEntities(player, knockbackBox,
                e -> e instanceof LivingEntity && e != player && e != target);
            
            for (Entity nearby : nearbyEntities) {
                if (nearby instanceof LivingEntity) {
                    // Calculate knockback direction
                    Vec3 knockbackDir = nearby.position().subtract(playerPos).normalize();
                    
                    // Apply knockback (ignore resistance, use setDeltaMovement)
                    nearby.setDeltaMovement(
                        knockbackDir.x * 1.5,
                        0.6,
                        knockbackDir.z * 1.5
                    );
                    // Flags the entity so the changed velocity is sent to clients.
                    nearby.hurtMarked = true;
                }
            }
            
            // Main target also gets knocked back
            Vec3 targetKnockbackDir = target.position().subtract(playerPos).normalize();
            // Applied even if the combo killed the target. Horizontal speed is 2.0 against 1.5 for
            // bystanders.
            target.setDeltaMovement(
                targetKnockbackDir.x * 2.0,
                0.8,
                targetKnockbackDir.z * 2.0
            );
            target.hurtMarked = true;
        }
        
        // Spawn particles
        spawnLineParticles(level, player, ParticleTypes.CRIT, getRange());
        
        // Play attack animation
        swingArm(player, InteractionHand.MAIN_HAND);
        
        // Sync data to client
        if (player instanceof ServerPlayer serverPlayer) {
            ModNetworkMessages.sendPlayerStatsToPlayer(serverPlayer);
        }
    }
    
    @Override
    protected void onHit(Player player, Entity target) {
        // Already handled in execute method for 6 consecutive hits and knockback
    }
    
    /**
     * Left empty on purpose: execute spawns its own particles and never calls this.
     */
    @Override
    protected void spawnParticles(Level level, Player player) {
        // Particles are spawned directly in execute
    }
}

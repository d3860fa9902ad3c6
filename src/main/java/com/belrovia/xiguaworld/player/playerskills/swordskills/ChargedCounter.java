package com.belrovia.xiguaworld.player.playerskills.swordskills;

import com.belrovia.xiguaworld.network.ModNetworkMessages;
import com.belrovia.xiguaworld.player.ModPlayerEnergy;
import com.belrovia.xiguaworld.player.ModPlayerHaveSkills;
import com.belrovia.xiguaworld.player.ModPlayerSkill;
import com.belrovia.xiguaworld.player.ModPlayerSkillCooldowns;
import com.belrovia.xiguaworld.player.ModPlayerSwordGrade;
import com.belrovia.xiguaworld.player.playerskills.IChargeableSkill;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Charged Counter (Charged Counter Style - Sword)
 * Sword grade requirement: 4, Endurance cost: 50, Cooldown: 35s
 * Press skill key to enter charging stance, max charge 1.5 seconds.
 * Normal release (not hit): 10 base damage to entities within 3 blocks.
 * Release after being hit while charging: 20 base damage, push entities within 3 blocks.
 */
public class ChargedCounter extends ModPlayerSkill implements IChargeableSkill {
    
    /**
     * The same vanilla sword tag as the base sword skills.
     */
    private static final TagKey<Item> SWORDS_TAG = TagKey.create(
            Registries.ITEM,
            ResourceLocation.withDefaultNamespace("swords")
    );
    
    /**
     * Charge state lives on the skill object itself, not in per-player data. It belongs to the
     * player who started the charge.
     */
    private boolean isCharging = false;
    private long chargeStartTime = 0;
    private boolean wasHitDuringCharge = false;
    private UUID chargingPlayer;
    /**
     * Wall-clock milliseconds, not game ticks, so server lag or a paused game does not slow the
     * charge.
     */
    private static final long MAX_CHARGE_TIME = 1500; // milliseconds
    
    public ChargedCounter() {
        super("Sword_Skill_ChargedCounter", "Sword", 50.0, 4, 0,
              35.0, SkillType.ACTIVE, 10.0);
    }
    
    @Override
    public boolean canUse(Player player) {
        // Check if holding a sword
        ItemStack mainHand = player.getMainHandItem();
        if (mainHand.isEmpty() || !mainHand.is(SWORDS_TAG)) {
            return false;
        }
        
        // Check sword grade
        int swordGrade = player.getData(ModPlayerSwordGrade.SWORD_GRADE);
        // The grade is checked before learned status and cooldown. Every check must pass.
        if (swordGrade < getRequiredSwordGrade()) {
            return false;
        }
        
        // Check endurance
        double currentEndurance = ModPlayerEnergy.getCurrentEndurance(player);
        
        // Check learned skills
        ModPlayerHaveSkills.SkillListData skillListData = player.getData(ModPlayerHaveSkills.LEARNED_SKILLS);
        
        // Check cooldown
        ModPlayerSkillCooldowns.SkillCooldownData cooldownData = player.getData(ModPlayerSkillCooldowns.SKILL_COOLDOWNS);
        
        if (!skillListData.hasSkill(getId())) {
            return false;
        }
        
        if (cooldownData.isOnCooldown(getId(), player.level().getGameTime())) {
            return false;
        }
        
        // Endurance is only required to cover the cost here. Nothing is spent until releaseCharge.
        return currentEndurance >= getEnduranceCost();
    }
    
    /**
     * Starting a charge costs nothing and sets no cooldown. Both happen on release.
     */
    @Override
    public void execute(Player player) {
        // Start charging
        isCharging = true;
        chargingPlayer = player.getUUID();
        chargeStartTime = System.currentTimeMillis();
        // Clears any hit flag left from an earlier charge.
        wasHitDuringCharge = false;
        
        // Make player enter "using item" state
        player.startUsingItem(player.getUsedItemHand());
    }
    
    /**
     * Called when hit during charging
     */
    public void onHitWhileCharging(Player player, Entity attacker) {
        // Hits outside a charge, or on a player who is not charging, are ignored.
        if (!isCharging || !player.getUUID().equals(chargingPlayer)) {
            return;
        }
        
        wasHitDuringCharge = true;
    }
    
    /**
     * Release the charged skill
     */
    public void releaseCharge(Player player) {
        if (!isCharging || !player.getUUID().equals(chargingPlayer)) {
            return;
        }
        
        // Cleared first, so a second release call without a new charge returns early.
        isCharging = false;
        long chargeDuration = System.currentTimeMillis() - chargeStartTime;
        
        // Max charge time limit
        if (chargeDuration > MAX_CHARGE_TIME) {
            chargeDuration = MAX_CHARGE_TIME;
        }
        
        Level level = player.level();
        
        // Consume endurance
        double currentEndurance = ModPlayerEnergy.getCurrentEndurance(player);
        ModPlayerEnergy.setCurrentEndurance(player, currentEndurance - getEnduranceCost());
        
        // If endurance depleted, apply effects
        if (ModPlayerEnergy.getCurrentEndurance(player) <= 0) {
            applyEndurancePenalty(player);
        }
        
        // Set cooldown
        ModPlayerSkillCooldowns.SkillCooldownData cooldownData = player.getData(ModPlayerSkillCooldowns.SKILL_COOLDOWNS);
        // 35 s becomes 700 game ticks.
        cooldownData.setCooldown(getId(), (long)(getCooldownSeconds() * 20), level.getGameTime());
        
        // Determine damage based on whether hit during charge
        double damage;
        if (wasHitDuringCharge) {
            // 20 base damage
            damage = 20.0;
        } else {
            // 10 base damage
            damage = 10.0;
        }
        
        // The final damage is computed once and applied equally to every entity in range.
        double finalDamage = calculateFinalDamage(player, damage);
        
        // AOE attack detection (3 blocks in each direction)
        AABB aoeBox = new AABB(
            player.getX() - 3.0, player.getY() - 3.0, player.getZ() - 3.0,
            player.getX() + 3.0, player.getY() + 3.0, player.getZ() + 3.0
        );
        
        // The player is excluded, and every other living entity in the cube is hit, including
        // non-hostile ones.
        List<Entity> entities = level.getEntities(player, aoeBox, 
            e -> e instanceof LivingEntity);
        
        for (Entity entity : entities) {
            if (entity instanceof LivingEntity) {
                // Apply damage
                entity.hurt(level.damageSources().playerAttack(player), (float) finalDamage);
                
                // If hit during charge, push entity
                if (wasHitDuringCharge) {
                    // Only after a counter hit. A plain release deals damage without any push.
                    entity.push(player);
                }
            }
        }
        
        // Spawn particles
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.SWEEP_ATTACK, 
                    player.getX(), player.getY() + 1.0, player.getZ(), 
                    10, 1.0, 0.5, 1.0, 0.1);
        }
        
        // Play attack animation
        swingArm(player, InteractionHand.MAIN_HAND);
        
        // Sync data to client
        if (player instanceof ServerPlayer serverPlayer) {
            ModNetworkMessages.sendPlayerStatsToPlayer(serverPlayer);
        }
    }
    
    @Override
    public boolean isCharging() {
        return isCharging;
    }
    
    @Override
    public long getChargeStartTime() {
        return chargeStartTime;
    }
    
    @Override
    public long getMaxChargeTime() {
        return MAX_CHARGE_TIME;
    }
    
    @Override
    public String getSkillId() {
        return getId();
    }
}

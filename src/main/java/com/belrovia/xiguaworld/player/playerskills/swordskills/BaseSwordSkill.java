/*
 * Sword skills share one active-skill flow. canUse checks, in order, for a sword-tagged main-hand
 * item, a learned skill, no running cooldown and enough sword grade. execute then spends
 * endurance, starts the cooldown, damages the nearest living entity in a box along the player's
 * view, and calls the subclass hooks onHit and spawnParticles in that order. spawnLineParticles is
 * a helper that subclasses may call. The constructor's range drives the target search and
 * getRange, and the armor and block flags are held for their getters.
 */
package com.belrovia.xiguaworld.player.playerskills.swordskills;

import com.belrovia.xiguaworld.network.ModNetworkMessages;
import com.belrovia.xiguaworld.player.ModPlayerEnergy;
import com.belrovia.xiguaworld.player.ModPlayerHaveSkills;
import com.belrovia.xiguaworld.player.ModPlayerSkill;
import com.belrovia.xiguaworld.player.ModPlayerSkillCooldowns;
import com.belrovia.xiguaworld.player.ModPlayerSwordGrade;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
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
import net.minecraft.world.phys.Vec3;

/**
 * Sword skills base class.
 * Sword skills can only be used when holding a sword.
 */
public abstract class BaseSwordSkill extends ModPlayerSkill {
    
    /**
     * Matches the vanilla swords item tag, so any item in that tag counts as a sword for canUse.
     */
    private static final TagKey<Item> SWORDS_TAG = TagKey.create(
            Registries.ITEM,
            ResourceLocation.withDefaultNamespace("swords")
    );
    
    /**
     * Reach in blocks from the eye along the view direction; findTarget scales the view vector by
     * it.
     */
    private final double range;
    private final boolean ignoreArmor;
    private final boolean unblockable;
    
    public BaseSwordSkill(String id, double enduranceCost, int requiredSwordGrade,
                          double cooldownSeconds, double baseDamage, double range,
                          boolean ignoreArmor, boolean unblockable) {
        // Every subclass gets the Sword category and the ACTIVE type from here.
        super(id, "Sword", enduranceCost, requiredSwordGrade, 0,
              cooldownSeconds, SkillType.ACTIVE, baseDamage);
        this.range = range;
        this.ignoreArmor = ignoreArmor;
        this.unblockable = unblockable;
    }
    
    @Override
    public boolean canUse(Player player) {
        // Check if holding a sword
        ItemStack mainHand = player.getMainHandItem();
        // isEmpty is tested first, so an empty hand fails at once.
        if (mainHand.isEmpty() || !mainHand.is(SWORDS_TAG)) {
            return false;
        }
        
        // Check learned skills
        ModPlayerHaveSkills.SkillListData skillListData = player.getData(ModPlayerHaveSkills.LEARNED_SKILLS);
        
        // Check cooldown
        ModPlayerSkillCooldowns.SkillCooldownData cooldownData = player.getData(ModPlayerSkillCooldowns.SKILL_COOLDOWNS);
        
        if (!skillListData.hasSkill(getId())) {
            return false;
        }
        
        // Cooldown is checked against world game time in ticks, the same clock execute uses when
        // it sets the cooldown.
        if (cooldownData.isOnCooldown(getId(), player.level().getGameTime())) {
            return false;
        }
        
        // Check sword grade
        int swordGrade = player.getData(ModPlayerSwordGrade.SWORD_GRADE);
        // Grade must be at least the required value; an equal grade passes.
        return swordGrade >= getRequiredSwordGrade();
    }
    
    @Override
    public void execute(Player player) {
        Level level = player.level();
        
        // Find target
        Entity target = findTarget(player);
        
        // Consume endurance
        double currentEndurance = ModPlayerEnergy.getCurrentEndurance(player);
        // Endurance may drop below zero here; the new value is read back before the penalty check.
        ModPlayerEnergy.setCurrentEndurance(player, currentEndurance - getEnduranceCost());
        
        // If endurance depleted, apply effects
        if (ModPlayerEnergy.getCurrentEndurance(player) <= 0) {
            applyEndurancePenalty(player);
        }
        
        // Set cooldown
        ModPlayerSkillCooldowns.SkillCooldownData cooldownData = player.getData(ModPlayerSkillCooldowns.SKILL_COOLDOWNS);
        // Seconds become ticks at 20 per second, truncated: 50.0 s gives 1000 ticks and 1.55 s
        // gives 31.
        cooldownData.setCooldown(getId(), (long)(getCooldownSeconds() * 20), level.getGameTime());
        
        // Apply damage
        if (target instanceof LivingEntity livingTarget) {
            // Damage is applied only to a living target; when no target is found, onHit still runs
            // with null.
            double finalDamage = calculateFinalDamage(player, getBaseDamage());
            
            // Apply damage
            livingTarget.hurt(level.damageSources().playerAttack(player), (float) finalDamage);
        }
        
        // Apply special logic for each skill
        onHit(player, target);
        
        // Spawn particles
        spawnParticles(level, player);
        
        // Play attack animation
        swingArm(player, InteractionHand.MAIN_HAND);
        
        // Sync data to client
        if (player instanceof ServerPlayer serverPlayer) {
            // Sends the changed endurance and stats to this player's client; a non-server player
            // sends nothing.
            ModNetworkMessages.sendPlayerStatsToPlayer(serverPlayer);
        }
    }
    
    /**
     * Find the nearest living entity in a box along the view direction
     */
    protected Entity findTarget(Player player) {
        Level level = player.level();
        Vec3 eyePos = player.getEyePosition();
        Vec3 viewVector = player.getViewVector(1.0F);
        // The end point is range blocks ahead of the eye, so a range of 3 looking straight along
        // +x ends 3 blocks further along x.
        Vec3 endPos = eyePos.add(viewVector.scale(range));
        
        // Create entity search box
        AABB searchBox = new AABB(eyePos, endPos).inflate(0.5);
        
        // Find entities in range
        List<Entity> entities = level.getEntities(player, searchBox, 
                e -> e instanceof LivingEntity);
        
        // Return nearest entity
        Entity target = null;
        // Starts at the largest double, so the first entity checked always becomes the candidate.
        double closestDist = Double.MAX_VALUE;
        
        for (Entity entity : entities) {
            // Distance is measured from the player's position, not the eye. The box is
            // axis-aligned and grown by 0.5, so an entity beside the line but inside the box can
            // still be picked.
            double dist = player.distanceTo(entity);
            // Strict less-than keeps the earlier entity on a tie; an empty list leaves target
            // null.
            if (dist < closestDist) {
                closestDist = dist;
                target = entity;
            }
        }
        
        return target;
    }
    
    /**
     * Actions after hit (implemented by subclasses)
     */
    protected abstract void onHit(Player player, Entity target);
    
    /**
     * Spawn particles (implemented by subclasses)
     */
    protected abstract void spawnParticles(Level level, Player player);
    
    /**
     * Spawn line particle effects
     */
    protected void spawnLineParticles(Level level, Player player, ParticleOptions particle, double distance) {
        Vec3 eyePos = player.getEyePosition();
        Vec3 viewVector = player.getViewVector(1.0F);
        Vec3 currentPos = eyePos;
        // Steps are always 0.2 blocks, whatever the view vector's length.
        Vec3 step = viewVector.normalize().scale(0.2);
        
        // The count truncates: a distance of 1.0 gives 5 particles at 0, 0.2, 0.4, 0.6 and 0.8
        // blocks from the eye, so none lands at the far end.
        int particleCount = (int)(distance / 0.2);
        
        // Particles are sent only from a server level; on the client this does nothing.
        if (level instanceof ServerLevel serverLevel) {
            for (int i = 0; i < particleCount; i++) {
                serverLevel.sendParticles(particle, currentPos.x, currentPos.y, currentPos.z, 
                        1, 0.0, 0.0, 0.0, 0.0);
                currentPos = currentPos.add(step);
            }
        }
    }
    
    public double getRange() {
        return range;
    }
    
    public boolean isIgnoreArmor() {
        return ignoreArmor;
    }
    
    public boolean isUnblockable() {
        return unblockable;
    }
}

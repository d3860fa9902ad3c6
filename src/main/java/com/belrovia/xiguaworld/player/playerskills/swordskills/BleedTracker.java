/*
 * Keeps one bleed record per living entity in a static weak map, so an entity held nowhere else
 * drops out by itself. applyBleed adds or refreshes an entry. Each tick call counts every entry
 * down by one, deals magic damage while time remains, and removes entries that ran out or whose
 * entity died.
 */
package com.belrovia.xiguaworld.player.playerskills.swordskills;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Bleeding effect tracker
 */
public class BleedTracker {
    
    private static final Map<LivingEntity, BleedData> BLEEDING_ENTITIES = new WeakHashMap<>();
    
    /**
     * Apply bleeding effect
     */
    public static void applyBleed(LivingEntity target, double damagePerTick, int durationTicks) {
        // On refresh the newest damage per tick wins and the longer remaining time is kept: 2
        // ticks left plus a new 40 gives 40.
        BLEEDING_ENTITIES.merge(target, new BleedData(damagePerTick, durationTicks),
                (old, newData) -> new BleedData(damagePerTick, Math.max(old.remainingTicks, newData.remainingTicks)));
    }
    
    /**
     * Process bleeding effects (called on server tick)
     */
    public static void tick(Level level) {
        // removeIf lets expired entries be dropped safely while the map is being walked.
        BLEEDING_ENTITIES.entrySet().removeIf(entry -> {
            LivingEntity entity = entry.getKey();
            BleedData data = entry.getValue();
            
            // Reduce duration
            data.remainingTicks--;
            
            // Deal bleed damage every tick while active
            if (data.remainingTicks > 0 && entity.isAlive()) {
                // The countdown runs before this check, so a duration of 3 deals damage on only
                // two ticks before the entry is dropped.
                entity.hurt(level.damageSources().magic(), (float) data.damagePerTick);
                return false;
            }
            
            return true; // Remove expired or dead entities
        });
    }
    
    /**
     * Bleeding data
     */
    private static class BleedData {
        double damagePerTick;
        int remainingTicks;
        
        BleedData(double damagePerTick, int remainingTicks) {
            this.damagePerTick = damagePerTick;
            this.remainingTicks = remainingTicks;
        }
    }
}

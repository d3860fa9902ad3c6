/*
 * Records one placed light: its position, its owner and its dimension, plus a tick countdown that
 * tick() lowers by one. isExpired turns true once the countdown reaches zero or less.
 */
package com.belrovia.xiguaworld.player.playerskills.lifemagic;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class PlacedLightBlock {
    public final BlockPos position;
    public final UUID playerUUID;
    public final ResourceKey<Level> dimensionKey;
    /**
     * This is the only mutable field. LightTracker lowers it once per server tick while the light
     * still exists.
     */
    public int remainingTicks;
    
    public PlacedLightBlock(BlockPos position, UUID playerUUID, ResourceKey<Level> dimensionKey, int remainingTicks) {
        this.position = position;
        this.playerUUID = playerUUID;
        this.dimensionKey = dimensionKey;
        this.remainingTicks = remainingTicks;
    }
    
    public void tick() {
        remainingTicks--;
    }
    
    public boolean isExpired() {
        return remainingTicks <= 0;
    }
}

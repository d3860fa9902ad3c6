/*
 * Holds one player's light-skill state: a cooldown counter in ticks that tick() lowers to zero,
 * and the list of placed lights.
 */
package com.belrovia.xiguaworld.player.playerskills.lifemagic;

import java.util.ArrayList;
import java.util.List;

/**
 * 技能数据存储
 */
public class LightData {
    public int cooldownTicks = 0;
    public List<PlacedLightBlock> placedBlocks = new ArrayList<>();

    public boolean isOnCooldown() {
        return cooldownTicks > 0;
    }

    public void tick() {
        if (cooldownTicks > 0) {
            cooldownTicks--;
        }
    }
}

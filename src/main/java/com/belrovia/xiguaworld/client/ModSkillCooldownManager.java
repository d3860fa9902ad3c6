/*
 * Keeps client-side skill cooldowns in a static map keyed by skill id, with one countdown per
 * skill. setCooldown stores a fresh entry, tick lowers every entry by one and drops any that reach
 * zero, and lookups of absent ids return a shared empty record that reads zero.
 */
package com.belrovia.xiguaworld.client;

import java.util.HashMap;
import java.util.Map;

/**
 * 客户端技能CD管理器
 */
public class ModSkillCooldownManager {
    private static final Map<String, CooldownData> cooldowns = new HashMap<>();

    /**
     * 设置技能CD
     * @param skillId 技能ID
     * @param currentCooldown 当前剩余CD（tick）
     * @param maxCooldown 最大CD时长（tick）
     */
    public static void setCooldown(String skillId, int currentCooldown, int maxCooldown) {
        // Replaces any earlier entry for the same id rather than adding to it.
        cooldowns.put(skillId, new CooldownData(currentCooldown, maxCooldown));
    }

    /**
     * 获取技能CD数据
     * @param skillId 技能ID
     * @return CD数据，无CD时返回 EMPTY
     */
    public static CooldownData getCooldown(String skillId) {
        return cooldowns.getOrDefault(skillId, CooldownData.EMPTY);
    }

    /**
     * 更新所有技能的CD（每tick调用一次）
     */
    public static void tick() {
        // Decrement and removal happen in the same pass. An entry set to 3 reads 2, then 1, and is
        // removed on the third tick; an entry set to 0 is removed on the next tick.
        cooldowns.entrySet().removeIf(entry -> {
            CooldownData data = entry.getValue();
            data.tick();

            // CD结束，移除
            return data.getCurrentCooldown() <= 0;
        });
    }

    /**
     * 清除所有CD
     */
    public static void clear() {
        cooldowns.clear();
    }

    /**
     * CD数据类
     */
    public static class CooldownData {
        public static final CooldownData EMPTY = new CooldownData(0, 0);
        private int currentCooldown;
        private final int maxCooldown;

        public CooldownData(int currentCooldown, int maxCooldown) {
            this.currentCooldown = currentCooldown;
            this.maxCooldown = maxCooldown;
        }

        public int getCurrentCooldown() {
            return currentCooldown;
        }

        public int getMaxCooldown() {
            return maxCooldown;
        }

        /**
         * 获取CD进度
         * @return CD进度（0.0 - 1.0），0表示无CD
         */
        public float getProgress() {
            // Keeps EMPTY, or any zero max, out of the division. Otherwise 10 ticks left of 20
            // gives 0.5.
            if (maxCooldown <= 0) {
                return 0.0f;
            }
            return (float) currentCooldown / maxCooldown;
        }

        public void tick() {
            // The guard keeps counts from going below zero, so ticking EMPTY leaves it at 0.
            if (currentCooldown > 0) {
                currentCooldown--;
            }
        }

        public boolean isOnCooldown() {
            return currentCooldown > 0;
        }
    }
}

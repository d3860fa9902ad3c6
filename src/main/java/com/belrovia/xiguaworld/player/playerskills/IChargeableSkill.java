/*
 * Exposes a skill's charge flag, charge start time, maximum charge time and id.
 */
package com.belrovia.xiguaworld.player.playerskills;

public interface IChargeableSkill {
    boolean isCharging();
    long getChargeStartTime();
    long getMaxChargeTime();
    String getSkillId();
}

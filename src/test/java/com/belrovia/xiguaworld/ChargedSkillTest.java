/*
 * Tests the charged sword skills. Each test readies a skill for the player Dev, presses slot key Z
 * with a zombie spawned at z 2, advances time with sleep and then a tick, and reads the hurt
 * lines. A second player, Alex, is joined so the tests also show that the charge and its counter
 * belong to Dev alone.
 */
package com.belrovia.xiguaworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Zombie;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The charged sword skills, released by SwordSkillEventHandler after 1.5 s. */
class ChargedSkillTest {
    @BeforeEach
    void start() {
        Game.newWorld();
    }

    @Test
    void armorBreakSlashChargesWithABarThenReleasesAfterOneAndAHalfSeconds() {
        SwordSkillTest.ready(2, "Sword_Skill_ArmorBreakSlash");
        Game.join("Alex", 100, 64, 100); // the charge is Dev's alone
        Game.spawn("minecraft:zombie", 0, 64, 2);
        Game.run("key Z", "tick");
        // Pressing the key spends no endurance yet; it drops from 100 to 40, within 0.11, only
        // after the release.
        assertEquals(100.0, SwordSkillTest.endurance());
        List<String> bar = Game.run("render");
        // The render check looks for the dark bar background at a fixed rectangle, an orange fill
        // colour and a countdown label ending in "s / 1.5s".
        assertTrue(bar.contains("[draw] fill 336,435 518,440 #FF333333") && Game.printed(bar, "#FFFFAA00")
                && Game.printed(bar, "s / 1.5s\""), bar.toString());
        List<String> release = SwordSkillTest.hurts(Game.run("sleep 1500", "tick"));
        assertEquals(1, release.size());
        assertTrue(release.get(0).endsWith("took 18.00"), release.toString()); // 12 at full charge, x1.5
        assertEquals(40.0, SwordSkillTest.endurance(), 0.11);
        assertFalse(Game.printed(Game.run("render"), "1.5s"));
    }

    /**
     * Charged Counter released after a full charge, with or without a hit taken; its hurt lines.
     * Another player, hit while Dev charges, neither counters nor releases Dev's charge.
     */
    static List<String> chargedCounter(boolean hitWhileCharging) {
        Game.newWorld();
        SwordSkillTest.ready(4, "Sword_Skill_ChargedCounter");
        ServerPlayer alex = Game.join("Alex", 100, 64, 100);
        int zombie = Game.spawn("minecraft:zombie", 0, 64, 2);
        Game.run("key Z");
        // The false branch still has the zombie damage someone, Alex, so a hit on Dev is told
        // apart from any nearby hit.
        if (hitWhileCharging) {
            Game.run("hit " + zombie + " 1");
        } else {
            alex.hurt(alex.damageSources().mobAttack((Zombie) Game.entity(zombie)), 1.0F);
        }
        return SwordSkillTest.hurts(Game.run("sleep 1500", "tick"));
    }

    @Test
    void chargedCounterHitWhileChargingDoublesItsDamageAndPushes() {
        // The hit case deals 30 against 15 without a hit, and only the hit case leaves Dev with
        // motion -0.05 on z.
        assertTrue(chargedCounter(true).get(0).endsWith("took 30.00"));
        SwordSkillTest.assertMotion(Game.player(), 0, 0, -0.05);
        assertTrue(chargedCounter(false).get(0).endsWith("took 15.00"));
        SwordSkillTest.assertMotion(Game.player(), 0, 0, 0);
    }
}

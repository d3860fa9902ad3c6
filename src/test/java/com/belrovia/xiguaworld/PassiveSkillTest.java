/*
 * Tests the passive sword skills, which respond when the player takes damage once they are learned
 * and enabled. Mirror Return slows and weakens the attacker, Afterimage Slash dashes toward the
 * attacker and cuts around the spot the player left, Iron Wall Stance hits back at nearby mobs
 * while draining endurance, and Blade Deflection sometimes halves a hit. A player's passive list
 * holds at most five entries. In these commands "hit <id> <n>" makes that mob strike the player
 * for n damage.
 */
package com.belrovia.xiguaworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrovia.xiguaworld.player.ModPlayerEnergy;
import com.belrovia.xiguaworld.player.ModPlayerPassiveSkills;
import com.belrovia.xiguaworld.player.ModPlayerSkills;
import com.belrovia.xiguaworld.player.playerskills.swordskills.IronWallStance;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Passives react to LivingDamageEvent.Pre on the player once learned and enabled. */
class PassiveSkillTest {
    private IronWallStance ironWall;

    @BeforeEach
    void start() {
        Game.newWorld();
        // getSkill returns a single shared skill object, so the stance's active flag carries over
        // between tests unless it is reset here and in the finally block below.
        ironWall = (IronWallStance) ModPlayerSkills.getSkill("Sword_Skill_IronWallStance");
        ironWall.setActive(false); // the stance lives on the shared skill object
    }

    /**
     * Learns the skill, turns it on in the player's passive list, and returns that live list so a
     * test can toggle further entries.
     */
    private static ModPlayerPassiveSkills.PassiveSkillData enable(String id) {
        Game.learn(id);
        ModPlayerPassiveSkills.PassiveSkillData passives = Game.player().getData(ModPlayerPassiveSkills.PASSIVE_SKILLS);
        passives.enablePassive(id);
        return passives;
    }

    @Test
    void mirrorReturnSlowsAndWeakensTheAttackerAtMostOnceInHalfASecond() {
        enable("Sword_Skill_MirrorReturn");
        int zombie = Game.spawn("minecraft:zombie", 0, 64, 2);
        // Sleeping 501 ms first lets more than half a second of clock time pass since any earlier
        // trigger.
        List<String> lines = Game.run("sleep 501", "hit " + zombie + " 2");
        // Amplifier 10 for 40 ticks, which is two seconds.
        assertTrue(lines.contains("[effect] #" + zombie + " minecraft:zombie minecraft:slowness amplifier 10 for 40 ticks"), lines::toString);
        assertTrue(lines.contains("[effect] #" + zombie + " minecraft:zombie minecraft:weakness amplifier 10 for 40 ticks"));
        // Eleven ticks later, with no sleep, a hit brings no effect; after another 501 ms sleep
        // one does, so the limit follows clock time, not ticks.
        assertFalse(Game.printed(Game.run("tick 11", "hit " + zombie + " 1"), "[effect]"));
        assertTrue(Game.printed(Game.run("sleep 501", "tick 11", "hit " + zombie + " 1"), "minecraft:slowness"));
    }

    @Test
    void afterimageSlashDashesAtTheAttackerAndCutsWhereThePlayerStood() {
        enable("Sword_Skill_AfterimageSlash");
        // The attacker stands at z 5, ahead of the player; the other zombie stands behind, at
        // 1,64,-1.
        int attacker = Game.spawn("minecraft:zombie", 0, 64, 5);
        int behind = Game.spawn("minecraft:zombie", 1, 64, -1);
        List<String> lines = Game.run("sleep 501", "hit " + attacker + " 2");
        // The player ends at z 3, two blocks short of the attacker.
        assertEquals(3.0, Game.player().getZ(), 1e-9);
        // The cut lands on the zombie behind the player's old spot for 18, while the attacker
        // itself is not hit.
        assertTrue(Game.printed(lines, "#" + behind + " minecraft:zombie took 18.00 (player_attack)"), lines::toString);
        assertFalse(Game.printed(lines, "#" + attacker + " minecraft:zombie took"));
        assertTrue(Game.printed(lines, "[effect] player Dev minecraft:resistance"));
    }

    @Test
    void ironWallStanceHitsBackTheAttackerAndAllAroundThenDrainsToThePenalty() {
        enable("Sword_Skill_IronWallStance");
        // The stance is switched on with slot 1's key, Z.
        Game.equip(1, "Sword_Skill_IronWallStance");
        int attacker = Game.spawn("minecraft:zombie", 0, 64, 2);
        int near = Game.spawn("minecraft:zombie", 2, 64, 0);
        int far = Game.spawn("minecraft:zombie", 0, 64, 5);
        try {
            Game.run("key Z");
            assertTrue(ironWall.isActive());
            // Activating the stance leaves endurance at 60.
            assertEquals(60.0, ModPlayerEnergy.getCurrentEndurance(Game.player()), 1e-9);
            List<String> lines = Game.run("hit " + attacker + " 1");
            // The counter hits the attacker and the zombie at 2,64,0 for 10 each; the zombie at
            // 0,64,5 is out of reach and never appears.
            assertTrue(Game.printed(lines, "[hurt] #" + attacker + " minecraft:zombie took 10.00"), lines::toString);
            assertTrue(Game.printed(lines, "[hurt] #" + near + " minecraft:zombie took 10.00"));
            assertFalse(Game.printed(lines, "#" + far + " "));
            // the stance is Dev's: another player hit by a mob neither hits back nor drains
            ServerPlayer alex = Game.join("Alex", 100, 64, 100);
            LivingEntity farZombie = (LivingEntity) Game.entity(far);
            alex.hurt(alex.damageSources().mobAttack(farZombie), 1.0F);
            // The zombie that hit Alex keeps its full 20 health, so no counter fired for him.
            assertEquals(20.0F, farZombie.getHealth());
            // Alex has the passive enabled but never activated the stance, and his endurance below
            // stays at 100, so the drain applies only to the player who holds the stance.
            alex.getData(ModPlayerPassiveSkills.PASSIVE_SKILLS).enablePassive("Sword_Skill_IronWallStance");
            // 10 endurance a second while the stance is held; at 0 it ends with the penalty
            Game.player().setData(ModPlayerEnergy.CURRENT_ENDURANCE, 5.0);
            // Five endurance at 10 a second is gone within 20 ticks, and the stance ends with
            // blindness on Dev.
            assertTrue(Game.printed(Game.run("tick 20"), "[effect] player Dev minecraft:blindness"));
            assertEquals(100.0, ModPlayerEnergy.getCurrentEndurance(alex), 1e-9);
            assertFalse(ironWall.isActive());
        } finally {
            // Runs even when an assertion fails, so no later test starts with the shared stance
            // switched on.
            ironWall.setActive(false);
        }
    }

    @Test
    void bladeDeflectionSometimesHalvesTheHitAndHitsTheAttackerForFour() {
        enable("Sword_Skill_BladeDeflection");
        int zombie = Game.spawn("minecraft:zombie", 0, 64, 2);
        boolean deflected = false;
        // 15% a hit: a hundred hits all missing has a chance below 1e-7
        for (int i = 0; i < 100 && !deflected; i++) {
            // Each round the zombie strikes for 0.2 and 20 ticks pass; the loop stops at the first
            // deflection.
            List<String> lines = Game.run("hit " + zombie + " 0.2", "tick 20");
            deflected = Game.printed(lines, "#" + zombie + " minecraft:zombie took 4.00 (player_attack)");
            // a deflected hit lands halved, any other whole
            assertTrue(Game.printed(lines, "[hurt] player Dev took " + (deflected ? "0.10" : "0.20")), lines::toString);
        }
        // Fails only if all 100 hits went undeflected.
        assertTrue(deflected);
    }

    @Test
    void atMostFivePassivesAreEnabledAndADisabledOneDoesNothing() {
        ModPlayerPassiveSkills.PassiveSkillData passives = enable("Sword_Skill_MirrorReturn");
        // Four more ids fill the list to its limit of five; plain strings such as "a" are
        // accepted, so entries are not checked against real skills.
        for (String id : List.of("a", "b", "c", "d")) {
            assertTrue(passives.togglePassive(id));
        }
        // Once the list is full, enabling an id that is already in it or a sixth id fails, and so
        // does toggling a new id on.
        assertFalse(passives.enablePassive("a"));
        assertFalse(passives.enablePassive("e"));
        assertFalse(passives.togglePassive("e"));
        // Toggling an enabled id turns it off and frees a place; the other four stay in their
        // original order.
        assertTrue(passives.togglePassive("Sword_Skill_MirrorReturn"));
        assertEquals(List.of("a", "b", "c", "d"), passives.enabledPassiveSkills);
        int zombie = Game.spawn("minecraft:zombie", 0, 64, 2);
        List<String> lines = Game.run("sleep 501", "hit " + zombie + " 2");
        // The full 2 damage lands and no effect follows, so a learned but disabled Mirror Return
        // does nothing.
        assertTrue(Game.printed(lines, "[hurt] player Dev took 2.00"));
        assertFalse(Game.printed(lines, "[effect]"));
    }
}

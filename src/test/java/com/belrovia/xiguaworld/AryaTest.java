/*
 * Runs Arya scenarios through the Game helper: spawning by registry id, issuing text commands,
 * advancing ticks and matching printed log lines. The first test records every dagger seen over
 * 100 ticks and where Arya stood when the magic damage landed. The others check a single dagger
 * hit and the health threshold at which she runs.
 */
package com.belrovia.xiguaworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrovia.xiguaworld.entity.custom.AryaThrowDaggerProjectile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Arya's attributes and AI, and her thrown daggers. */
class AryaTest {
    @BeforeEach
    void start() {
        Game.newWorld();
    }

    @Test
    void aryaHitBackStabsFromBehindThenThrowsABurstOfTwoDaggersThenFightsInMelee() {
        int arya = Game.spawn("xigua_world:arya", 0, 64, 5);
        assertTrue(Game.printed(Game.run("entities"), "#" + arya + " xigua_world:arya at 0.00,64.00,5.00 health 260.0/260.0"));
        List<String> lines = new ArrayList<>(Game.run("attack " + arya + " 1"));
        Set<Integer> daggers = new HashSet<>();
        // Stays NaN until a tick prints a magic hurt line; if none ever does, the z check below
        // fails, since NaN < 0 is false.
        double stabbedFromZ = Double.NaN;
        for (int tick = 0; tick < 100; tick++) {
            List<String> tickLines = Game.run("tick");
            if (Game.printed(tickLines, "(magic)")) {
                stabbedFromZ = Game.entity(arya).getZ();
            }
            lines.addAll(tickLines);
            Game.player().setHealth(20.0F); // whether random daggers hit must not end the fight
            // Daggers are collected by id into a set, so a dagger seen on many ticks counts once.
            for (Entity entity : Game.player().level().getAllEntities()) {
                if (entity instanceof AryaThrowDaggerProjectile) {
                    daggers.add(entity.getId());
                }
            }
        }
        assertTrue(lines.contains("[hurt] player Dev took 10.00 (magic), health 10.0/20.0"), lines::toString);
        // She spawned at z 5, so a z below 0 means she moved to the other side of z 0 before the
        // magic stab.
        assertTrue(stabbedFromZ < 0, "the player looks south (+z); she stabs from " + stabbedFromZ);
        assertEquals(2, daggers.size());
        assertTrue(Game.printed(lines, "[hurt] player Dev took 5.00 (mob_attack)"));
    }

    @Test
    void aThrownDaggerDealsSixAndIsGoneOnHit() {
        int id = Game.spawn("xigua_world:arya_throw_dagger", 0, 65, 1.5);
        Entity dagger = Game.entity(id);
        // From z 1.5, one tick at -0.9 per tick carries the dagger to z 0.6.
        dagger.setDeltaMovement(0, 0, -0.9);
        assertTrue(Game.run("tick").contains("[hurt] player Dev took 6.00 (thrown), health 14.0/20.0"));
        assertTrue(dagger.isRemoved());
    }

    @Test
    void aryaFleesOnceAPlayerBroughtHerBelowFortyPercent() {
        assertTrue(fightFor120Ticks(150) > -10); // 42%: she stays and fights
        assertTrue(fightFor120Ticks(160) < -40); // 38%: she runs away from the player
    }

    /**
     * Arya's health is 260, so 150 damage leaves 110 (42%) and 160 leaves 100 (38%). Her z after
     * 120 ticks falls far below her start at 5 only if she fled.
     */
    private static double fightFor120Ticks(float damage) {
        Game.newWorld();
        int arya = Game.spawn("xigua_world:arya", 0, 64, 5);
        Game.spawn("xigua_world:arya", 60, 64, 60); // a second Arya far off, never hit
        Game.run("attack " + arya + " " + damage, "tick 120");
        return Game.entity(arya).getZ();
    }
}

/*
 * Tests the sword and magic grade systems end to end and through their static rules. Sword grade
 * rises from kill totals and boss kills counted when a sword kills a monster; magic grade rises
 * from Life Magic casts counted in MAGIC_USES. Combat power adds per-grade table values and falls
 * into bands that give the overall grade, and the grades together set max endurance. Each test
 * seeds attachment data on the server player, drives play through Game.run, and where syncing
 * matters reads the values back from the client player.
 */
package com.belrovia.xiguaworld;

import static com.belrovia.xiguaworld.player.ModCombatPowerCalculator.calculateCombatPower;
import static com.belrovia.xiguaworld.player.ModCombatPowerCalculator.calculateGradeFromCombatPower;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrovia.xiguaworld.player.ModGradeLinkage;
import com.belrovia.xiguaworld.player.ModPlayerActiveSkill;
import com.belrovia.xiguaworld.player.ModPlayerEnergy;
import com.belrovia.xiguaworld.player.ModPlayerGrade;
import com.belrovia.xiguaworld.player.ModPlayerMagicUses;
import com.belrovia.xiguaworld.player.ModPlayerSwordGrade;
import com.belrovia.xiguaworld.player.ModPlayerSwordKills;
import com.belrovia.xiguaworld.player.ModPlayerSwordKills.KillData;
import com.belrovia.xiguaworld.player.ModPlayermagicGrade;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Sword grade from sword kills, magic grade from Life Magic use; the grade rules. */
class GradeTest {
    /**
     * Run as its own command ahead of an attack so that the kill is made with the mod's sword.
     */
    private static final String SWORD = "give xigua_world:mysterious_iron_sword";
    private ServerPlayer player;

    @BeforeEach
    void start() {
        Game.newWorld();
        player = Game.player();
    }

    @Test
    void aSwordKillClimbsEveryGradeItReachesWithAMessageEachAndSyncsTheRecalculatedStats() {
        // 2499 kills and 2 boss kills fall one kill short of the top row {4, 2500, 2} of the
        // thresholds below, so a single zombie kill meets every threshold from grade 0 upward.
        player.setData(ModPlayerSwordKills.SWORD_KILLS, new KillData(2499, 2));
        List<String> lines = Game.run(SWORD, "attack " + Game.spawn("minecraft:zombie", 0, 64, 2) + " 100");
        for (int grade = 1; grade <= 5; grade++) {
            // One chat line for each of grades 1 to 5 shows the upgrade climbing step by step
            // rather than jumping straight to 5.
            assertTrue(lines.contains("[chat] Your sword grade rose to " + grade + "!"), lines::toString);
        }
        // A zombie raises only the kill total; the boss count stays at 2.
        assertEquals(new KillData(2500, 2), player.getData(ModPlayerSwordKills.SWORD_KILLS));
        // max endurance 200 and power 200 + 1910 give grade 4, which gives 100 + 3 * 150 + 5 * 20
        assertEquals(4, Game.client().getData(ModPlayerGrade.GRADE));
        // These values are read from the client player, so they match only once the server has
        // synced the recalculated stats.
        assertEquals(5, Game.client().getData(ModPlayerSwordGrade.SWORD_GRADE));
        assertEquals(650.0, Game.client().getData(ModPlayerEnergy.MAX_ENDURANCE), 1e-9);
    }

    @Test
    void onlyMonstersKilledWithASwordCountAndTaggedOnesAsBossKills() {
        // A bare-hand kill of a monster and a sword kill of a creature that is not a monster must
        // both leave the counts at zero.
        Game.run("attack " + Game.spawn("minecraft:zombie", 0, 64, 2) + " 100"); // bare hand
        Game.run(SWORD, "attack " + Game.spawn("xigua_world:mercuryxigua_creature", 0, 64, 2) + " 100"); // no monster
        assertEquals(new KillData(0, 0), player.getData(ModPlayerSwordKills.SWORD_KILLS));
        player.setData(ModPlayerSwordGrade.SWORD_GRADE, 3);
        // Exactly 1200 kills with no boss kill meets grade 3's row {3, 1200, 1} except for the
        // boss kill, so the next boss kill alone decides the upgrade.
        player.setData(ModPlayerSwordKills.SWORD_KILLS, new KillData(1200, 0));
        // Killing an Arya counts as a boss kill: the boss count goes from 0 to 1 while the kill
        // total stays at 1200.
        assertTrue(Game.run("attack " + Game.spawn("xigua_world:arya", 0, 64, 2) + " 1000").contains("[chat] Your sword grade rose to 4!"));
        assertEquals(new KillData(1200, 1), player.getData(ModPlayerSwordKills.SWORD_KILLS));
        player.setData(ModPlayerSwordGrade.SWORD_GRADE, 5); // top grade: kills are no longer counted
        Game.run("attack " + Game.spawn("minecraft:zombie", 0, 64, 2) + " 100");
        // At grade 5 the zombie kill leaves both counts unchanged.
        assertEquals(new KillData(1200, 1), player.getData(ModPlayerSwordKills.SWORD_KILLS));
    }

    @Test
    void swordGradeThresholdsAreKillTotalsAndBossKills() {
        // Each row is {current grade, kills needed, boss kills needed} for the next grade, passed
        // to canUpgrade in that order.
        int[][] justEnough = {{0, 100, 0}, {1, 200, 0}, {2, 350, 0}, {3, 1200, 1}, {4, 2500, 2}};
        for (int[] c : justEnough) {
            assertTrue(ModPlayerSwordGrade.canUpgrade(c[0], c[1], c[2]));
            // One kill short of the threshold must fail.
            assertFalse(ModPlayerSwordGrade.canUpgrade(c[0], c[1] - 1, c[2]));
            // With ample kills but one boss kill short, only rows that need boss kills fail; row
            // {3, 1200, 1} checks canUpgrade(3, 9999, 0) and expects false, while a row needing
            // none checks -1 and still passes.
            assertEquals(c[2] == 0, ModPlayerSwordGrade.canUpgrade(c[0], 9999, c[2] - 1));
        }
        // Grade 5 is the top grade, so no counts upgrade it.
        assertFalse(ModPlayerSwordGrade.canUpgrade(5, 9999, 9));
    }

    @Test
    void lifeMagicCastsRaiseTheMagicGradeWithItsMessage() {
        // 121 ticks let a cooldown left over from an earlier test run out before the cast.
        Game.run("tick 121");
        Game.learn("Life_Magic_Light");
        Game.equip(1, "Life_Magic_Light");
        // At grade 4 with 999 uses, the single cast below brings the count to 1000, which is
        // exactly grade 4's threshold.
        player.setData(ModPlayermagicGrade.MAGIC_GRADE, 4);
        player.setData(ModPlayerMagicUses.MAGIC_USES, 999);
        assertTrue(Game.run("key Z", "tick").contains("[chat] Your magic grade rose to 5!"));
        assertEquals(5, Game.client().getData(ModPlayermagicGrade.MAGIC_GRADE));
    }

    @Test
    void magicGradeThresholdsRiseOneStepPerCallAndOnlyForLifeMagic() {
        // need[g] is the use count required to go from grade g to g + 1.
        int[] need = {50, 100, 200, 500, 1000};
        for (int grade = 0; grade < 5; grade++) {
            assertTrue(ModPlayermagicGrade.canUpgrade(grade, need[grade]));
            assertFalse(ModPlayermagicGrade.canUpgrade(grade, need[grade] - 1));
        }
        assertFalse(ModPlayermagicGrade.canUpgrade(5, 99999));
        player.setData(ModPlayerMagicUses.MAGIC_USES, 5000);
        // With a sword skill active, a tick leaves the grade at 0 despite 5000 uses, while calling
        // tryUpgradeMagicGrade directly raises it by only one step, to 1, not straight to 5.
        player.setData(ModPlayerActiveSkill.ACTIVE_SKILL, "Sword_Skill_Slash");
        Game.run("tick");
        assertEquals(0, player.getData(ModPlayermagicGrade.MAGIC_GRADE));
        ModPlayermagicGrade.tryUpgradeMagicGrade(player);
        assertEquals(1, player.getData(ModPlayermagicGrade.MAGIC_GRADE));
    }

    @Test
    void combatPowerAddsTheGradeTablesAndItsBandsGiveTheGrade() {
        // Pairs of {combat power, expected grade}: each band's upper edge belongs to the lower
        // grade, so 350 gives 1 while 350.5 gives 2, and 2500 gives 4 while 2500.5 gives 5.
        double[][] bands = {{350, 1}, {350.5, 2}, {800, 2}, {800.5, 3}, {1500, 3}, {1500.5, 4}, {2500, 4}, {2500.5, 5}};
        for (double[] band : bands) {
            assertEquals((int) band[1], calculateGradeFromCombatPower(band[0]), () -> "power " + band[0]);
        }
        player.setData(ModPlayerSwordGrade.SWORD_GRADE, 3);
        player.setData(ModPlayermagicGrade.MAGIC_GRADE, 3);
        // Power is a base of 100 plus one table value for each of the two grades; here, at grade 3
        // for both, the sum is 798.
        assertEquals(100 + 420 + 278, calculateCombatPower(player), 1e-9);
        player.setData(ModPlayerSwordGrade.SWORD_GRADE, 9);
        // Grade 9, beyond the top grade 5, is still accepted and gives larger table values, a
        // total of 3134.
        player.setData(ModPlayermagicGrade.MAGIC_GRADE, 9);
        assertEquals(100 + 1910 + 1124, calculateCombatPower(player), 1e-9);
    }

    @Test
    void maxEnduranceComesFromTheGradesAndOnlyPullsCurrentDown() {
        player.setData(ModPlayerGrade.GRADE, 2);
        player.setData(ModPlayerSwordGrade.SWORD_GRADE, 3);
        player.setData(ModPlayermagicGrade.MAGIC_GRADE, 1);
        // Current endurance starts above the 330 max that grades 2, 3 and 1 give, so the update
        // has to pull it down.
        player.setData(ModPlayerEnergy.CURRENT_ENDURANCE, 400.0);
        ModGradeLinkage.updateMaxEndurance(player);
        assertEquals(330.0, ModPlayerEnergy.getMaxEndurance(player), 1e-9);
        assertEquals(330.0, ModPlayerEnergy.getCurrentEndurance(player), 1e-9);
        player.setData(ModPlayerGrade.GRADE, 3);
        ModGradeLinkage.updateMaxEndurance(player);
        // Raising the player grade lifts max endurance, yet current stays at 330; the update only
        // ever lowers current.
        assertEquals(330.0, ModPlayerEnergy.getCurrentEndurance(player), 1e-9); // max 480 now
    }
}

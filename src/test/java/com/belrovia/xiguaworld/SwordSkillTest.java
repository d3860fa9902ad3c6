/*
 * Tests each active sword skill: ready sets the sword grade, learns the skills, fills slots 1
 * onward in order and gives the iron sword. Each test then spawns targets ahead on +z and presses
 * a slot key. hurts reduces the output to damage lines. The asserted damage is a skill's base
 * times the weapon factor, 1.5 for the iron sword, so Slash's 15.00 comes from a base of 10.
 * SkillSlotTest also uses ready.
 */
package com.belrovia.xiguaworld;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrovia.xiguaworld.player.ModPlayerEnergy;
import com.belrovia.xiguaworld.player.ModPlayerSkillCooldowns;
import com.belrovia.xiguaworld.player.ModPlayerSwordGrade;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The active sword skills used from a slot with a sword in hand, and their rules. */
class SwordSkillTest {
    static final String SWORD = "give xigua_world:mysterious_iron_sword"; // attack 5: damage x1.5

    @BeforeEach
    void start() {
        Game.newWorld();
    }

    /** Sword grade, the skills learned and put in slots 1.. in order, an iron sword in hand. */
    static void ready(int grade, String... skills) {
        Game.player().setData(ModPlayerSwordGrade.SWORD_GRADE, grade);
        Game.learn(skills);
        for (int i = 0; i < skills.length; i++) {
            Game.equip(i + 1, skills[i]);
        }
        Game.run(SWORD);
    }

    static double endurance() {
        // Reads the server player's endurance.
        return Game.player().getData(ModPlayerEnergy.CURRENT_ENDURANCE);
    }

    static void assertMotion(Entity entity, double x, double y, double z) {
        Vec3 motion = entity.getDeltaMovement();
        // Compares all three motion components within 1e-9.
        assertArrayEquals(new double[] {x, y, z}, new double[] {motion.x, motion.y, motion.z}, 1e-9);
    }

    static List<String> hurts(List<String> lines) {
        // Keeps only [hurt] lines and cuts each one from its first " (" to the end, leaving text
        // like "[hurt] #3 minecraft:zombie took 15.00".
        return lines.stream().filter(l -> l.startsWith("[hurt]")).map(l -> l.replaceAll(" \\(.*", "")).toList();
    }

    @Test
    void slashHitsTheNearestTargetInFrontPaysEnduranceAndCoolsDownInTicks() {
        ready(1, "Sword_Skill_Slash");
        int near = Game.spawn("minecraft:zombie", 0, 64, 2);
        Game.spawn("minecraft:zombie", 0, 64, 6);
        long now = Game.player().level().getGameTime();
        // Only the nearer zombie at z 2 is hit, not the one at z 6.
        assertEquals(List.of("[hurt] #" + near + " minecraft:zombie took 15.00"), hurts(Game.run("key Z")));
        assertEquals(60.0, endurance());
        assertEquals(60.0, Game.client().getData(ModPlayerEnergy.CURRENT_ENDURANCE));
        // The cooldown is kept as the game tick on which it ends: now + 80.
        assertEquals(now + 80, Game.player().getData(ModPlayerSkillCooldowns.SKILL_COOLDOWNS).cooldowns.get("Sword_Skill_Slash"));
    }

    @Test
    void cooldownEndsOnItsEndTick() {
        ready(1, "Sword_Skill_Slash");
        // After 79 ticks the end tick is still one away, so the next press is refused.
        Game.run("key Z", "tick 79");
        assertEquals(List.of("[packet] UseSkillPacket[skillId=Sword_Skill_Slash] -> server", "[chat] You cannot use this skill right now."),
                Game.run("key Z"));
        Game.run("tick");
        // One more tick reaches the end tick, and the skill fires and sends its cooldown again.
        assertTrue(Game.printed(Game.run("key Z"), "SyncSkillCooldownPacket"));
    }

    @Test
    void aSwordSkillNeedsASwordInHandAndTheGrade() {
        Game.learn("Sword_Skill_Slash");
        Game.equip(1, "Sword_Skill_Slash");
        String onlySword = "[chat] This skill can only be used with a sword.";
        // The sword check comes before the grade check: no grade is set yet, and the message still
        // names the sword.
        assertTrue(Game.run("key Z").contains(onlySword));
        Game.player().setData(ModPlayerSwordGrade.SWORD_GRADE, 1);
        assertTrue(Game.run("give xigua_world:skill_slash", "key Z").contains(onlySword));
        Game.player().setData(ModPlayerSwordGrade.SWORD_GRADE, 0);
        assertTrue(Game.run(SWORD, "key Z").contains("[chat] You cannot use this skill right now."));
        // None of the refused uses spent endurance.
        assertEquals(100.0, endurance());
    }

    @Test
    void damageIsMultipliedByOnePlusWeaponAttackOverTenAtMostOnePointSix() {
        ResourceLocation id = ResourceLocation.withDefaultNamespace("netherite_sword");
        // Registers the id only when it is absent, so a second run in the same JVM does not
        // register it twice.
        if (BuiltInRegistries.ITEM.get(id) == null) {
            Registry.register(BuiltInRegistries.ITEM, id, new SwordItem(Tiers.NETHERITE,
                    new Item.Properties().attributes(SwordItem.createAttributes(Tiers.NETHERITE, 3, -2.4F))));
        }
        ready(1, "Sword_Skill_Slash");
        Game.spawn("minecraft:zombie", 0, 64, 2);
        // The hurt line is the second one, after the UseSkillPacket. 16.00 is 10 times the 1.6
        // cap, not 10 times 1 plus the full attack over ten.
        assertTrue(Game.run("give minecraft:netherite_sword", "key Z").get(1).contains("took 16.00"));
    }

    @Test
    void onlyEnduranceSpentToZeroBringsThePenalty() {
        ready(1, "Sword_Skill_Slash", "Sword_Skill_Thrust");
        // 41 - 40 for Slash leaves 1 and no penalty; Thrust's 35 then brings it to 0, and only
        // that brings the effects.
        Game.player().setData(ModPlayerEnergy.CURRENT_ENDURANCE, 41.0);
        assertFalse(Game.printed(Game.run("key Z"), "[effect]"));
        assertEquals(1.0, endurance(), 1e-9);
        List<String> lines = Game.run("key X");
        assertEquals(0.0, endurance());
        assertEquals(0.0, Game.client().getData(ModPlayerEnergy.CURRENT_ENDURANCE));
        assertTrue(lines.containsAll(List.of("[effect] player Dev minecraft:slowness amplifier 4 for 1200 ticks",
                "[effect] player Dev minecraft:blindness amplifier 0 for 1200 ticks",
                "[effect] player Dev minecraft:weakness amplifier 4 for 1200 ticks")), lines.toString());
    }

    @Test
    void thrustLungesForward() {
        ready(1, "Sword_Skill_Thrust");
        Game.spawn("minecraft:zombie", 0, 64, 4.5);
        assertTrue(Game.run("key Z").get(1).contains("took 7.50"));
        // The lunge moves the player 1.5 along +z, toward the target.
        assertMotion(Game.player(), 0, 0, 1.5);
    }

    @Test
    void abyssalSlashWeakensAndThenBleedsTheTarget() {
        ready(3, "Sword_Skill_AbyssalSlash");
        int zombie = Game.spawn("minecraft:zombie", 0, 64, 2);
        List<String> lines = Game.run("key Z");
        assertTrue(lines.contains("[effect] #" + zombie + " minecraft:zombie minecraft:weakness amplifier 0 for 120 ticks"), lines.toString());
        assertEquals(List.of("[hurt] #" + zombie + " minecraft:zombie took 6.00"), hurts(lines));
        // Eleven ticks later the bleed hits once for 3.00.
        assertEquals(List.of("[hurt] #" + zombie + " minecraft:zombie took 3.00"), hurts(Game.run("tick 11")));
    }

    @Test
    void whirlwindSlashHitsEveryoneWithinThreeBlocks() {
        ready(4, "Sword_Skill_WhirlwindSlash");
        Game.spawn("minecraft:zombie", 0, 64, 2);
        Game.spawn("minecraft:zombie", 0, 64, -2);
        Game.spawn("minecraft:zombie", 2.5, 64, 0);
        Game.spawn("minecraft:zombie", 0, 64, 6);
        List<String> hurt = hurts(Game.run("key Z"));
        // The zombies at 2, 2 and 2.5 blocks are hit, including the one behind; the one at 6 is
        // not.
        assertEquals(3, hurt.size());
        assertTrue(hurt.stream().allMatch(l -> l.endsWith("took 18.00")));
    }

    @Test
    void chaoticComboStrikesSixTimesAndKnocksEveryoneBack() {
        ready(5, "Sword_Skill_ChaoticCombo");
        int arya = Game.spawn("xigua_world:arya", 0, 64, 2);
        int zombie = Game.spawn("minecraft:zombie", 3, 64, 0);
        // Counts only Arya's lines: six strikes of 15.00 each.
        assertEquals(6, hurts(Game.run("key Z")).stream().filter(l -> l.equals("[hurt] #" + arya + " xigua_world:arya took 15.00")).count());
        assertMotion(Game.entity(arya), 0, 0.8, 2.0);
        // The zombie off to the side is pushed along +x, away from the player, with a smaller push
        // than Arya gets.
        assertMotion(Game.entity(zombie), 1.5, 0.6, 0);
    }

    @Test
    void piercingThrustFallsOffTwentyPercentATargetDownToSixAndDashes() {
        ready(3, "Sword_Skill_PiercingThrust");
        // Six zombies in a line, at z 1, 1.5 and so on up to 3.5.
        for (double z = 1; z <= 3.5; z += 0.5) {
            Game.spawn("minecraft:zombie", 0, 64, z);
        }
        List<String> hurt = hurts(Game.run("key Z"));
        // 21 is the base 14 times 1.5; each next target takes 80%: 16.80, 13.44, 10.752 shown as
        // 10.75. After that, 8.6 would fall below the floor of 6 times 1.5, so it is 9.00.
        assertEquals(List.of("21.00", "16.80", "13.44", "10.75", "9.00", "9.00"), hurt.stream().map(l -> l.replaceAll(".* took ", "")).toList());
        assertMotion(Game.player(), 0, 0, 2.0);
    }

    /** Vital Pierce on a zombie 2 blocks away; returns its hurt amount, then the caster's endurance. */
    static List<String> vitalPierce(boolean wounded, boolean facing, double endurance) {
        // Starts its own world, since the test calls this three times.
        Game.newWorld();
        ready(4, "Sword_Skill_VitalPierce");
        Game.player().setData(ModPlayerEnergy.CURRENT_ENDURANCE, endurance);
        int zombie = Game.spawn("minecraft:zombie", 0, 64, 2); // faces south
        if (facing) {
            // Stands on the far side of the zombie, looking north, so the zombie faces the caster.
            Game.run("tp 0 64 4", "look 180 0");
        }
        if (wounded) {
            Game.run("attack " + zombie + " 11", "tick 11");
        }
        List<String> hurt = hurts(Game.run("key Z"));
        // Endurance comes back as Double.toString text, such as "20.0".
        return List.of(hurt.get(0).replaceAll(".* took ", ""), String.valueOf(endurance()));
    }

    @Test
    void vitalPierceExecutesAWoundedTargetFacingTheCasterElseRefundsEndurance() {
        assertEquals(List.of("37.50", "20.0"), vitalPierce(true, true, 100));
        // A hit without the execute costs 40 and refunds 15: 100 - 40 + 15 = 75.
        assertEquals(List.of("12.00", "75.0"), vitalPierce(true, false, 100));
        assertEquals(List.of("12.00", "15.0"), vitalPierce(false, false, 20)); // 20 - 40 stops at 0, then 15 back
    }
}

/*
 * Drives the skill screen through Game's text commands and checks the draw and chat lines they
 * return. Each test starts a new world, opens the screen with key G and moves between pages by
 * clicking fixed positions. SkillSlotTest reuses COMBAT and SWORD. clickSkill finds a button by
 * its drawn label rather than by position, so it renders the open page first.
 */
package com.belrovia.xiguaworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrovia.xiguaworld.player.ModPlayerSwordGrade;
import com.belrovia.xiguaworld.player.ModPlayermagicGrade;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The skill GUI's info, combat, magic and blessings pages. */
class SkillGuiTest {
    /**
     * COMBAT, SWORD and SLOT_1 are positions at the 854 x 480 GUI-scaled size, so moving a button
     * on the screen means changing these strings.
     */
    static final String COMBAT = "click 660 175";
    static final String SWORD = "click 240 130";
    static final String SLOT_1 = "click 590 150";

    @BeforeEach
    void start() {
        Game.newWorld();
    }

    /** Clicks the skill button whose name is drawn on the open page. */
    static List<String> clickSkill(String name) {
        // Matches the quoted label up to its closing quote, so "Slash" does not match
        // "AbyssalSlash"; orElseThrow fails the test when no such label is drawn.
        String text = Game.run("render").stream().filter(l -> l.startsWith("[draw] text \"" + name + "\"")).findFirst().orElseThrow();
        // For `[draw] text "Slash" 252,131 #FFFFFF` the fourth space-separated token is "252,131",
        // giving x 252 and y 131; a name with a space in it would shift that token.
        String[] xy = text.split(" ")[3].split(",");
        return Game.run("click " + xy[0] + " " + xy[1]);
    }

    @Test
    void gOpensTheInfoPageWithTheClientsStats() {
        // The grades are set on the client player, since the info page draws the client's stats.
        Game.client().setData(ModPlayerSwordGrade.SWORD_GRADE, 2);
        Game.client().setData(ModPlayermagicGrade.MAGIC_GRADE, 3);
        assertEquals(List.of("[screen] open ModSkillSystemGui"), Game.run("key G"));
        List<String> draw = Game.run("render");
        // Stat lines sit at x 232, 15 apart from y 125, with Stamina drawn at x 272; containsAll
        // ignores order and any other lines.
        assertTrue(draw.containsAll(List.of("[draw] text \"Name:Dev\" 232,125 #000000", "[draw] text \"Race:Human\" 232,140 #000000",
                "[draw] text \"Endurance:100 / 100\" 232,155 #000000", "[draw] text \"Stamina:6\" 272,170 #000000",
                "[draw] text \"Grade:1\" 232,185 #000000", "[draw] text \"Sword Grade:2\" 232,200 #000000",
                "[draw] text \"Magic Grade:3\" 232,215 #000000")), draw.toString());
    }

    @Test
    void gradeLinesShowOnlyAboveZeroAndMagicMovesUpWithoutASwordGrade() {
        Game.run("key G");
        // With both grades at zero, no line containing "Grade:0" is drawn, neither for sword nor
        // for magic.
        assertFalse(Game.printed(Game.run("render"), "Grade:0"));
        Game.client().setData(ModPlayermagicGrade.MAGIC_GRADE, 1);
        List<String> draw = Game.run("render");
        // Without a sword grade line, Magic Grade takes y 200 instead of the 215 seen in the first
        // test.
        assertTrue(draw.contains("[draw] text \"Magic Grade:1\" 232,200 #000000"), draw.toString());
        assertFalse(Game.printed(draw, "Sword Grade"));
    }

    @Test
    void combatPageListsSwordSkillsAndSelectsOnlyLearnedOnes() {
        Game.learn("Sword_Skill_Slash");
        Game.run("key G", COMBAT, SWORD);
        List<String> draw = Game.run("render");
        assertTrue(draw.contains("[draw] blit xigua_world:textures/gui/skills/sword_skill/slash.png 234,127 16x16"), draw.toString());
        assertTrue(Game.printed(draw, "text \"Slash\" 252,131 #FFFFFF"));
        // Slash's button is outlined white around its icon at 234,127, and twelve other buttons
        // are outlined grey.
        assertTrue(draw.contains("[draw] outline 232,125 80x20 #FFFFFFFF"));
        assertEquals(12, draw.stream().filter(l -> l.startsWith("[draw] outline") && l.endsWith("80x20 #FF888888")).count());
        // The unlearned Thrust shows its label but no icon.
        assertTrue(Game.printed(draw, "text \"Thrust\"") && !Game.printed(draw, "sword_skill/thrust.png"));

        // Clicking an unlearned skill only prints its grade and endurance cost to chat.
        assertEquals(List.of("[chat] Skill: Sword_Skill_Thrust\nRequired sword grade: 1\nEndurance cost: 35.0"), clickSkill("Thrust"));
        clickSkill("Slash");
        assertTrue(Game.printed(Game.run(SLOT_1), "[chat] Equipped Sword_Skill_Slash to slot 1."));
        // Two more clicks on Slash leave nothing selected, so slot 1 reports that instead of
        // equipping again.
        clickSkill("Slash");
        clickSkill("Slash");
        assertEquals(List.of("[chat] No skill selected."), Game.run(SLOT_1));
        try {
            // a resize rebuilds the screen: the page shows its entry button, and that opens the grid
            assertTrue(Game.printed(Game.run("resize 1000 600", "render"), "text \"Sword\""));
            assertTrue(Game.printed(Game.run("click 345 200", "render"), "text \"Slash\""));
        } finally {
            // Restores the default size even when an assertion fails, so positions written for 854
            // x 480 hold again.
            Game.run("resize 854 480");
        }
    }

    @Test
    void magicPageShowsTheLightSkill() {
        // The page tabs are 50 apart: combat at y 175, magic at 225, blessings at 275.
        Game.run("key G", "click 660 225");
        assertTrue(Game.printed(Game.run("render"), "text \"Life Magic\""));
        Game.run(SWORD);
        List<String> draw = Game.run("render");
        // Light is unlearned, so its label is grey and starts at 236 with no icon before it.
        assertTrue(Game.printed(draw, "text \"Light\" 236,131 #888888"), draw.toString());
        assertFalse(Game.printed(draw, "Slash"));
    }

    @Test
    void blessingsPageSaysComingSoon() {
        Game.run("key G", "click 660 275");
        List<String> draw = Game.run("render");
        assertTrue(draw.contains("[draw] text \"Coming soon...\" 385,320 #808080"), draw.toString());
        assertFalse(Game.printed(draw, "Name:Dev"));
    }
}

/*
 * Tests learning a skill by using its skill book. A successful use adds the skill on the server,
 * syncs the learned list to the client, prints a chat message and leaves the book in hand. A sword
 * grade below the book's requirement, or a skill the player already knows, gets a chat refusal and
 * a FAIL result without changing the learned list.
 */
package com.belrovia.xiguaworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrovia.xiguaworld.player.ModPlayerHaveSkills;
import com.belrovia.xiguaworld.player.ModPlayerSwordGrade;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Learning a skill from a skill book, and the book's refusals. */
class SkillBookTest {
    @BeforeEach
    void start() {
        Game.newWorld();
    }

    /**
     * Taking a Player lets the same check read the learned list from the server player and from
     * the client player.
     */
    private static List<String> learned(net.minecraft.world.entity.player.Player player) {
        return player.getData(ModPlayerHaveSkills.LEARNED_SKILLS).getSkills();
    }

    @Test
    void usingABookLearnsItsSkillOnTheServerAndSyncsTheClient() {
        // Sword grade 3 is the piercing thrust book's requirement, as the refusal message in the
        // next test states.
        Game.player().setData(ModPlayerSwordGrade.SWORD_GRADE, 3);
        List<String> lines = Game.run("give xigua_world:skill_piercing_thrust", "use");
        assertEquals(List.of("Sword_Skill_PiercingThrust"), learned(Game.player()));
        // The client's copy matches only because the learned list was synced to it after the use.
        assertEquals(List.of("Sword_Skill_PiercingThrust"), learned(Game.client()));
        assertTrue(Game.printed(lines, "[packet] SyncPlayerStatsPacket"), lines.toString());
        assertTrue(lines.containsAll(List.of("[chat] Skill learned!", "[use] SUCCESS")), lines.toString());
        // The single book is still in the main hand after use, so learning does not consume it.
        assertEquals("1 xigua_world:skill_piercing_thrust", Game.player().getMainHandItem().toString());
    }

    @Test
    void aBookRefusesAGradeBelowItsSkillAndASkillAlreadyLearned() {
        Game.player().setData(ModPlayerSwordGrade.SWORD_GRADE, 2);
        List<String> low = Game.run("give xigua_world:skill_piercing_thrust", "use");
        // The whole output must be exactly these two lines, so a too-low grade prints nothing
        // else.
        assertEquals(List.of("[chat] Your sword grade is too low to learn this skill (needs grade 3).", "[use] FAIL"), low);
        assertTrue(learned(Game.player()).isEmpty());

        Game.player().setData(ModPlayerSwordGrade.SWORD_GRADE, 3);
        // This use, at grade 3, learns the skill; the next one is refused because it is already
        // known.
        Game.run("use");
        List<String> again = Game.run("use");
        assertEquals(List.of("[chat] You have already learned this skill.", "[use] FAIL"), again);
        assertEquals(List.of("Sword_Skill_PiercingThrust"), learned(Game.player()));
    }
}

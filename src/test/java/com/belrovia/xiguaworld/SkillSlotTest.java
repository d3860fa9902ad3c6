/*
 * Checks skill slots end to end. An equip click on the screen sends an EquipSkillPacket and
 * updates both the server and the client copy. The server keeps only learned skills in slots 1 to
 * 4. A slot key sends a UseSkillPacket, and a valid use comes back as a cooldown packet and an
 * endurance cost. Each test reads the slot map from the server player or the client player through
 * slots.
 */
package com.belrovia.xiguaworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrovia.xiguaworld.player.ModPlayerEnergy;
import com.belrovia.xiguaworld.player.ModPlayerHaveSkills;
import com.belrovia.xiguaworld.player.ModPlayerSkillSlots;
import com.belrovia.xiguaworld.player.ModPlayerSwordGrade;

import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Equipping a skill to a slot and using it with Z/X/C/V. */
class SkillSlotTest {
    private static final String SLASH = "Sword_Skill_Slash";

    @BeforeEach
    void start() {
        Game.newWorld();
    }

    private static Map<Integer, String> slots(Player player) {
        // Maps slot number to skill id, with "" for an empty slot.
        return player.getData(ModPlayerSkillSlots.SKILL_SLOTS).getSlots();
    }

    @Test
    void clickingASlotWithASkillSelectedEquipsItOnTheServerAndTheClient() {
        Game.learn(SLASH);
        Game.run("key G", SkillGuiTest.COMBAT, SkillGuiTest.SWORD);
        SkillGuiTest.clickSkill("Slash");
        // Slot 2 sits 50 below SLOT_1 at 590 150.
        List<String> lines = Game.run("click 590 200");
        assertTrue(lines.containsAll(List.of("[packet] EquipSkillPacket[slotNum=2, skillId=Sword_Skill_Slash] -> server",
                "[chat] Equipped Sword_Skill_Slash to slot 2.")), lines.toString());
        assertEquals(SLASH, slots(Game.player()).get(2));
        // The client map always carries all four slots, with empty ones as "".
        assertEquals(Map.of(1, "", 2, SLASH, 3, "", 4, ""), slots(Game.client()));
        assertTrue(Game.run("render").contains("[draw] blit xigua_world:textures/gui/skills/sword_skill/slash.png 582,190 40x40"));
    }

    @Test
    void serverKeepsOnlyLearnedSkillsInSlotsOneToFour() {
        Game.learn(SLASH);
        Game.equip(1, SLASH);
        // Slots 0 and 5 are out of range and the unlearned Thrust is refused, so slot 2 stays
        // empty.
        Game.equip(0, SLASH);
        Game.equip(5, SLASH);
        Game.equip(2, "Sword_Skill_Thrust");
        assertEquals(Map.of(1, SLASH, 2, "", 3, "", 4, ""), slots(Game.player()));
        assertEquals(Map.of(1, SLASH, 2, "", 3, "", 4, ""), slots(Game.client()));
        // An empty id clears the slot on both sides.
        Game.equip(1, "");
        assertEquals("", slots(Game.client()).get(1));
    }

    @Test
    void aSlotKeySendsItsSkillAndTheServerSendsTheCooldownBack() {
        Game.learn(SLASH);
        Game.equip(2, SLASH);
        // Grade 1 and the iron sword in hand meet Slash's requirements.
        Game.player().setData(ModPlayerSwordGrade.SWORD_GRADE, 1);
        Game.run("give xigua_world:mysterious_iron_sword");
        // Slot 1 is empty, so key Z sends nothing at all.
        assertEquals(List.of(), Game.run("key Z"));
        List<String> lines = Game.run("key X");
        assertTrue(lines.containsAll(List.of("[packet] UseSkillPacket[skillId=Sword_Skill_Slash] -> server",
                "[packet] SyncSkillCooldownPacket[skillId=Sword_Skill_Slash, cooldownTicks=80, maxCooldown=80] -> client")), lines.toString());
        // 100 minus Slash's cost of 40.
        assertEquals(60.0, Game.player().getData(ModPlayerEnergy.CURRENT_ENDURANCE));
    }

    @Test
    void serverIgnoresUnknownAndUnlearnedSkillsFromTheClientsSlots() {
        SwordSkillTest.ready(1, SLASH, "Sword_Skill_Nothing"); // an id in saved data that names no skill
        // Only the server copy loses the skill, so the client still has it in slot 1 and sends it.
        Game.player().getData(ModPlayerHaveSkills.LEARNED_SKILLS).removeSkill(SLASH);
        assertEquals(List.of("[packet] UseSkillPacket[skillId=Sword_Skill_Slash] -> server"), Game.run("key Z"));
        assertEquals(List.of("[packet] UseSkillPacket[skillId=Sword_Skill_Nothing] -> server"), Game.run("key X"));
        // Neither use got through: no cooldown packet came back and endurance stayed at 100.
        assertEquals(100.0, Game.player().getData(ModPlayerEnergy.CURRENT_ENDURANCE));
    }
}

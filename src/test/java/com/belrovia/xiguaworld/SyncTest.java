/*
 * Checks that the client's copies of player data follow the server, including on the new client
 * player made after a dimension change or respawn. It also checks that endurance regains a tenth
 * per tick up to its maximum and is sent once every twenty ticks. assertSynced compares the sword
 * grade and endurance of the server player and the client player.
 */
package com.belrovia.xiguaworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrovia.xiguaworld.client.ModSkillCooldownManager;
import com.belrovia.xiguaworld.player.ModPlayerEnergy;
import com.belrovia.xiguaworld.player.ModPlayerHaveSkills;
import com.belrovia.xiguaworld.player.ModPlayerMagicUses;
import com.belrovia.xiguaworld.player.ModPlayerSkillSlots;
import com.belrovia.xiguaworld.player.ModPlayerSwordGrade;

import java.util.List;

import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The clientbound packets keep the client's copies; endurance regeneration and its sync. */
class SyncTest {
    @BeforeEach
    void start() {
        Game.newWorld();
    }

    @Test
    void clientCopiesFollowTheServerAlsoOnTheNewClientPlayerAfterADimensionChangeOrRespawn() {
        Game.run("tick 121");
        Game.learn("Life_Magic_Light");
        Game.equip(1, "Life_Magic_Light");
        Game.player().setData(ModPlayerSwordGrade.SWORD_GRADE, 2);
        // Z uses Light from slot 1, then time passes so that regeneration and the cooldown run.
        Game.run("key Z", "tick 20");
        assertEquals(List.of("Life_Magic_Light"), Game.client().getData(ModPlayerHaveSkills.LEARNED_SKILLS).getSkills());
        assertEquals(100, ModSkillCooldownManager.getCooldown("Life_Magic_Light").getCurrentCooldown());
        assertEquals(1, Game.client().getData(ModPlayerMagicUses.MAGIC_USES));
        assertSynced();
        Game.run("dimension the_nether"); // the client makes a new player, with no data
        assertEquals(List.of("Life_Magic_Light"), Game.client().getData(ModPlayerHaveSkills.LEARNED_SKILLS).getSkills());
        // The slot contents are sent again to the new client player.
        assertEquals("Life_Magic_Light", Game.client().getData(ModPlayerSkillSlots.SKILL_SLOTS).getSlots().get(1));
        assertSynced();
        // A 100-damage hit kills the player, and the check is repeated on the respawned client
        // player.
        assertTrue(Game.printed(Game.run("hit " + Game.spawn("minecraft:zombie", 0, 64, 2) + " 100"), "[respawn]"));
        assertSynced();
    }

    private static void assertSynced() {
        Player server = Game.player();
        Player client = Game.client();
        // The 2 set on the server at the start.
        assertEquals(2, client.getData(ModPlayerSwordGrade.SWORD_GRADE));
        assertEquals(server.getData(ModPlayerEnergy.CURRENT_ENDURANCE), client.getData(ModPlayerEnergy.CURRENT_ENDURANCE));
    }

    @Test
    void enduranceRegainsATenthPerTickUpToMaxAndIsSentOnceEveryTwentyTicks() {
        Game.player().setData(ModPlayerEnergy.CURRENT_ENDURANCE, 50.0);
        List<String> lines = Game.run("tick 20");
        // 50 + 20 ticks x 0.1 = 52.
        assertEquals(52.0, ModPlayerEnergy.getCurrentEndurance(Game.player()), 1e-9);
        assertEquals(1, lines.stream().filter(line -> line.contains("SyncPlayerStatsPacket")).count());
        double client = Game.client().getData(ModPlayerEnergy.CURRENT_ENDURANCE);
        // The client holds the value sent at some tick within those twenty, so it is above 50 and
        // at most 52.
        assertTrue(client > 50.0 && client <= 52.0 + 1e-9, "client " + client);
        Game.player().setData(ModPlayerEnergy.CURRENT_ENDURANCE, 99.95);
        Game.run("tick 2");
        // 99.95 + 0.1 would be 100.05, but the value is capped at 100.
        assertEquals(100.0, ModPlayerEnergy.getCurrentEndurance(Game.player()), 1e-9);
    }
}

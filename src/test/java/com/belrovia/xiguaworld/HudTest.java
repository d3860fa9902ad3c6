/*
 * Seeds endurance and an equipped Light skill on the server player, syncs them, then renders HUD
 * frames and checks the printed draw calls. The frame shows the endurance percentage, the bar,
 * four slot backgrounds and the skill icon; after a cast from slot 2, a dark overlay with the
 * seconds left counts down on client ticks and disappears when the cooldown ends.
 */
package com.belrovia.xiguaworld;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrovia.xiguaworld.network.ModNetworkMessages;
import com.belrovia.xiguaworld.player.ModPlayerEnergy;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The endurance bar and the skill slot HUD on RenderGuiEvent.Post, cooldowns on ClientTickEvent.Post. */
class HudTest {
    @BeforeEach
    void start() {
        Game.newWorld();
        Game.run("tick 121"); // cooldowns left by an earlier test run out
    }

    @Test
    void hudDrawsEnduranceSlotsIconsAndACooldownThatCountsDownOnClientTicks() {
        Game.player().setData(ModPlayerEnergy.MAX_ENDURANCE, 120.0);
        Game.player().setData(ModPlayerEnergy.CURRENT_ENDURANCE, 30.0);
        // Stats set on the server player must be sent before the client HUD can show them.
        ModNetworkMessages.sendPlayerStatsToPlayer(Game.player());
        Game.learn("Life_Magic_Light");
        Game.equip(2, "Life_Magic_Light");
        List<String> frame = Game.run("render");
        // 30 of 120 endurance is 25%.
        assertTrue(Game.printed(frame, "[draw] text \"25% / 100%\""), frame::toString);
        assertTrue(frame.contains("[draw] blit xigua_world:textures/gui/hud/endurance_bar.png 33,445 24x16"));
        // The four slot backgrounds sit 24 pixels apart at x 236, 260, 284 and 308, all at y 430;
        // slot 2 is the one at 260.
        for (int x = 236; x <= 308; x += 24) {
            assertTrue(frame.contains("[draw] blit xigua_world:textures/gui/hud/empty_slot.png " + x + ",430 20x20"));
        }
        assertTrue(frame.contains("[draw] blit xigua_world:textures/gui/skills/life_magic/light.png 260,430 20x20"));
        // Before any cast, no slot draws a cooldown overlay.
        assertFalse(Game.printed(frame, "fill"));
        // Key X casts the skill in slot 2.
        frame = Game.run("key X", "render");
        assertTrue(frame.contains("[draw] fill 260,430 280,450 #B4000000"), frame::toString);
        // With the full 120-tick cooldown left the slot shows 6; after 101 more ticks, 19 are left
        // and it shows 1, which fits whole seconds of 20 ticks rounded up.
        assertTrue(frame.contains("[draw] text \"6\" 267,435 #FFFFFF"));
        assertTrue(Game.run("tick 101", "render").contains("[draw] text \"1\" 267,435 #FFFFFF"));
        // Nineteen more ticks end the cooldown, and the overlay goes away.
        assertFalse(Game.printed(Game.run("tick 19", "render"), "fill"));
    }
}

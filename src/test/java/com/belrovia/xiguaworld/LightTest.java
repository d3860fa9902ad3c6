/*
 * Tests Life Magic Light cast from slot key Z, which is slot 1 here. A cast places a level 15
 * light block where the player looks, starts a 120-tick cooldown and counts one magic use. The
 * light is removed on the 101st tick after the cast. If that spot is taken, the first free block
 * among six neighbours in a fixed order is used instead. A dimension change removes the old
 * dimension's light at once.
 */
package com.belrovia.xiguaworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrovia.xiguaworld.player.ModPlayerMagicUses;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Life Magic Light from its slot key; LightTracker's expiry and dimension change. */
class LightTest {
    @BeforeEach
    void start() {
        Game.newWorld();
        Game.run("tick 121"); // a cooldown or light left by an earlier test (same player id) runs out
        Game.learn("Life_Magic_Light");
        Game.equip(1, "Life_Magic_Light");
    }

    @Test
    void aCastLightsWhereThePlayerLooksForAHundredTicksThenCoolsDownFor120() {
        List<String> cast = Game.run("key Z");
        // The player's starting view in a new world puts the light at 0,65,5.
        assertTrue(cast.contains("[block] overworld 0,65,5 minecraft:light[level=15]"), cast::toString);
        assertEquals(15, Game.player().level().getBlockState(new BlockPos(0, 65, 5)).getValue(BlockStateProperties.LEVEL));
        assertTrue(Game.printed(cast, "SyncSkillCooldownPacket[skillId=Life_Magic_Light, cooldownTicks=120"));
        assertEquals(1, Game.player().getData(ModPlayerMagicUses.MAGIC_USES));
        // A second cast during the cooldown is refused with a chat message and places nothing.
        assertTrue(Game.run("key Z").contains("[chat] You cannot use this skill right now."));
        // No block changes for 100 ticks; the 101st tick after the cast removes the light.
        assertFalse(Game.printed(Game.run("tick 100"), "[block]"));
        assertTrue(Game.run("tick 1").contains("[block] overworld 0,65,5 minecraft:air"));
        // At 119 ticks after the cast the key still does nothing; one more tick, 120 in all, ends
        // the cooldown and the cast works again.
        assertFalse(Game.printed(Game.run("tick 18", "key Z"), "[block]"));
        assertTrue(Game.printed(Game.run("tick 1", "key Z"), "[block] overworld 0,65,5 minecraft:light"));
    }

    @Test
    void aTakenSpotUsesTheFirstFreeNeighbourUpDownNorthSouthEastWestElseNothing() {
        Game.run("tp 0.5 63.5 0.5", "setblock 0 65 0 minecraft:stone"); // the eyes are in the stone
        // Neighbours are tried in this order: up, down, north (-z), south (+z), east (+x), west
        // (-x); each round puts stone on the spot just lit, so the next cast falls through to the
        // next neighbour, and 121 ticks clear the cooldown in between.
        for (String pos : List.of("0,66,0", "0,64,0", "0,65,-1", "0,65,1", "1,65,0", "-1,65,0")) {
            assertTrue(Game.run("key Z").contains("[block] overworld " + pos + " minecraft:light[level=15]"), pos);
            // a light replaced by another block is left alone when its time is up
            Game.run("setblock " + pos.replace(',', ' ') + " minecraft:stone", "tick 121");
        }
        // With the eye block and all six neighbours filled, the cast places nothing.
        assertFalse(Game.printed(Game.run("key Z"), "[block]"));
        // nothing placed, so no magic use and no cooldown either
        assertEquals(6, Game.player().getData(ModPlayerMagicUses.MAGIC_USES));
        // Clearing the up neighbour makes it the first choice again.
        assertTrue(Game.run("setblock 0 66 0 minecraft:air", "key Z").contains("[block] overworld 0,66,0 minecraft:light[level=15]"));
    }

    @Test
    void aDimensionChangeClearsTheOldDimensionsLightAndTheSlotKeysStillWork() {
        Game.run("key Z");
        // Changing dimension removes the overworld light at once, without waiting for its 100
        // ticks.
        assertTrue(Game.run("dimension the_nether").contains("[block] overworld 0,65,5 minecraft:air"));
        // After the cooldown, the same cast lights the same coordinates in the nether.
        assertTrue(Game.printed(Game.run("tick 120", "key Z"), "[block] the_nether 0,65,5 minecraft:light[level=15]"));
        assertTrue(Game.player().level().getBlockState(new BlockPos(0, 65, 5)).is(Blocks.LIGHT));
    }
}

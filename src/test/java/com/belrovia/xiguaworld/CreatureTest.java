/*
 * Spawns a Mercuryxigua creature in a fresh world, lets 100 ticks pass, and checks through the
 * printed entity listing and the entity object itself that it stays on its spawn point at full
 * health, has zero movement speed, carries a fixed list of four goals, accepts neither mod item as
 * food and produces no offspring.
 */
package com.belrovia.xiguaworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrovia.xiguaworld.entity.custom.MercuryxiguaCreature;
import com.belrovia.xiguaworld.item.ModItems;

import java.util.List;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The Mercuryxigua creature. */
class CreatureTest {
    @BeforeEach
    void start() {
        Game.newWorld();
    }

    @Test
    void mercuryxiguaHasTenHealthNeverMovesAndNeverBreeds() {
        // Game.spawn runs the spawn command and reads the entity number between '#' and the next
        // space of its first printed line.
        int id = Game.spawn("xigua_world:mercuryxigua_creature", 3, 64, 3);
        List<String> lines = Game.run("tick 100", "entities");
        // The unchanged position 3.00,64.00,3.00 after 100 ticks shows the creature never moved,
        // and 10.0/10.0 pins both current and maximum health.
        assertTrue(lines.contains("[entity] #" + id + " xigua_world:mercuryxigua_creature at 3.00,64.00,3.00 health 10.0/10.0 effects []"), lines::toString);
        MercuryxiguaCreature creature = (MercuryxiguaCreature) Game.entity(id);
        assertEquals(0.0, creature.getAttributeValue(Attributes.MOVEMENT_SPEED));
        // The goal classes are compared as an ordered list, so an added, removed or reordered goal
        // fails this assertion.
        assertEquals(List.of(FloatGoal.class, RandomStrollGoal.class, LookAtPlayerGoal.class, RandomLookAroundGoal.class),
                creature.goalSelector.getAvailableGoals().stream().map(goal -> goal.getGoal().getClass()).toList());
        for (ItemStack food : List.of(new ItemStack(ModItems.MERCURY_XIGUA.get()), new ItemStack(ModItems.MERCURY_XIGUA_SEEDS.get()))) {
            assertFalse(creature.isFood(food));
        }
        // Even with the creature offered as its own mate, no offspring comes back.
        assertNull(creature.getBreedOffspring(Game.player().serverLevel(), creature));
    }
}

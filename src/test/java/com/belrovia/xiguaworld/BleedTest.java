package com.belrovia.xiguaworld;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrovia.xiguaworld.player.playerskills.swordskills.BleedTracker;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The bleed behind Abyssal Slash: a new bleed on a bleeding target keeps the longer time and the newer damage. */
class BleedTest {
    @BeforeEach
    void start() {
        Game.newWorld();
    }

    @Test
    void aSecondBleedKeepsTheLongerDurationAndTakesTheNewestDamage() {
        int zombie = Game.spawn("minecraft:zombie", 0, 64, 2);
        BleedTracker.applyBleed((LivingEntity) Game.entity(zombie), 1.0, 40);
        BleedTracker.applyBleed((LivingEntity) Game.entity(zombie), 3.0, 5);
        List<String> lines = Game.run("tick 45");
        // the hurt cool-down lets a hit through every 10 ticks: 4 in 40 ticks, 1 in 5
        assertTrue(lines.stream().filter(line -> line.startsWith("[hurt] #" + zombie + " minecraft:zombie took 3.00 (magic)")).count() > 1, lines::toString);
        assertFalse(Game.printed(lines, "took 1.00"));
    }
}

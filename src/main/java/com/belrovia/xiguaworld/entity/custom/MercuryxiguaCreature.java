/*
 * Passive animal that cannot be fed or bred and only floats, idly looks around, and glances at
 * nearby players.
 */
package com.belrovia.xiguaworld.entity.custom;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class MercuryxiguaCreature extends Animal {

    public MercuryxiguaCreature(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean isFood(ItemStack stack) {
        // Since no item counts as food, feeding can never start breeding.
        return false;
    }

    @Override
    protected void registerGoals() {
        // Lower numbers take priority; FloatGoal at 0 keeps it swimming at the surface over
        // anything else.
        this.goalSelector.addGoal(0,new FloatGoal(this));
        // With a speed modifier of 0.0, the wander is requested at zero speed.
        this.goalSelector.addGoal(1, new RandomStrollGoal(this,0.0d));
        // Players within 2 blocks, chosen with chance 0.9 whenever the goal checks whether to
        // start.
        this.goalSelector.addGoal(2,new LookAtPlayerGoal(this,Player.class,2f,0.9f));
        this.goalSelector.addGoal(3,new RandomLookAroundGoal(this));
    }

    @Override
    public @Nullable AgeableMob getBreedOffspring(ServerLevel serverLevel, AgeableMob ageableMob) {
        // Returning null means breeding yields no offspring.
        return null;
    }
}

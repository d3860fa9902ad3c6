// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: walks to the target and hits it when in reach, every 20 ticks.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;
    private int ticksUntilNextAttack;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = mob.getTarget();
        return target != null && target.isAlive();
    }

    @Override
    public void start() {
        ticksUntilNextAttack = 0;
    }

    @Override
    public void tick() {
        LivingEntity target = mob.getTarget();
        if (target == null) {
            return;
        }
        mob.getLookControl().setLookAt(target);
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        // Reach in this stub is a center distance of twice the width plus 0.5; Minecraft instead
        // tests whether the mob's attack box touches the target's box.
        if (mob.distanceTo(target) <= mob.getType().getWidth() * 2.0 + 0.5) {
            mob.getNavigation().stop();
            if (ticksUntilNextAttack == 0) {
                ticksUntilNextAttack = 20;
                mob.swing(InteractionHand.MAIN_HAND);
                mob.doHurtTarget(target);
            }
        } else {
            mob.getNavigation().moveTo(target, speedModifier);
        }
    }

    @Override
    public void stop() {
        mob.getNavigation().stop();
    }
}

// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: straight-line walking to a point at the mob's speed.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 destination;
    private double speedModifier;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean moveTo(double x, double y, double z, double speedModifier) {
        // The y argument is ignored and the mob keeps its height; the game finds a path through
        // blocks and returns false when none exists.
        this.destination = new Vec3(x, mob.getY(), z);
        this.speedModifier = speedModifier;
        return true;
    }

    public boolean moveTo(Entity entity, double speedModifier) {
        return moveTo(entity.getX(), entity.getY(), entity.getZ(), speedModifier);
    }

    public void stop() {
        destination = null;
    }

    public void tick() {
        if (destination == null) {
            return;
        }
        Vec3 toGo = destination.subtract(mob.position());
        double step = mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier;
        if (toGo.length() <= step || step <= 0) {
            if (step > 0) {
                mob.setPos(destination.x, destination.y, destination.z);
            }
            destination = null;
            return;
        }
        Vec3 next = mob.position().add(toGo.normalize().scale(step));
        mob.setPos(next.x, next.y, next.z);
        mob.setYRot((float) Math.toDegrees(Math.atan2(toGo.z, toGo.x)) - 90.0F);
        mob.yBodyRot = mob.getYRot();
    }
}

// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: a thrown projectile: moves, falls, and hits the first block or living non-owner in its way.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
        this(type, level);
        setPos(x, y, z);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, shooter.getX(), shooter.getEyeY() - 0.1, shooter.getZ(), level);
        setOwner(shooter);
    }

    @Override
    public void tick() {
        super.tick();
        Vec3 from = position();
        Vec3 to = from.add(getDeltaMovement());
        HitResult hit = level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (hit.getType() != HitResult.Type.MISS) {
            to = hit.getLocation();
        }
        double nearest = Double.MAX_VALUE;
        for (Entity entity : level().getEntities(this, new net.minecraft.world.phys.AABB(from, to).inflate(1.0), this::canHitEntity)) {
            Vec3 at = entity.getBoundingBox().inflate(0.3).clip(from, to).orElse(null);
            if (at != null && from.distanceTo(at) < nearest) {
                nearest = from.distanceTo(at);
                hit = new EntityHitResult(entity, at);
            }
        }
        if (hit.getType() != HitResult.Type.MISS) {
            onHit(hit);
            if (isRemoved()) {
                return;
            }
        }
        setPos(to.x, to.y, to.z);
        // Drag is always 0.99 here, even in water; the game slows projectiles in water by 0.8 each
        // tick instead.
        setDeltaMovement(getDeltaMovement().scale(0.99).add(0, -getDefaultGravity(), 0));
    }

    protected double getDefaultGravity() {
        return 0.03;
    }
}

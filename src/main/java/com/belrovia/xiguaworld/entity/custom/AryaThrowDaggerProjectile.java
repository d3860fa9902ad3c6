/*
 * Thrown dagger that is fired from an owner or from a bare position. It turns to face its velocity
 * both when launched and after every tick's movement. It deals fixed damage to entities it strikes
 * and removes itself on any hit.
 */
package com.belrovia.xiguaworld.entity.custom;

import com.belrovia.xiguaworld.entity.ModEntityTypes;
import com.belrovia.xiguaworld.item.ModItems;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class AryaThrowDaggerProjectile extends ThrowableItemProjectile {
    /**
     * Entity-type factory form, used when the game creates the entity without a shooter.
     */
    public AryaThrowDaggerProjectile(EntityType<? extends ThrowableItemProjectile> entityType, Level level) {
        super(entityType, level);
    }
    // 可以输入实体
    public AryaThrowDaggerProjectile(Level level, LivingEntity shooter) {
        // The shooter becomes the owner and is later credited in the thrown damage source.
        super(ModEntityTypes.ARYA_THROW_DAGGER.get(), shooter, level);
    }

    // 不可以输入实体
    public AryaThrowDaggerProjectile(Level level, double x, double y, double z) {
        // No owner is set here, so getOwner() passes null to the damage source on hit.
        super(ModEntityTypes.ARYA_THROW_DAGGER.get(), x, y, z, level);
    }

    // 发射时根据速度更新朝向
    @Override
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        super.shoot(x, y, z, velocity, inaccuracy);

        // 计算新的方向
        updateRotationFromMovement();
    }

    // 更新旋转
    private void updateRotationFromMovement() {
        double x = this.getDeltaMovement().x;
        double y = this.getDeltaMovement().y;
        double z = this.getDeltaMovement().z;

        // Yaw comes from atan2(x, z) in degrees: motion along +z gives 0 and motion along +x gives
        // 90.
        this.setYRot((float) (Mth.atan2(x, z) * 180.0 / Math.PI));
        // Pitch is offset by 90, so level flight gives 90, straight up gives 180 and straight down
        // gives 0. This fits a model that points along its vertical axis.
        this.setXRot((float) (Mth.atan2(y, Math.sqrt(x * x + z * z)) * 180.0 / Math.PI)+90);

        // Copying the new angles into the previous-tick fields stops rendering from interpolating
        // out of the old rotation.
        this.yRotO = this.getYRot();
        this.xRotO = this.getXRot();
    }

    // 默认物品
    @Override
    protected Item getDefaultItem() {
        return ModItems.ARYA_THROW_DAGGER.get();
    }

    // 实体命中效果
    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        // The damage is a flat 6 whatever the speed; whether hurt succeeds is not checked.
        float damage = 6.0f;
        DamageSource damagesource = damageSources().thrown(this, this.getOwner());
        result.getEntity().hurt(damagesource, damage);
        // Status byte 3 is sent to the clients tracking this dagger.
        this.level().broadcastEntityEvent(this, (byte)3);
    }

    @Override
    protected void onHit(HitResult result) {
        // super.onHit sends entity hits to onHitEntity, so damage lands before the discard. Block
        // hits remove the dagger as well.
        super.onHit(result);
        this.discard(); // 命中时移除飞镖
    }

    // 自动修正方向
    @Override
    public void tick() {
        // super.tick moves the dagger first, so the angles below follow the updated velocity. As
        // gravity bends the path, the pitch tips downward.
        super.tick();

        // 获取当前速度向量
        double dX = this.getDeltaMovement().x;
        double dY = this.getDeltaMovement().y;
        double dZ = this.getDeltaMovement().z;

        // 设置Yaw和Pitch角度
        this.setYRot((float) (Mth.atan2(dX, dZ) * 180.0 / Math.PI));
        this.setXRot((float) (Mth.atan2(dY, Math.sqrt(dX * dX + dZ * dZ)) * 180.0 / Math.PI)+90);

        this.yRotO = this.getYRot();
        this.xRotO = this.getXRot();

        // Only the client adds the crit trail: one particle per tick at the dagger's position,
        // with no velocity.
        if (this.level().isClientSide) {
                this.level().addParticle(ParticleTypes.CRIT,
                        this.getX(), this.getY(), this.getZ(), 0.0, 0.0, 0.0);
        }
    }
}

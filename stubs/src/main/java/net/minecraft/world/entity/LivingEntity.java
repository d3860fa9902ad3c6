// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: health, attributes, effects, hands and the damage rules of living things.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.main.Main;
import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private float health;
    private float lastHurt;
    public int invulnerableTime;
    public int hurtTime;
    public float yBodyRot;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private boolean dead;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type);
        this.health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE)
                .add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR).add(Attributes.STEP_HEIGHT)
                .add(Attributes.SAFE_FALL_DISTANCE).add(Attributes.FALL_DAMAGE_MULTIPLIER)
                .add(Attributes.JUMP_STRENGTH).add(Attributes.WATER_MOVEMENT_EFFICIENCY);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return attributes.getValue(attribute);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.clamp(health, 0.0F, getMaxHealth());
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && !isDeadOrDying();
    }

    /**
     * The game's hurt cool-down: a hit starts 20 ticks of it, and while more than 10 are left only
     * an amount above the last one counts, by the difference.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide || isDeadOrDying()) {
            return false;
        }
        float damage = amount;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) {
                return false;
            }
            damage = amount - lastHurt;
        } else {
            invulnerableTime = 20;
            hurtTime = 10;
        }
        lastHurt = amount;
        if (source.getEntity() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = tickCount;
        }
        // No armor, enchantment or resistance-effect reduction is applied in this stub, unlike
        // Minecraft; only the event's new damage counts.
        float dealt = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source, damage)).getNewDamage();
        if (dealt > 0.0F) {
            setHealth(health - dealt);
            Main.print(String.format("[hurt] %s took %.2f (%s), health %.1f/%.1f", this, dealt, source.getMsgId(), health, getMaxHealth()));
        }
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }

    public void die(DamageSource source) {
        if (dead) {
            return;
        }
        dead = true;
        if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) {
            dead = false;
            return;
        }
        Main.print("[death] " + this + " (" + source.getMsgId() + ")");
        // Removes the entity at once in this stub; Minecraft plays a 20-tick death animation
        // before removal.
        discard();
    }

    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    public boolean addEffect(MobEffectInstance effect) {
        // Replaces any effect of the same kind outright in this stub; Minecraft merges them,
        // keeping the stronger or longer one.
        activeEffects.put(effect.getEffect(), effect);
        Main.print("[effect] " + this + " " + effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect);
    }

    public Map<Holder<MobEffect>, MobEffectInstance> getActiveEffectsMap() {
        return activeEffects;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    /**
     * Does nothing in this stub; Minecraft starts the arm-swing animation.
     */
    public void swing(InteractionHand hand) {
    }

    public void startUsingItem(InteractionHand hand) {
    }

    public InteractionHand getUsedItemHand() {
        // Always the main hand in this stub; Minecraft reports the hand actually in use.
        return InteractionHand.MAIN_HAND;
    }

    /** Cool-down and effect timers, then this tick's movement along the ground (no gravity). */
    @Override
    public void tick() {
        super.tick();
        if (invulnerableTime > 0) {
            invulnerableTime--;
        }
        if (hurtTime > 0) {
            hurtTime--;
        }
        activeEffects.values().removeIf(effect -> !effect.tick());
        Vec3 motion = getDeltaMovement();
        if (motion.x != 0 || motion.z != 0) {
            setPos(getX() + motion.x, getY(), getZ() + motion.z);
            setDeltaMovement(Math.abs(motion.x) < 0.01 ? 0 : motion.x * 0.5, 0, Math.abs(motion.z) < 0.01 ? 0 : motion.z * 0.5);
        }
    }
}

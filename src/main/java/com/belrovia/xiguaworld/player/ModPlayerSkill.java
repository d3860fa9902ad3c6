/*
 * Abstract base for player skills: each instance carries final settings fixed at construction, and
 * subclasses implement canUse and execute. The shared helpers scale damage by the main-hand
 * weapon, apply a post-use penalty and play an arm swing. The penalty empties endurance, adds
 * debuffs and syncs the player's stats. Passive skills may override onPassiveTrigger to change
 * incoming damage; the default returns the damage unchanged.
 */
package com.belrovia.xiguaworld.player;

import com.belrovia.xiguaworld.network.ModNetworkMessages;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.protocol.game.ClientboundAnimatePacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public abstract class ModPlayerSkill {
    // 技能类型枚举
    public enum SkillType {
        ACTIVE,  // 主动技能
        PASSIVE  // 被动技能
    }

    private final String id;
    private final String weaponType;
    private final double enduranceCost;
    private final int requiredSwordGrade;
    private final int requiredMagicGrade;
    private final double cooldownSeconds; // 冷却时间（秒）
    private final SkillType skillType;    // 技能类型（主动/被动）
    private final double baseDamage;      // 技能的基础伤害参数


    /**
     * Values are stored exactly as given, with no range checks, so a negative cost or grade passes
     * through unchanged.
     */
    public ModPlayerSkill(String id, String weaponType, double enduranceCost,
                          int requiredSwordGrade, int requiredMagicGrade, double cooldownSeconds, SkillType skillType, double baseDamage) {
        this.id = id;
        this.weaponType = weaponType;
        this.enduranceCost = enduranceCost;
        this.requiredSwordGrade = requiredSwordGrade;
        this.requiredMagicGrade = requiredMagicGrade;
        this.cooldownSeconds = cooldownSeconds;
        this.skillType = skillType;
        this.baseDamage = baseDamage;
    }

    public String getWeaponType() {
        return weaponType;
    }

    public String getId() {
        return id;
    }

    public double getEnduranceCost() {
        return enduranceCost;
    }

    public int getRequiredSwordGrade() {
        return requiredSwordGrade;
    }

    public int getRequiredMagicGrade() {
        return requiredMagicGrade;
    }

    public double getCooldownSeconds() {
        return cooldownSeconds;
    }

    // 获取技能类型
    public SkillType getSkillType() {
        return skillType;
    }

    public double getBaseDamage() {
        return baseDamage;
    }

    /**
     * 检查玩家是否可以使用此技能
     */
    public abstract boolean canUse(Player player);

    /**
     * 执行技能效果
     */
    public abstract void execute(Player player);

    /**
     * 被动技能触发时调用的方法
     * 子类可以重写此方法来实现被动效果；返回玩家实际受到的伤害
     */
    public float onPassiveTrigger(Player player, DamageSource source, float amount) {
        // 默认不改变伤害，子类可以重写
        return amount;
    }

    /**
     * 计算技能伤害，根据主手武器的攻击伤害加成（倍率上限1.6）
     */
    protected double calculateFinalDamage(Player player, double baseDamage) {
        // 获取武器攻击伤害
        float weaponAttackDamage = 0.0F;
        ItemStack mainHand = player.getMainHandItem();
        // If the component is absent or has no attack-damage entry, weapon damage stays 0 and the
        // multiplier is 1.0.
        ItemAttributeModifiers modifiers = mainHand.get(DataComponents.ATTRIBUTE_MODIFIERS);

        if (modifiers != null) {
            for (ItemAttributeModifiers.Entry entry : modifiers.modifiers()) {
                if (entry.attribute().equals(Attributes.ATTACK_DAMAGE)) {
                    // Only the first attack-damage modifier counts, and its raw amount is used
                    // whatever its operation.
                    weaponAttackDamage = (float) entry.modifier().amount();
                    break;
                }
            }
        }

        // 伤害倍率 = 1 + 武器攻击伤害 / 10，最高1.6
        double multiplier = 1.0 + weaponAttackDamage / 10.0;
        // An amount of 4 gives a multiplier of 1.4, so base 10 deals 14. An amount of 8 gives 1.8,
        // capped to 1.6, for 16. No lower bound applies, so a negative amount gives a multiplier
        // below 1.
        multiplier = Math.min(multiplier, 1.6);
        return baseDamage * multiplier;
    }

    /**
     * 应用技能使用后的状态惩罚
     */
    protected void applyEndurancePenalty(Player player) {
        // 重置耐力为0
        ModPlayerEnergy.setCurrentEndurance(player, 0);

        // 应用减速效果（效果等级为放大等级+1）
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 1200, 4));

        // 应用失明效果
        player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 1200, 0));

        // 应用虚弱效果
        player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 1200, 4));

        // 更新客户端
        if (player instanceof ServerPlayer serverPlayer) {
            // The debuffs above last 1200 ticks (60 seconds). This send pushes the zeroed
            // endurance at once instead of at the next periodic sync.
            ModNetworkMessages.sendPlayerStatsToPlayer(serverPlayer);
        }
    }

    // 手臂挥舞动画的辅助方法
    protected void swingArm(Player player, InteractionHand hand) {
        player.swing(hand);
        // 确保在服务器端和其他客户端也能看到动画
        if (player instanceof ServerPlayer serverPlayer) {
            // This goes straight to the player's own connection in addition to swing(). Action 0
            // is the main-hand swing animation, action 3 the off-hand one.
            serverPlayer.connection.send(new ClientboundAnimatePacket(serverPlayer, hand == InteractionHand.MAIN_HAND ? 0 : 3));
        }
    }
}

/*
 * Server-side NeoForge event subscribers that drive sword skill state. On each player tick they
 * advance that player's cooldowns, the bleed tracker and any enabled IronWallStance. The same tick
 * auto-releases ChargedCounter or ArmorBreakSlash once its charge has run its maximum time. When a
 * server player takes damage, the amount passes through every enabled passive skill in turn and
 * the result is written back to the event. An active IronWallStance or a charging ChargedCounter
 * then reacts to the attacker.
 */
package com.belrovia.xiguaworld.player.playerskills.swordskills;

import com.belrovia.xiguaworld.player.ModPlayerPassiveSkills;
import com.belrovia.xiguaworld.player.ModPlayerSkill;
import com.belrovia.xiguaworld.player.ModPlayerSkillCooldowns;
import com.belrovia.xiguaworld.player.ModPlayerSkills;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * 剑技处理器
 * 处理剑技的实时效果（如碎甲效果）
 */
public class SwordSkillEventHandler {
    /**
     * 玩家 Tick 事件
     * 处理剑技状态更新
     */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();

        // 只在服务器端处理
        if (player.level().isClientSide()) {
            // Client-side tick events return here, so cooldowns and charges advance only on the
            // server.
            return;
        }

        // 获取冷却数据并更新
        ModPlayerSkillCooldowns.SkillCooldownData cooldownData =
            player.getData(ModPlayerSkillCooldowns.SKILL_COOLDOWNS);
        cooldownData.tick(player);

        // 更新流血效果
        BleedTracker.tick(player.level());

        // 更新铁壁架势状态
        ModPlayerPassiveSkills.PassiveSkillData passiveData =
            player.getData(ModPlayerPassiveSkills.PASSIVE_SKILLS);
        // Only enabled passives are checked, so an IronWallStance that is learned but not enabled
        // is not ticked.
        for (String skillId : passiveData.enabledPassiveSkills) {
            ModPlayerSkill skill = ModPlayerSkills.getSkill(skillId);
            if (skill instanceof IronWallStance ironWall) {
                ironWall.tick(player);
            }
        }

        // 更新蓄力反击
        ModPlayerSkill chargedCounter = ModPlayerSkills.getSkill("Sword_Skill_ChargedCounter");
        if (chargedCounter instanceof ChargedCounter cc && cc.isCharging()) {
            // Charge time is measured in wall-clock milliseconds, not game ticks, so it tracks
            // real time rather than the server's tick rate.
            long chargeDuration = System.currentTimeMillis() - cc.getChargeStartTime();
            if (chargeDuration >= cc.getMaxChargeTime()) {
                // Release fires once the held time reaches the maximum; with a 3000 ms limit, the
                // first tick at or past 3000 ms releases the charge.
                cc.releaseCharge(player);
            }
        }

        // 更新碎甲斩
        ModPlayerSkill armorBreakSlash = ModPlayerSkills.getSkill("Sword_Skill_ArmorBreakSlash");
        if (armorBreakSlash instanceof ArmorBreakSlash abs && abs.isCharging()) {
            long chargeDuration = System.currentTimeMillis() - abs.getChargeStartTime();
            if (chargeDuration >= abs.getMaxChargeTime()) {
                abs.releaseCharge(player);
            }
        }
    }

    /**
     * 生物受伤事件
     * 处理被动技能的触发
     */
    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent.Pre event) {
        // Only server players are handled; other living entities and client-side copies are
        // skipped.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        DamageSource source = event.getSource();
        float amount = event.getNewDamage();

        // 获取被动技能数据
        ModPlayerPassiveSkills.PassiveSkillData passiveData =
            player.getData(ModPlayerPassiveSkills.PASSIVE_SKILLS);

        // 遍历已启用的被动技能，触发它们的效果
        for (String skillId : passiveData.enabledPassiveSkills) {
            ModPlayerSkill skill = ModPlayerSkills.getSkill(skillId);
            if (skill != null) {
                // Each passive receives the amount returned by the one before it, so the order of
                // enabledPassiveSkills decides the result when several change damage. Unknown IDs
                // are skipped.
                amount = skill.onPassiveTrigger(player, source, amount);
            }
        }
        event.setNewDamage(amount);

        // 检查铁壁架势
        ModPlayerSkill ironWall = ModPlayerSkills.getSkill("Sword_Skill_IronWallStance");
        if (ironWall instanceof IronWallStance iw && iw.isActive()) {
            Entity attacker = source.getEntity();
            // Damage with no causing entity, such as falls or fire, gives no attacker to react to.
            if (attacker != null) {
                iw.onHitWhileActive(player, attacker);
            }
        }

        // 检查蓄力反击
        ModPlayerSkill chargedCounter = ModPlayerSkills.getSkill("Sword_Skill_ChargedCounter");
        if (chargedCounter instanceof ChargedCounter cc && cc.isCharging()) {
            Entity attacker = source.getEntity();
            if (attacker != null) {
                cc.onHitWhileCharging(player, attacker);
            }
        }
    }
}

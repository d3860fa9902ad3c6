/*
 * Passive counter skill that, when the owning player takes damage from a living attacker, gives
 * that attacker strong slowness and weakness and leaves the incoming damage unchanged. canUse
 * allows it only when the skill is both learned and enabled in the passive list. execute does
 * nothing; the work happens in onPassiveTrigger, which the damage handler calls with the running
 * damage amount. A 500 ms wall-clock gap between triggers and the most recent attacker are kept as
 * fields on the skill object.
 */
package com.belrovia.xiguaworld.player.playerskills.swordskills;

import com.belrovia.xiguaworld.network.ModNetworkMessages;
import com.belrovia.xiguaworld.player.ModPlayerHaveSkills;
import com.belrovia.xiguaworld.player.ModPlayerPassiveSkills;
import com.belrovia.xiguaworld.player.ModPlayerSkill;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * 镜返（Mirror Return）
 * 反击系被动技能
 * 效果：
 * - 受到生物攻击时触发
 * - 使攻击者获得2秒的强力减速和虚弱
 * - 两次触发间隔至少500毫秒
 */
public class MirrorReturn extends ModPlayerSkill {
    /**
     * Epoch milliseconds of the last successful trigger; the starting value of 0 lets the first
     * trigger pass.
     */
    private long lastActivationTime = 0;
    private Entity lastAttacker = null;
    
    public MirrorReturn() {
        super("Sword_Skill_MirrorReturn", "Sword", 0.0, 4, 0, 10.0,
              ModPlayerSkill.SkillType.PASSIVE, 0.0);
    }
    
    @Override
    public boolean canUse(Player player) {
        ModPlayerHaveSkills.SkillListData skillListData = player.getData(ModPlayerHaveSkills.LEARNED_SKILLS);
        if (!skillListData.hasSkill(getId())) {
            return false;
        }
        ModPlayerPassiveSkills.PassiveSkillData passiveData = player.getData(ModPlayerPassiveSkills.PASSIVE_SKILLS);
        return passiveData.isPassiveEnabled(getId());
    }
    
    @Override
    public void execute(Player player) {
        // 被动技能，不需要主动执行
    }
    
    @Override
    public float onPassiveTrigger(Player player, DamageSource source, float amount) {
        long currentTime = System.currentTimeMillis();
        // Within 500 ms of the last trigger the hit passes through untouched: after a trigger at
        // 1000 ms, nothing fires again until 1500 ms.
        if (currentTime - lastActivationTime < 500) {
            return amount;
        }
        
        Entity attacker = source.getEntity();
        if (!(attacker instanceof LivingEntity)) {
            return amount;
        }
        
        // The timestamp is set only after the attacker check, so damage from non-living sources
        // does not start the 500 ms gap.
        lastActivationTime = currentTime;
        lastAttacker = attacker;
        
        // 以同一伤害来源对玩家造成0点伤害
        player.hurt(source, 0);
        
        // 使攻击者获得减速和虚弱各2秒
        if (attacker instanceof LivingEntity livingAttacker) {
            // 40 ticks is 2 seconds, and amplifier 10 is effect level XI.
            livingAttacker.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 10));
            livingAttacker.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 40, 10));
        }
        
        if (player instanceof ServerPlayer serverPlayer) {
            ModNetworkMessages.sendPlayerStatsToPlayer(serverPlayer);
        }
        return amount;
    }
    
    public Entity getLastAttacker() {
        return lastAttacker;
    }
    
    public void clearLastAttacker() {
        lastAttacker = null;
    }
}

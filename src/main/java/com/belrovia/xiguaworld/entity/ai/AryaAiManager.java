package com.belrovia.xiguaworld.entity.ai;

import com.belrovia.xiguaworld.entity.custom.AryaEntity;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.player.Player;

/**
 * Installs Arya's goals. In a goal selector a lower number is a higher priority, whatever the
 * order the goals are added in.
 */
public class AryaAiManager {

    /**
     * Each Arya's own flee goal, so a hit reaches the Arya that was hit.
     */
    private static final Map<AryaEntity, AryaFleeWhenLowHealthGoal> fleeGoals = new WeakHashMap<>();
    public static void registerGoals(AryaEntity arya) {
        // 基础生存 - 优先级0
        arya.goalSelector.addGoal(0, new FloatGoal(arya));

        // 优先级1: 背刺攻击
        arya.goalSelector.addGoal(1, new AryaBackstabGoal(arya, 1.0));

        // 优先级3: 远程攻击（飞刀）
        arya.goalSelector.addGoal(3, new AryaRangedAttackGoal(arya, 0.8, 12.0F, 5.0F));

        // 优先级2: 逃跑（生命值低时）
        AryaFleeWhenLowHealthGoal fleeGoal = new AryaFleeWhenLowHealthGoal(arya, 0.7, 0.4F);
        fleeGoals.put(arya, fleeGoal);
        // Added after priority 3 but runs at priority 2, between backstab and ranged attack.
        arya.goalSelector.addGoal(2, fleeGoal);

        // 优先级4: 近身攻击
        arya.goalSelector.addGoal(4, new MeleeAttackGoal(arya, 1.0, true));

        // 优先级5: 随机漫步
        arya.goalSelector.addGoal(5, new RandomStrollGoal(arya, 0.5));

        // 优先级6: 看向玩家
        arya.goalSelector.addGoal(6, new LookAtPlayerGoal(arya, Player.class, 10.0F, 0.4F));

        // 优先级7: 随机看向周围
        arya.goalSelector.addGoal(7, new RandomLookAroundGoal(arya));

        // 目标选择
        arya.targetSelector.addGoal(1, new HurtByTargetGoal(arya));
    }

    /**
     * Does nothing for an Arya whose goals were never registered.
     */
    public static void setHasBeenAttacked(AryaEntity arya, boolean attacked) {
        AryaFleeWhenLowHealthGoal fleeGoal = fleeGoals.get(arya);
        if (fleeGoal != null) {
            fleeGoal.setHasBeenAttacked(attacked);
        }
    }

}

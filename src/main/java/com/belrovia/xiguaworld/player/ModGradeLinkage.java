/*
 * Keeps a player's grade, maximum endurance and combat power consistent with each other.
 * recalculateAllPlayerStats rebuilds maximum endurance from the stored grade and the sword and
 * magic grades, then computes combat power from it. It lets updateGrade derive a grade from that
 * power, and finally syncs to the client and logs. A grade change in updateGrade rebuilds maximum
 * endurance once more, because the grade is part of that formula.
 */
package com.belrovia.xiguaworld.player;

import com.belrovia.xiguaworld.network.ModNetworkMessages;
import com.belrovia.xiguaworld.xiguaworld;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * 耐力品阶联动管理器
 * 负责品阶、战力、最大耐力之间的联动更新
 */
public class ModGradeLinkage {
    
    /**
     * 重新计算玩家的所有属性（品阶、战力、最大耐力）
     */
    public static void recalculateAllPlayerStats(Player player) {
        // 1. 首先重新计算并更新最大耐力
        updateMaxEndurance(player);
        
        // 2. 然后重新计算战力和品阶
        double combatPower = ModCombatPowerCalculator.calculateCombatPower(player);
        // Combat power is computed once, before this call, and is not recomputed after a grade
        // change. For example, grade 1 with sword 2 and magic 2 gives max 180 and power
        // 180+225+148=553, which maps to grade 2. Max then becomes 330, while 553 is the power
        // that gets logged.
        updateGrade(player, combatPower);
        
        // 3. 同步数据到客户端
        if (player instanceof ServerPlayer serverPlayer) {
            ModNetworkMessages.sendPlayerStatsToPlayer(serverPlayer);
        }
        
        xiguaworld.LOGGER.info("Player {} stats recalculated - Grade: {}, Sword: {}, Magic: {}, MaxEndurance: {}, CombatPower: {}", 
            player.getName().getString(),
            player.getData(ModPlayerGrade.GRADE),
            player.getData(ModPlayerSwordGrade.SWORD_GRADE),
            player.getData(ModPlayermagicGrade.MAGIC_GRADE),
            player.getData(ModPlayerEnergy.MAX_ENDURANCE),
            combatPower);
    }
    
    /**
     * 更新玩家的最大耐力值
     */
    public static void updateMaxEndurance(Player player) {
        // 基础耐力值
        double baseMaxEndurance = 100.0;
        
        // 获取各项属性
        int grade = player.getData(ModPlayerGrade.GRADE);
        int swordGrade = player.getData(ModPlayerSwordGrade.SWORD_GRADE);
        int magicGrade = player.getData(ModPlayermagicGrade.MAGIC_GRADE);
        
        // 品阶加成：每品额外+150 耐力
        double gradeBonus = (grade - 1) * 150.0;
        
        // 剑品加成：每品 +20 耐力
        double swordGradeBonus = swordGrade * 20.0;
        
        // 魔法品加成：每品 +20 耐力
        double magicGradeBonus = magicGrade * 20.0;
        
        // 计算新的最大耐力
        double newMaxEndurance = baseMaxEndurance + gradeBonus + swordGradeBonus + magicGradeBonus;
        
        // 获取当前耐力
        double currentEndurance = ModPlayerEnergy.getCurrentEndurance(player);
        
        // 设置新的最大耐力
        player.setData(ModPlayerEnergy.MAX_ENDURANCE, newMaxEndurance);
        
        // 如果当前耐力值超过了新的最大值，则将其设置为最大值
        if (currentEndurance > newMaxEndurance) {
            // Current endurance is read before the new maximum is stored and is lowered only when
            // it exceeds that maximum. A raised maximum leaves current endurance as it was.
            ModPlayerEnergy.setCurrentEndurance(player, newMaxEndurance);
        }
    }
    
    /**
     * 更新玩家品阶
     * 根据总战力计算并更新玩家品阶
     */
    public static void updateGrade(Player player, double combatPower) {
        int currentGrade = player.getData(ModPlayerGrade.GRADE);
        int newGrade = ModCombatPowerCalculator.calculateGradeFromCombatPower(combatPower);
        
        // 如果品阶发生变化，更新品阶
        if (newGrade != currentGrade) {
            player.setData(ModPlayerGrade.GRADE, newGrade);
            xiguaworld.LOGGER.info("Player {} grade changed from {} to {} (Combat Power: {})", 
                player.getName().getString(), currentGrade, newGrade, combatPower);
            
            // 更新最大耐力（因为品阶影响最大耐力）
            updateMaxEndurance(player);
        }
    }
}

/*
 * Computes a player's combat power as maximum endurance plus cumulative sword and magic grade
 * bonuses, and hands the power-to-grade mapping to ModCombatPowerCalculator.
 */
package com.belrovia.xiguaworld.player;

import net.minecraft.world.entity.player.Player;

public class ModPlayerCombatPowerCalculator {
    
    /**
     * The index is the grade, and a grade's bonus is the sum of entries 1 through that grade:
     * sword grade 3 gives 30+195+195=420, and grade 5 gives 1910.
     */
    private static final int[] SWORD_GRADES_CONTRIBUTIONS = {
        0,
        30,
        195,
        195,
        440,
        1050
    };
    
    private static final int[] MAGIC_GRADES_CONTRIBUTIONS = {
        0,
        18,
        130,
        130,
        286,
        560
    };
    
    /**
     * Dividing by 15 and multiplying by 15 leaves maximum endurance unchanged up to rounding. A
     * player with max 180, sword 2 and magic 2 therefore scores 180+225+148=553.
     */
    public static double calculateCombatPower(Player player) {
        // 从玩家数据中获取相关信息
        double maxEndurance = player.getData(ModPlayerEnergy.MAX_ENDURANCE);
        int swordGrade = player.getData(ModPlayerSwordGrade.SWORD_GRADE);
        int magicGrade = player.getData(ModPlayermagicGrade.MAGIC_GRADE);
        
        // 计算最大耐力贡献
        double enduranceContribution = (maxEndurance / 15.0) * 15.0;
        
        // 计算剑术品阶贡献
        int swordContribution = getSwordGradeContribution(swordGrade);
        
        // 计算魔法品阶贡献
        int magicContribution = getMagicGradeContribution(magicGrade);
        
        // 总战力 = 最大耐力贡献 + 剑术品阶贡献 + 魔法品阶贡献
        double totalCombatPower = enduranceContribution + swordContribution + magicContribution;
        
        return totalCombatPower;
    }
    
    public static int getSwordGradeContribution(int swordGrade) {
        // 累加从1到当前品阶的所有贡献
        int totalContribution = 0;
        // The length check caps any grade above 5 at the grade-5 total, and a grade of 0 or below
        // skips the loop and gives 0.
        for (int i = 1; i <= swordGrade && i < SWORD_GRADES_CONTRIBUTIONS.length; i++) {
            totalContribution += SWORD_GRADES_CONTRIBUTIONS[i];
        }
        return totalContribution;
    }

    public static int getMagicGradeContribution(int magicGrade) {
        // 累加从1到当前品阶的所有贡献
        int totalContribution = 0;
        for (int i = 1; i <= magicGrade && i < MAGIC_GRADES_CONTRIBUTIONS.length; i++) {
            totalContribution += MAGIC_GRADES_CONTRIBUTIONS[i];
        }
        return totalContribution;
    }
    
    // 根据战力计算玩家品阶 - 委托给ModCombatPowerCalculator
    public static int calculateGradeFromCombatPower(double combatPower) {
        return ModCombatPowerCalculator.calculateGradeFromCombatPower(combatPower);
    }
}

package com.belrovia.xiguaworld.player;

import net.minecraft.world.entity.player.Player;

/**
 * 战力计算工具类
 * 战力 = 最大耐力 ÷ 15 × 15 + 各品阶剑术战力总和 + 各品阶魔法战力总和
 */
public class ModCombatPowerCalculator {
    
    // 各品阶剑术战力加成表，从1品累加到当前品阶
    private static final int[] SWORD_GRADE_CONTRIBUTIONS = {
        0,      // 0品不存在
        30,     // 1品
        195,    // 2品
        195,    // 3品
        440,    // 4品
        1050    // 5品
    };
    
    // 各品阶魔法战力加成表，从1品累加到当前品阶
    private static final int[] MAGIC_GRADE_CONTRIBUTIONS = {
        0,   // 0品不存在
        18,  // 1品
         130, // 2品
        130,  // 3品
        286,  // 4品
        560   // 5品
    };
    
    /**
     * 计算玩家当前战力
     * @param player 玩家实体
     * @return 当前战力值
     */
    public static double calculateCombatPower(Player player) {
        // 从玩家数据中获取相关信息
        double maxEndurance = player.getData(ModPlayerEnergy.MAX_ENDURANCE);
        // Sword and magic grades are summed through the tables below. A player with 100 max
        // endurance and both grades at 0 comes out at about 100 power, which is grade 1.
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
    
    /**
     * 获取剑术品阶的累计战力贡献
     * @param swordGrade 当前剑术品阶
     * @return 累计战力贡献
     */
    private static int getSwordGradeContribution(int swordGrade) {
        // 累加从1到当前品阶的所有贡献
        int totalContribution = 0;
        // This sums entries 1 through swordGrade, so grade 3 gives 30+195+195 = 420. A grade of 0
        // or below gives 0, and any grade above 5 stops at the table end, giving 1910.
        for (int i = 1; i <= swordGrade && i < SWORD_GRADE_CONTRIBUTIONS.length; i++) {
            totalContribution += SWORD_GRADE_CONTRIBUTIONS[i];
        }
        
        return totalContribution;
    }
    
    /**
     * 获取魔法品阶的累计战力贡献
     * @param magicGrade 当前魔法品阶
     * @return 累计战力贡献
     */
    private static int getMagicGradeContribution(int magicGrade) {
        // 累加从1到当前品阶的所有贡献
        int totalContribution = 0;
        // Magic follows the same rule: grade 3 gives 18+130+130 = 278, and any grade above 5 gives
        // 1124.
        for (int i = 1; i <= magicGrade && i < MAGIC_GRADE_CONTRIBUTIONS.length; i++) {
            totalContribution += MAGIC_GRADE_CONTRIBUTIONS[i];
        }
        
        return totalContribution;
    }
    
    /**
     * 根据战力计算玩家品阶（1-5品）
     */
    public static int calculateGradeFromCombatPower(double combatPower) {
        // Upper bounds are inclusive, so 350.0 is grade 1 and 350.5 is grade 2. Negative power
        // also gives 1, and the result is always between 1 and 5.
        if (combatPower <= 350.0) return 1;    // 1品：0-350战力
        else if (combatPower <= 800.0) return 2; // 2品：351-800战力
        else if (combatPower <= 1500.0) return 3; // 3品：801-1500战力
        else if (combatPower <= 2500.0) return 4; // 4品：1501-2500战力
        else return 5; // 5品：2501+战力
    }
}

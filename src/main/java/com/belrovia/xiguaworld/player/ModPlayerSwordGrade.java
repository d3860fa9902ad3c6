/*
 * Stores each player's sword grade, from 0 to 5, as an integer attachment and raises it using the
 * kill counts held by ModPlayerSwordKills. canUpgrade holds the threshold for each grade, which
 * are cumulative totals rather than kills since the last grade. tryUpgradeSwordGrade runs after
 * each counted kill. It loops so that one call can climb several grades, sending a client message
 * for each grade, and then has ModGradeLinkage recalculate the player's stats.
 */
package com.belrovia.xiguaworld.player;

import com.mojang.serialization.Codec;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModPlayerSwordGrade {
    /**
     * Grades run from 0 up to this value; canUpgrade returns false once it is reached.
     */
    public static final int MAX_SWORD_GRADE = 5; // 最高5阶

    private static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "xigua_world");

    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> SWORD_GRADE =
            ATTACHMENT_TYPES.register("sword_grade",
                    () -> AttachmentType.builder(() -> 0)
                            .serialize(Codec.INT)
                            .copyOnDeath()
                            .build());

    public static void register(IEventBus modEventBus) {
        ATTACHMENT_TYPES.register(modEventBus);
    }

    /**
     * 判断是否满足升级条件
     */
    public static boolean canUpgrade(int currentGrade, int normalKills, int bossKills) {
        // Thresholds are totals, not increments: going from grade 2 to 3 needs 350 normal kills
        // overall, not 350 more. Boss kills are checked separately from normal kills.
        return switch (currentGrade) {
            case 0 -> normalKills >= 100; // 累计100只普通怪
            case 1 -> normalKills >= 200; // 累计200只普通怪
            case 2 -> normalKills >= 350; // 累计350只普通怪
            case 3 -> normalKills >= 1200 && bossKills >= 1; // 累计1200只普通怪 + 1只Boss
            case 4 -> normalKills >= 2500 && bossKills >= 2; // 累计2500只普通怪 + 2只Boss
            default -> false; // 已满阶
        };
    }

    /**
     * 尝试升级剑技阶级（每次杀怪后调用）
     */
    public static void tryUpgradeSwordGrade(Player player) {
        // 获取当前剑技数据
        int currentGrade = player.getData(SWORD_GRADE);

        // 已满阶，直接返回
        if (currentGrade >= MAX_SWORD_GRADE) {
            return;
        }

        // 获取击杀数据
        ModPlayerSwordKills.KillData killData = player.getData(ModPlayerSwordKills.SWORD_KILLS);

        // 循环检查多级升级（支持连续升级）
        boolean upgraded = true;
        // For example, at grade 0 with 250 normal kills: the first pass reaches grade 1 (at least
        // 100), the second reaches grade 2 (at least 200), and the third fails at 350, which ends
        // the loop.
        while (upgraded && currentGrade < MAX_SWORD_GRADE) {
            upgraded = false;

            // 判断是否满足下一阶的升级条件
            if (canUpgrade(currentGrade, killData.normalKills(), killData.bossKills())) {
                currentGrade++;
                // Writing inside the loop means each grade is already stored when its message is
                // sent.
                player.setData(SWORD_GRADE, currentGrade);
                upgraded = true;

                // 客户端通知
                player.displayClientMessage(
                        Component.translatable("xiguaworld.grade.sword_upgrade", currentGrade),
                        false
                );

            }
        }
        // upgraded ends up false whenever the loop stops on a failed check, and stays true only
        // when it stops by reaching grade 5. So stats are recalculated whenever the stored grade
        // is above 0, even if this call changed nothing, and skipped only for a player still at
        // grade 0.
        if (upgraded || player.getData(SWORD_GRADE) > 0) {
            ModGradeLinkage.recalculateAllPlayerStats(player);
        }
    }

}

/*
 * Registers the per-player grade attachment, starting at 1, saved as an int and copied on death.
 * updateGrade computes combat power from the stored maximum endurance and passes it to
 * ModGradeLinkage.updateGrade, which may change the grade and rebuild maximum endurance.
 */
package com.belrovia.xiguaworld.player;

import com.mojang.serialization.Codec;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModPlayerGrade {
    public static final int MAX_GRADE = 5; // 最大品阶为5
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "xigua_world");

    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> GRADE = ATTACHMENT_TYPES.register(
            "grade", () -> AttachmentType.builder(() -> 1)
                    .serialize(Codec.INT)
                    .copyOnDeath()
                    .build()
    );


    public static void register(IEventBus eventBus) {
        ATTACHMENT_TYPES.register(eventBus);
    }

    /**
     * Unlike recalculateAllPlayerStats, this does not rebuild maximum endurance before computing
     * power, and it sends no stats to the client.
     */
    public static void updateGrade(Player player) {
        // 计算当前战力
        double totalPower = ModPlayerCombatPowerCalculator.calculateCombatPower(player);
        
        // 使用统一的联动管理器更新品阶
        ModGradeLinkage.updateGrade(player, totalPower);
    }
}

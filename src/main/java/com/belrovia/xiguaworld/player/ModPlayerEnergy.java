/*
 * Registers per-player current and maximum endurance attachments, both defaulting to 100.0, saved
 * as doubles and copied on death. Consume and restore write through setCurrentEndurance, which
 * clamps the value between 0 and the stored maximum. Those two methods only work out the amount
 * that actually changes.
 */
package com.belrovia.xiguaworld.player;

import com.mojang.serialization.Codec;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModPlayerEnergy {

    private static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "xigua_world");

    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Double>> CURRENT_ENDURANCE = ATTACHMENT_TYPES.register(
            "current_endurance", () -> AttachmentType.builder(() -> 100.0)
                    .serialize(Codec.DOUBLE)
                    .copyOnDeath()
                    .build()
    );

    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Double>> MAX_ENDURANCE = ATTACHMENT_TYPES.register(
            "max_endurance", () -> AttachmentType.builder(() -> 100.0)
                    .serialize(Codec.DOUBLE)
                    .copyOnDeath()
                    .build()
    );

    public static void register(IEventBus eventBus) {
        ATTACHMENT_TYPES.register(eventBus);
    }

    // 设置当前耐力值
    public static void setCurrentEndurance(Player player, double value) {
        // The maximum is read fresh on each call, so storing a lower MAX_ENDURANCE first and then
        // calling this pulls current endurance down. Math.clamp throws IllegalArgumentException if
        // that maximum is negative.
        double maxEndurance = player.getData(MAX_ENDURANCE);
        // Clamp value between 0 and max endurance
        double clampedValue = Math.clamp(value, 0, maxEndurance);
        player.setData(CURRENT_ENDURANCE, clampedValue);
    }

    // 获取当前耐力值
    public static double getCurrentEndurance(Player player) {
        return player.getData(CURRENT_ENDURANCE);
    }

    // 获取最大耐力值
    public static double getMaxEndurance(Player player) {
        return player.getData(MAX_ENDURANCE);
    }

    // 消耗耐力值
    public static double consumeEndurance(Player player, double amount) {
        double current = getCurrentEndurance(player);
        // Returns what was really taken: with 30 current and a request of 50, 30 is consumed and
        // endurance drops to 0.
        double actualConsume = Math.min(amount, current);
        setCurrentEndurance(player, current - actualConsume);
        return actualConsume;
    }

    // 恢复耐力值
    public static double restoreEndurance(Player player, double amount) {
        double current = getCurrentEndurance(player);
        double max = getMaxEndurance(player);
        // If current is already above max, max - current is negative, and current plus that lands
        // exactly on max.
        double actualRestore = Math.min(amount, max - current);
        setCurrentEndurance(player, current + actualRestore);
        return actualRestore;
    }
}

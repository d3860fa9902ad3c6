/*
 * Stores per-player skill cooldowns as an attachment that maps a skill id to the game tick at
 * which its cooldown ends. The attachment is saved through a codec and kept across death and
 * respawn. Each query takes the current game time from the caller, so the map holds only end ticks
 * and never durations. tick drops entries whose end has been reached. The attachment type exists
 * only once register has been given the mod event bus.
 */
package com.belrovia.xiguaworld.player;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModPlayerSkillCooldowns {
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "xigua_world");

    /**
     * copyOnDeath carries the whole map to the respawned player, so a skill used just before dying
     * is still cooling down after respawn.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<SkillCooldownData>> SKILL_COOLDOWNS =
            ATTACHMENT_TYPES.register("skill_cooldowns", () -> AttachmentType.builder(() -> new SkillCooldownData())
                    .serialize(SkillCooldownData.CODEC)
                    .copyOnDeath()
                    .build());

    public static void register(IEventBus modEventBus) {
        ATTACHMENT_TYPES.register(modEventBus);
    }

    public static class SkillCooldownData {
        public static final Codec<SkillCooldownData> CODEC = RecordCodecBuilder.create(instance ->
                instance.group(
                        Codec.unboundedMap(Codec.STRING, Codec.LONG)
                                .fieldOf("cooldowns")
                                .forGetter(d -> d.cooldowns)
                ).apply(instance, SkillCooldownData::new)
        );

        /**
         * Values are absolute end ticks, not time remaining, and a skill with no entry counts as
         * ready.
         */
        public Map<String, Long> cooldowns;

        public SkillCooldownData() {
            this.cooldowns = new HashMap<>();
        }

        public SkillCooldownData(Map<String, Long> cooldowns) {
            // Copies into a HashMap owned by this object, so later put and removeIf calls act on
            // that copy.
            this.cooldowns = new HashMap<>(cooldowns);
        }

        // 检查技能是否在冷却中
        public boolean isOnCooldown(String skillId, long currentTime) {
            Long cooldownEnd = cooldowns.get(skillId);
            // The end tick is exclusive: with an end of 1200, tick 1199 is on cooldown and tick
            // 1200 is not.
            return cooldownEnd != null && currentTime < cooldownEnd;
        }

        // 设置技能冷却（单位：tick）
        public void setCooldown(String skillId, long durationTicks, long currentTime) {
            // Replaces any earlier end tick; for example, a duration of 100 at tick 1000 stores
            // 1100.
            cooldowns.put(skillId, currentTime + durationTicks);
        }

        // 获取剩余冷却时间（单位：tick）
        public double getCooldownRemaining(String skillId, long currentTime) {
            Long cooldownEnd = cooldowns.get(skillId);
            if (cooldownEnd == null) return 0;
            // Clamped at zero, so an entry that has expired but not yet been removed by tick
            // reports 0 rather than a negative value.
            return Math.max(0, cooldownEnd - currentTime);
        }
        // 每tick更新
        public void tick(Player player) {
            // 清理过期的冷却
            long currentTime = player.level().getGameTime();
            // Uses the same boundary as isOnCooldown (expired once time reaches the end), so
            // removing an entry never changes what isOnCooldown reports.
            cooldowns.entrySet().removeIf(entry -> currentTime >= entry.getValue());
        }
    }
}

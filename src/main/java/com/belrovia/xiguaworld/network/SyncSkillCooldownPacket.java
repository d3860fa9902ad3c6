/*
 * Tells the client that one skill has started a cooldown, carrying the skill id, the remaining
 * ticks and the total length. On the main thread, and only when a local player exists, the handler
 * passes the three values to the client cooldown manager. UseSkillPacket sends it with both
 * numbers equal at the moment the cooldown starts.
 */
package com.belrovia.xiguaworld.network;

import com.belrovia.xiguaworld.xiguaworld;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 同步技能冷却时间到客户端
 */
public record SyncSkillCooldownPacket(String skillId, int cooldownTicks, int maxCooldown) implements CustomPacketPayload {
    public static final Type<SyncSkillCooldownPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("xigua_world", "sync_skill_cooldown")
    );

    /**
     * Both tick counts use fixed 4-byte INT rather than VAR_INT, so 120 takes four bytes each.
     */
    public static final StreamCodec<FriendlyByteBuf, SyncSkillCooldownPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, SyncSkillCooldownPacket::skillId,
            ByteBufCodecs.INT, SyncSkillCooldownPacket::cooldownTicks,
            ByteBufCodecs.INT, SyncSkillCooldownPacket::maxCooldown,
            SyncSkillCooldownPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final SyncSkillCooldownPacket packet, final IPayloadContext context) {
        context.enqueueWork(() -> {
            net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
            if (mc.player != null) {
                // The values are passed unchanged; for a fresh 6-second cooldown this is (id, 120,
                // 120).
                com.belrovia.xiguaworld.client.ModSkillCooldownManager.setCooldown(
                        packet.skillId(), packet.cooldownTicks(), packet.maxCooldown());
            }
        }).exceptionally(e -> {
            xiguaworld.LOGGER.error("Failed to handle SyncSkillCooldownPacket", e);
            return null;
        });
    }
}

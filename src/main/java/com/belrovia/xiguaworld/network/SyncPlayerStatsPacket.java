/*
 * Mirrors eight numeric player stats from the server onto the client's local player. A
 * hand-written codec fixes the byte layout, and the handler writes each value into the matching
 * attachment, rebuilding the kill record from its two counters. The packet is built in
 * sendPlayerStatsToPlayer, so a new stat has to be added in the same order to the record, both
 * codec methods, that sender and the handler.
 */
package com.belrovia.xiguaworld.network;

import com.belrovia.xiguaworld.xiguaworld;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 同步玩家统计数据到客户端
 */
public record SyncPlayerStatsPacket(
        int grade,
        int swordGrade,
        int magicGrade,
        double maxEndurance,
        double currentEndurance,
        int normalKills,
        int bossKills,
        int magicUses
) implements CustomPacketPayload {
    public static final Type<SyncPlayerStatsPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("xigua_world", "sync_player_stats")
    );

    /**
     * decode must read in exactly the order encode writes: three varints, two doubles, then three
     * varints. Any mismatch shifts every field after it.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncPlayerStatsPacket> STREAM_CODEC = new StreamCodec<>() {
        public SyncPlayerStatsPacket decode(RegistryFriendlyByteBuf buf) {
            // Java evaluates constructor arguments left to right, so the reads happen in the
            // listed order and line up with the record components.
            return new SyncPlayerStatsPacket(
                    buf.readVarInt(),
                    buf.readVarInt(),
                    buf.readVarInt(),
                    buf.readDouble(),
                    buf.readDouble(),
                    buf.readVarInt(),
                    buf.readVarInt(),
                    buf.readVarInt()
            );
        }

        public void encode(RegistryFriendlyByteBuf buf, SyncPlayerStatsPacket packet) {
            // VarInt keeps small values short: a grade of 5 takes one byte instead of four, while
            // a negative value takes five.
            buf.writeVarInt(packet.grade());
            buf.writeVarInt(packet.swordGrade());
            buf.writeVarInt(packet.magicGrade());
            // Endurance values go as full 8-byte doubles, so fractional amounts such as 12.5
            // arrive unchanged.
            buf.writeDouble(packet.maxEndurance());
            buf.writeDouble(packet.currentEndurance());
            buf.writeVarInt(packet.normalKills());
            buf.writeVarInt(packet.bossKills());
            buf.writeVarInt(packet.magicUses());
        }
    };

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final SyncPlayerStatsPacket packet, final IPayloadContext context) {
        context.enqueueWork(() -> {
            net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
            if (mc.player != null) {
                // Each setData replaces the client attachment outright, so the server's values
                // overwrite whatever the client held.
                mc.player.setData(com.belrovia.xiguaworld.player.ModPlayerGrade.GRADE, packet.grade());
                mc.player.setData(com.belrovia.xiguaworld.player.ModPlayerSwordGrade.SWORD_GRADE, packet.swordGrade());
                mc.player.setData(com.belrovia.xiguaworld.player.ModPlayermagicGrade.MAGIC_GRADE, packet.magicGrade());
                mc.player.setData(com.belrovia.xiguaworld.player.ModPlayerEnergy.MAX_ENDURANCE, packet.maxEndurance());
                mc.player.setData(com.belrovia.xiguaworld.player.ModPlayerEnergy.CURRENT_ENDURANCE, packet.currentEndurance());
                // A new KillData is built from the two counts, because the record travels as two
                // separate ints.
                mc.player.setData(com.belrovia.xiguaworld.player.ModPlayerSwordKills.SWORD_KILLS,
                        new com.belrovia.xiguaworld.player.ModPlayerSwordKills.KillData(packet.normalKills(), packet.bossKills()));
                mc.player.setData(com.belrovia.xiguaworld.player.ModPlayerMagicUses.MAGIC_USES, packet.magicUses());
            }
        }).exceptionally(e -> {
            xiguaworld.LOGGER.error("Failed to handle SyncPlayerStatsPacket", e);
            return null;
        });
    }
}

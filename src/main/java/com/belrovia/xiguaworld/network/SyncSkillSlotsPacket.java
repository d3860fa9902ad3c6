/*
 * Sends the complete map from slot number to skill id from the server and replaces the client's
 * slot data with it. The codec writes the map size, then each key as a varint and each value as a
 * UTF-8 string, and decodes into a HashMap. The handler clears the local map and sets each
 * received entry again, so slots absent from the packet are removed on the client.
 */
package com.belrovia.xiguaworld.network;

import com.belrovia.xiguaworld.player.ModPlayerSkillSlots;
import com.belrovia.xiguaworld.xiguaworld;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 同步技能槽到客户端
 */
public record SyncSkillSlotsPacket(Map<Integer, String> slots) implements CustomPacketPayload {
    public static final Type<SyncSkillSlotsPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("xigua_world", "sync_skill_slots")
    );

    /**
     * HashMap::new receives the decoded entry count as its initial capacity; keys use VAR_INT, so
     * small slot numbers take one byte.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncSkillSlotsPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.map(HashMap::new, ByteBufCodecs.VAR_INT, ByteBufCodecs.STRING_UTF8), SyncSkillSlotsPacket::slots,
            SyncSkillSlotsPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final SyncSkillSlotsPacket packet, final IPayloadContext context) {
        context.enqueueWork(() -> {
            net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
            if (mc.player != null) {
                ModPlayerSkillSlots.SkillSlotData skillSlotData = mc.player.getData(ModPlayerSkillSlots.SKILL_SLOTS);
                // Clearing before re-adding makes the packet authoritative: local {0:A, 1:B} with
                // a packet holding {1:C} becomes {1:C}.
                skillSlotData.getSlots().clear();
                for (Map.Entry<Integer, String> entry : packet.slots().entrySet()) {
                    // Iteration order over the HashMap does not matter, because each key is set on
                    // its own.
                    skillSlotData.setSlot(entry.getKey(), entry.getValue());
                }
            }
        }).exceptionally(e -> {
            xiguaworld.LOGGER.error("Failed to handle SyncSkillSlotsPacket", e);
            return null;
        });
    }
}

/*
 * A client-to-server request to put a skill into a numbered skill slot. On the server thread, the
 * handler checks that a non-empty skill id has been learned by the player, writes it into the slot
 * data, stores the data back and echoes the whole slot map to that client. An empty id skips the
 * learned check and is passed to setSlot as is.
 */
package com.belrovia.xiguaworld.network;

import com.belrovia.xiguaworld.player.ModPlayerHaveSkills;
import com.belrovia.xiguaworld.player.ModPlayerSkillSlots;
import com.belrovia.xiguaworld.xiguaworld;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 装备技能到装备槽
 */
public record EquipSkillPacket(int slotNum, String skillId) implements CustomPacketPayload {
    public static final Type<EquipSkillPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("xigua_world", "equip_skill")
    );

    /**
     * Wire layout is a fixed 4-byte int slot number followed by a UTF-8 string, decoded in the
     * same order into the record constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, EquipSkillPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, EquipSkillPacket::slotNum,
            ByteBufCodecs.STRING_UTF8, EquipSkillPacket::skillId,
            EquipSkillPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final EquipSkillPacket packet, final IPayloadContext context) {
        // enqueueWork runs the body on the main server thread, where player attachments are read
        // and written; any exception is logged in exceptionally instead of propagating.
        context.enqueueWork(() -> {
            // The cast holds because this payload is registered play-to-server, so the context
            // player is the server-side player.
            ServerPlayer player = (ServerPlayer) context.player();
            String skillId = packet.skillId();
            if (skillId != null && !skillId.isEmpty()) {
                // 只能装备已学习的技能
                ModPlayerHaveSkills.SkillListData skillListData = player.getData(ModPlayerHaveSkills.LEARNED_SKILLS);
                if (!skillListData.hasSkill(skillId)) {
                    // An unlearned skill drops the request with no reply, so the client keeps its
                    // previous slot view.
                    return;
                }
            }
            ModPlayerSkillSlots.SkillSlotData skillSlotData = player.getData(ModPlayerSkillSlots.SKILL_SLOTS);
            skillSlotData.setSlot(packet.slotNum(), packet.skillId());
            // The changed slot object is stored back before the full map is sent, so the client
            // gets the updated state.
            player.setData(ModPlayerSkillSlots.SKILL_SLOTS, skillSlotData);
            
            // 同步到客户端
            ModNetworkMessages.sendSkillSlotsToPlayer(player);
        }).exceptionally(e -> {
            xiguaworld.LOGGER.error("Failed to handle EquipSkillPacket", e);
            return null;
        });
    }
}

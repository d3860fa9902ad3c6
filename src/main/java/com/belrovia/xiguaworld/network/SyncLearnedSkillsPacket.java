/*
 * Carries the server's full learned-skill list to the client and replaces the local player's copy
 * with it. The codec writes a length-prefixed list of UTF-8 strings. On the client main thread,
 * the handler clears the existing list and re-adds each received id, so a skill missing from the
 * server's list also disappears locally.
 */
package com.belrovia.xiguaworld.network;

import com.belrovia.xiguaworld.player.ModPlayerHaveSkills;
import com.belrovia.xiguaworld.xiguaworld;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 同步已学习技能列表到客户端
 */
public record SyncLearnedSkillsPacket(List<String> learnedSkills) implements CustomPacketPayload {
    public static final Type<SyncLearnedSkillsPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("xigua_world", "sync_learned_skills")
    );

    /**
     * ByteBufCodecs.list() turns the string codec into a collection codec that writes the element
     * count first, then each string.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncLearnedSkillsPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()), SyncLearnedSkillsPacket::learnedSkills,
            SyncLearnedSkillsPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final SyncLearnedSkillsPacket packet, final IPayloadContext context) {
        context.enqueueWork(() -> {
            // mc.player is null when no world is loaded; the packet is then ignored rather than
            // stored.
            net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
            if (mc.player != null) {
                ModPlayerHaveSkills.SkillListData skillListData = mc.player.getData(ModPlayerHaveSkills.LEARNED_SKILLS);
                // Clearing first makes this a replacement, not a merge: with local [A, B] and a
                // packet holding [B], the result is [B].
                skillListData.getSkills().clear();
                for (String skillId : packet.learnedSkills()) {
                    skillListData.addSkill(skillId);
                }
            }
        }).exceptionally(e -> {
            xiguaworld.LOGGER.error("Failed to handle SyncLearnedSkillsPacket", e);
            return null;
        });
    }
}

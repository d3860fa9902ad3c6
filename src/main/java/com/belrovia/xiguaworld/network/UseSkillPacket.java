/*
 * A client request to use a skill by id, checked and run on the server. The handler looks the
 * skill up and drops the request if the id is unknown or not learned. It then lets the skill's own
 * canUse decide. On success it executes the skill, records it as the player's active skill and
 * sends a cooldown packet when the cooldown is positive. On refusal it sends one of two chat
 * messages, chosen by the skill's weapon type and the main-hand item.
 */
package com.belrovia.xiguaworld.network;

import com.belrovia.xiguaworld.player.ModPlayerActiveSkill;
import com.belrovia.xiguaworld.player.ModPlayerHaveSkills;
import com.belrovia.xiguaworld.player.ModPlayerSkill;
import com.belrovia.xiguaworld.player.ModPlayerSkillCooldowns;
import com.belrovia.xiguaworld.player.ModPlayerSkills;
import com.belrovia.xiguaworld.xiguaworld;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 使用技能数据包
 * 客户端发送给服务器，请求使用某个技能
 */
public record UseSkillPacket(String skillId) implements CustomPacketPayload {
    // 剑标签
    private static final TagKey<net.minecraft.world.item.Item> SWORDS_TAG = TagKey.create(
            Registries.ITEM, ResourceLocation.withDefaultNamespace("swords")
    );

    public static final Type<UseSkillPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("xigua_world", "use_skill")
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, UseSkillPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, UseSkillPacket::skillId,
            UseSkillPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * 服务器端处理
     */
    public static void handle(final UseSkillPacket packet, final IPayloadContext context) {
        context.enqueueWork(() -> {
            // The cast holds because this payload is registered play-to-server.
            ServerPlayer player = (ServerPlayer) context.player();
            ModPlayerSkill skill = ModPlayerSkills.getSkill(packet.skillId());
            
            // Unknown ids return with no message, the same as unlearned ones below.
            if (skill == null) {
                return;
            }

            // 验证玩家是否已学习该技能
            ModPlayerHaveSkills.SkillListData skillListData = player.getData(ModPlayerHaveSkills.LEARNED_SKILLS);
            if (!skillListData.hasSkill(packet.skillId())) {
                return;
            }

            // 执行技能（包含所有验证）
            if (skill.canUse(player)) {
                // execute runs before the active-skill and cooldown updates; if it throws,
                // exceptionally logs the error and neither update happens.
                skill.execute(player);
                // The used skill becomes the active one.
                player.setData(ModPlayerActiveSkill.ACTIVE_SKILL, skill.getId());
                
                // 同步冷却时间到客户端
                ModPlayerSkillCooldowns.SkillCooldownData cooldownData = player.getData(ModPlayerSkillCooldowns.SKILL_COOLDOWNS);
                // Seconds become ticks at 20 per second, truncated toward zero: 6.0 gives 120 and
                // 0.04 gives 0, because 0.8 truncates.
                long cooldownTicks = (long) (skill.getCooldownSeconds() * 20.0);
                // A zero-tick result sends nothing, so a skill without a cooldown causes no client
                // update.
                if (cooldownTicks > 0) {
                    // Remaining and maximum are both the full length, because the cooldown has
                    // just started.
                    ModNetworkMessages.sendSkillCooldownToPlayer(player, packet.skillId(), (int) cooldownTicks, (int) cooldownTicks);
                }
            } else {
                // 检查是否手持剑，发送提示消息
                // Only a sword skill used without a sword in hand gets the sword hint.
                net.minecraft.world.item.ItemStack mainHand = player.getMainHandItem();
                // The sword test uses the item tag minecraft:swords. A sword skill with an empty
                // or non-sword main hand gets only_sword; a sword skill with a sword in hand, or
                // any non-sword skill, gets cannot_use.
                if (!"Sword".equals(skill.getWeaponType()) || (!mainHand.isEmpty() && mainHand.is(SWORDS_TAG))) {
                    player.sendSystemMessage(Component.translatable("xiguaworld.sword_skill.cannot_use"));
                } else {
                    player.sendSystemMessage(Component.translatable("xiguaworld.sword_skill.only_sword"));
                }
            }
        }).exceptionally(e -> {
            xiguaworld.LOGGER.error("Failed to handle UseSkillPacket", e);
            return null;
        });
    }

    /**
     * 获取技能冷却时间
     */
    private static int getSkillCooldown(ServerPlayer player, String skillId) {
        switch (skillId) {
            case "Life_Magic_Light":
                return 6 * 20; // 6秒
            default:
                return 0;
        }
    }
}

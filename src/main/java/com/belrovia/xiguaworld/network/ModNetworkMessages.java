/*
 * Declares the mod's six custom payloads on a PayloadRegistrar with version string "1", and
 * provides server-side helpers that read one player's attached data and send a snapshot packet to
 * that player alone. Four payloads go server to client (learned skills, skill slots, one cooldown,
 * stats), and two go client to server (use skill, equip skill). The helpers are called after data
 * changes, from item use and from the packet handlers, so the client's copy follows the server's.
 */
package com.belrovia.xiguaworld.network;

import com.belrovia.xiguaworld.player.ModPlayerEnergy;
import com.belrovia.xiguaworld.player.ModPlayerGrade;
import com.belrovia.xiguaworld.player.ModPlayerHaveSkills;
import com.belrovia.xiguaworld.player.ModPlayerMagicUses;
import com.belrovia.xiguaworld.player.ModPlayerSkillSlots;
import com.belrovia.xiguaworld.player.ModPlayerSwordGrade;
import com.belrovia.xiguaworld.player.ModPlayerSwordKills;
import com.belrovia.xiguaworld.player.ModPlayermagicGrade;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * 网络消息管理器
 * 负责注册和管理所有网络数据包
 */
public class ModNetworkMessages {
    /**
     * Holds the registrar made by register; it is null until register runs and is replaced on each
     * call.
     */
    private static PayloadRegistrar REGISTRAR;

    public static void register() {
        REGISTRAR = new PayloadRegistrar("1");
        
        // 服务器到客户端的包
        REGISTRAR.playToClient(
                SyncLearnedSkillsPacket.TYPE,
                SyncLearnedSkillsPacket.STREAM_CODEC,
                SyncLearnedSkillsPacket::handle
        );

        REGISTRAR.playToClient(
                SyncSkillSlotsPacket.TYPE,
                SyncSkillSlotsPacket.STREAM_CODEC,
                SyncSkillSlotsPacket::handle
        );

        REGISTRAR.playToClient(
                SyncSkillCooldownPacket.TYPE,
                SyncSkillCooldownPacket.STREAM_CODEC,
                SyncSkillCooldownPacket::handle
        );

        REGISTRAR.playToClient(
                SyncPlayerStatsPacket.TYPE,
                SyncPlayerStatsPacket.STREAM_CODEC,
                SyncPlayerStatsPacket::handle
        );

        // 客户端到服务器的包
        REGISTRAR.playToServer(
                UseSkillPacket.TYPE,
                UseSkillPacket.STREAM_CODEC,
                UseSkillPacket::handle
        );

        // UseSkillPacket and EquipSkillPacket are the play-to-server payloads, which is why their
        // handlers can cast the context player to ServerPlayer.
        REGISTRAR.playToServer(
                EquipSkillPacket.TYPE,
                EquipSkillPacket.STREAM_CODEC,
                EquipSkillPacket::handle
        );
    }

    /**
     * 发送已学习技能列表到客户端
     */
    public static void sendLearnedSkillsToPlayer(ServerPlayer player) {
        ModPlayerHaveSkills.SkillListData skillListData = player.getData(ModPlayerHaveSkills.LEARNED_SKILLS);
        // The skills are copied into a new ArrayList, so the packet holds its own list rather than
        // the live attachment collection.
        PacketDistributor.sendToPlayer(
                player,
                new SyncLearnedSkillsPacket(new ArrayList<>(skillListData.getSkills()))
        );
    }

    /**
     * 发送技能槽到客户端
     */
    public static void sendSkillSlotsToPlayer(ServerPlayer player) {
        ModPlayerSkillSlots.SkillSlotData skillSlotData = player.getData(ModPlayerSkillSlots.SKILL_SLOTS);
        // The slot map is likewise copied into a new HashMap before it is put into the packet.
        PacketDistributor.sendToPlayer(
                player,
                new SyncSkillSlotsPacket(new HashMap<>(skillSlotData.getSlots()))
        );
    }

    /**
     * 发送技能冷却到客户端
     */
    public static void sendSkillCooldownToPlayer(ServerPlayer player, String skillId, int cooldownTicks, int maxCooldown) {
        // Both numbers are passed through unchanged and are in ticks (20 per second), so a fresh
        // 6-second cooldown arrives as 120 and 120.
        PacketDistributor.sendToPlayer(
                player,
                new SyncSkillCooldownPacket(skillId, cooldownTicks, maxCooldown)
        );
    }

    /**
     * 发送玩家统计数据到客户端
     */
    public static void sendPlayerStatsToPlayer(ServerPlayer player) {
        // Every stat is read fresh, so one call refreshes the grades, endurance, kill counts and
        // magic uses together as a full snapshot.
        int grade = player.getData(ModPlayerGrade.GRADE);
        int swordGrade = player.getData(ModPlayerSwordGrade.SWORD_GRADE);
        int magicGrade = player.getData(ModPlayermagicGrade.MAGIC_GRADE);
        double maxEndurance = player.getData(ModPlayerEnergy.MAX_ENDURANCE);
        double currentEndurance = player.getData(ModPlayerEnergy.CURRENT_ENDURANCE);
        // Kill data is a single record holding both counters; it is split into two ints here and
        // rebuilt into a KillData on the client.
        ModPlayerSwordKills.KillData killData = player.getData(ModPlayerSwordKills.SWORD_KILLS);
        int magicUses = player.getData(ModPlayerMagicUses.MAGIC_USES);
        
        PacketDistributor.sendToPlayer(
                player,
                new SyncPlayerStatsPacket(
                        grade, swordGrade, magicGrade, maxEndurance, currentEndurance,
                        killData.normalKills(), killData.bossKills(), magicUses
                )
        );
    }

    /**
     * 获取技能的最大冷却时间
     */
    private static int getSkillMaxCooldown(String skillId) {
        switch (skillId) {
            case "Life_Magic_Light":
                return 6 * 20; // 6秒 = 120 ticks
            default:
                return 0;
        }
    }
}

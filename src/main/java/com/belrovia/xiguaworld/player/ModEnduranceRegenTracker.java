/*
 * Restores endurance for each player by a fixed amount on every server tick and regularly pushes
 * the player's stats to their client. A static map keeps a tick counter per player UUID. When the
 * counter reaches the sync interval it resets, and ModNetworkMessages sends the stats.
 */
package com.belrovia.xiguaworld.player;

import com.belrovia.xiguaworld.network.ModNetworkMessages;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ModEnduranceRegenTracker {
    // 每tick恢复量
    private static final double REGEN_RATE = 0.1;
    // 同步间隔（每20tick = 1秒同步一次）
    private static final int SYNC_INTERVAL = 20;
    
    // 存储每个玩家的tick计数器
    private static final Map<UUID, Integer> syncTimers = new HashMap<>();
    
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        
        // 确保在服务器端运行
        if (player.level().isClientSide) {
            return;
        }
        
        // 恢复耐力
        double currentEndurance = ModPlayerEnergy.getCurrentEndurance(player);
        double maxEndurance = ModPlayerEnergy.getMaxEndurance(player);
        
        // Near the cap only the gap is added, because restoreEndurance takes min(0.1, max -
        // current); at 99.95 of 100 it restores 0.05.
        if (currentEndurance < maxEndurance) {
            ModPlayerEnergy.restoreEndurance(player, REGEN_RATE);
        }
        
        // 定期同步数据到客户端
        UUID playerId = player.getUUID();
        // A new player's counter starts at 0, so the first sync goes out on their 20th tick and
        // then every 20 ticks, about 2 endurance restored between syncs.
        int timer = syncTimers.getOrDefault(playerId, 0);
        timer++;
        
        if (timer >= SYNC_INTERVAL) {
            syncTimers.put(playerId, 0);
            // 只在服务器端发送数据包
            if (player instanceof ServerPlayer serverPlayer) {
                ModNetworkMessages.sendPlayerStatsToPlayer(serverPlayer);
            }
        } else {
            syncTimers.put(playerId, timer);
        }
    }
}

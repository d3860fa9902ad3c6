/*
 * Keeps every player's LightData in a static UUID map and drives it from server events. Each
 * server tick lowers every cooldown. It removes each expired light and drops records whose block
 * is no longer a light. When a player leaves a dimension, the light blocks recorded there are set
 * to air. No code here ever removes a map entry.
 */
package com.belrovia.xiguaworld.player.playerskills.lifemagic;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class LightTracker {
    // 玩家技能数据映射
    private static final Map<UUID, LightData> PLAYER_DATA = new HashMap<>();
    
    // 获取或创建玩家数据
    public static LightData getPlayerData(UUID playerUUID) {
        // Creates an empty LightData on first access, so callers always get a shared, live object.
        return PLAYER_DATA.computeIfAbsent(playerUUID, k -> new LightData());
    }
    
    /**
     * 玩家切换维度时删除其原维度中的所有方块
     */
    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        Player player = event.getEntity();
        UUID playerUUID = player.getUUID();
        LightData data = getPlayerData(playerUUID);
        
        // 删除原维度的所有方块
        data.placedBlocks.removeIf(placedBlock -> {
            if (placedBlock.dimensionKey.equals(event.getFrom())) {
                // The server is looked up per record because the blocks sit in the dimension being
                // left, not the player's new one.
                MinecraftServer server = player.getServer();
                if (server != null) {
                    Level level = server.getLevel(placedBlock.dimensionKey);
                    if (level != null) {
                        level.setBlock(placedBlock.position, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                    }
                }
            }
            // Records are kept. On the next server tick, each cleared spot no longer holds a
            // light, so the record is dropped there.
            return false; // 不移除记录，只删除方块
        });
    }
    
    /**
     * 服务器tick事件 - 管理所有玩家的持久方块
     */
    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Pre event) {
        MinecraftServer server = event.getServer();
        
        // Runs once per server tick for every player ever tracked, whether or not they are online.
        for (LightData data : PLAYER_DATA.values()) {
            data.tick(); // 更新冷却
            
            // 更新持久方块
            data.placedBlocks.removeIf(placedBlock -> {
                Level level = server.getLevel(placedBlock.dimensionKey);
                if (level != null) {
                    if (placedBlock.isExpired()) {
                        // 移除到期的方块
                        level.setBlock(placedBlock.position, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                        return true;
                    } else {
                        // 检查方块是否还存在，如果不存在则移除记录
                        BlockState currentState = level.getBlockState(placedBlock.position);
                        // A light broken or replaced by other means is forgotten without being
                        // touched.
                        if (!currentState.is(Blocks.LIGHT)) {
                            return true;
                        }
                    }
                }
                // The countdown drops only after the checks. A record made with 100 is still
                // present after 100 ticks and is removed on the 101st.
                placedBlock.tick();
                return false;
            });
        }
    }
}

package com.belrovia.xiguaworld.event;

import com.belrovia.xiguaworld.player.ModPlayerActiveSkill;
import com.belrovia.xiguaworld.player.ModPlayerMagicUses;
import com.belrovia.xiguaworld.player.ModPlayerSkill;
import com.belrovia.xiguaworld.player.ModPlayerSkills;
import com.belrovia.xiguaworld.player.ModPlayermagicGrade;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "xigua_world")
public class ModMagicUseEventHandler {
    /**
     * Last seen magic-use count per player UUID, server side only.
     */
    private static final Map<String, Integer> lastSeenMagicUses = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (player.level().isClientSide) return;

        // 获取玩家当前选择的技能
        String activeSkill = player.getData(ModPlayerActiveSkill.ACTIVE_SKILL);
        if (activeSkill == null || activeSkill.isEmpty()) return;

        // 获取技能信息
        ModPlayerSkill skill = ModPlayerSkills.getSkill(activeSkill);
        // Only an active skill whose weapon type is Life_Magic is tracked.
        if (skill == null || !"Life_Magic".equals(skill.getWeaponType())) return;

        String playerUUID = player.getStringUUID();
        // Defaults to 0, so the first tick with a positive count triggers an upgrade attempt.
        int lastMagicUses = lastSeenMagicUses.getOrDefault(playerUUID, 0);
        // An upgrade is only tried when this exceeds the stored count. The count is stored every
        // tick, so one that drops (a new world, a reset) is followed from its new value.
        int currentMagicUses = player.getData(ModPlayerMagicUses.MAGIC_USES);
        // 记录当前的魔法使用次数
        lastSeenMagicUses.put(playerUUID, currentMagicUses);

        // 如果魔法使用次数增加了
        if (currentMagicUses > lastMagicUses) {
            // 尝试升级魔法等级
            ModPlayermagicGrade.tryUpgradeMagicGrade(player);
        }
    }
}

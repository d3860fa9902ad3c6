/*
 * Turns key presses into client actions. The skill-GUI key opens ModSkillSystemGui. Slot keys 1–4
 * read the skill id stored in that slot of the player's SkillSlotData and send it to the server in
 * a UseSkillPacket. Nothing is sent when there is no player or the slot is empty.
 */
package com.belrovia.xiguaworld.client;

import com.belrovia.xiguaworld.network.UseSkillPacket;
import com.belrovia.xiguaworld.player.ModPlayerSkillSlots;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * 按键输入处理器
 * 处理技能槽位的按键输入
 */
@EventBusSubscriber(Dist.CLIENT)
public class ModKeyInputHandler {

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null) {
            return;
        }

        // 检测技能系统 GUI 按键
        if (ModKeyMappings.KEY_OPEN_SKILL_GUI.consumeClick()) {
            mc.setScreen(new ModSkillSystemGui(player));
            // Returning here leaves any queued slot presses unconsumed until a later key event.
            return;
        }

        // 检测技能槽位按键
        int slotNum = 0;

        // Each consumeClick uses up one queued press. The else-if chain handles at most one slot
        // per event, checking slot 1 first.
        if (ModKeyMappings.KEY_SLOT_1.consumeClick()) {
            slotNum = 1;
        } else if (ModKeyMappings.KEY_SLOT_2.consumeClick()) {
            slotNum = 2;
        } else if (ModKeyMappings.KEY_SLOT_3.consumeClick()) {
            slotNum = 3;
        } else if (ModKeyMappings.KEY_SLOT_4.consumeClick()) {
            slotNum = 4;
        }

        if (slotNum == 0) {
            return;
        }

        // 获取对应槽位的技能ID
        ModPlayerSkillSlots.SkillSlotData slotsData = player.getData(ModPlayerSkillSlots.SKILL_SLOTS);
        // slotNum is 1 to 4 here, matching the key that fired.
        String skillId = slotsData.getSlot(slotNum);

        if (skillId == null || skillId.isEmpty()) {
            // 该槽位没有技能
            return;
        }

        // 发送技能使用包到服务端
        PacketDistributor.sendToServer(new UseSkillPacket(skillId));
    }
}

/*
 * Draws a charge progress bar with a seconds readout near the bottom centre of the screen after
 * each GUI render. It walks the player's learned skill ids in list order and shows only the first
 * skill that implements IChargeableSkill and reports isCharging. If there is no player or no
 * charging skill, nothing is drawn.
 */
package com.belrovia.xiguaworld.client;

import com.belrovia.xiguaworld.player.ModPlayerHaveSkills;
import com.belrovia.xiguaworld.player.ModPlayerSkill;
import com.belrovia.xiguaworld.player.ModPlayerSkills;
import com.belrovia.xiguaworld.player.playerskills.IChargeableSkill;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

/**
 * 充能时长 HUD
 * 显示可充能技能的充能进度条
 */
@EventBusSubscriber(value = Dist.CLIENT)
public class ModChargeHud {

    /**
     * Runs after the GUI has rendered, so the bar is painted on top of what is already on screen.
     */
    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;

        if (player == null) {
            return;
        }

        // 获取玩家已学习的技能
        ModPlayerHaveSkills.SkillListData learnedSkills = player.getData(ModPlayerHaveSkills.LEARNED_SKILLS);
        List<String> skillIds = learnedSkills.getSkills();

        // 查找正在充能的技能
        IChargeableSkill chargingSkill = null;
        for (String skillId : skillIds) {
            ModPlayerSkill skill = ModPlayerSkills.getSkill(skillId);
            if (skill instanceof IChargeableSkill chargeable && chargeable.isCharging()) {
                chargingSkill = chargeable;
                break;
            }
        }

        // 如果没有正在充能的技能，不渲染
        if (chargingSkill == null) {
            return;
        }

        // 获取充能进度
        long chargeDuration = System.currentTimeMillis() - chargingSkill.getChargeStartTime();
        long maxChargeTime = chargingSkill.getMaxChargeTime();
        // Both times are read as milliseconds, matching currentTimeMillis and the /1000 in the
        // text. For example, 1500 of 3000 gives 0.5, so the fill is (int)(182 × 0.5) = 91 px. From
        // 3000 onward, min holds the value at 1.0, which also switches the fill to green.
        float chargeProgress = Math.min(1.0f, (float) chargeDuration / maxChargeTime);

        // 屏幕尺寸
        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int barWidth = 182;
        int barHeight = 5;
        // Integer division centres the bar: a 427-wide scaled screen gives barX = (427 − 182) / 2
        // = 122.
        int barX = (screenWidth - barWidth) / 2;
        int barY = mc.getWindow().getGuiScaledHeight() - 45;

        // 渲染背景
        GuiGraphics guiGraphics = event.getGuiGraphics();
        // Layers are drawn in order, and later fills paint over earlier ones: a translucent
        // rectangle one pixel larger than the bar, the dark track, the coloured fill, then four
        // one-pixel white strips on the outer ring.
        guiGraphics.fill(barX - 1, barY - 1, barX + barWidth + 1, barY + barHeight + 1, 0x80000000);

        // 渲染进度条背景
        guiGraphics.fill(barX, barY, barX + barWidth, barY + barHeight, 0xFF333333);

        // 渲染进度条
        int progressWidth = (int) (barWidth * chargeProgress);
        int color = chargeProgress >= 1.0f ? 0xFF00FF00 : 0xFFFFAA00; // 满了是绿色，充能中是橙色
        guiGraphics.fill(barX, barY, barX + progressWidth, barY + barHeight, color);

        // 渲染边框
        guiGraphics.fill(barX - 1, barY - 1, barX + barWidth + 1, barY, 0xFFFFFFFF);
        guiGraphics.fill(barX - 1, barY + barHeight, barX + barWidth + 1, barY + barHeight + 1, 0xFFFFFFFF);
        guiGraphics.fill(barX - 1, barY, barX, barY + barHeight, 0xFFFFFFFF);
        guiGraphics.fill(barX + barWidth, barY, barX + barWidth + 1, barY + barHeight, 0xFFFFFFFF);

        // 渲染文字 (显示充能时间)
        String chargeText = String.format("%.1fs / %.1fs", chargeDuration / 1000.0f, maxChargeTime / 1000.0f);
        // Elapsed seconds are not capped the way the progress is, so charging past the maximum
        // shows something like "4.2s / 3.0s" while the bar stays full.
        int textWidth = mc.font.width(chargeText);
        int textX = (screenWidth - textWidth) / 2;
        // The text sits 12 scaled pixels above the bar and is centred by its own measured width
        // rather than by barX.
        int textY = barY - 12;
        guiGraphics.drawString(mc.font, chargeText, textX, textY, 0xFFFFFF, true);
    }
}

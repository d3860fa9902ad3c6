/*
 * Draws an endurance gauge in the bottom-left corner after each GUI render, reading current and
 * max endurance from the player's attached data. The whole texture is drawn first. The bar region
 * of that same texture is then drawn again, cut to the endurance fraction, and a whole-number
 * percentage is centred over the bar.
 */
package com.belrovia.xiguaworld.client;

import com.belrovia.xiguaworld.player.ModPlayerEnergy;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

/**
 * 耐力值 HUD
 * 显示玩家当前耐力值百分比
 */
@EventBusSubscriber(Dist.CLIENT)
public class ModEnduranceHud {

    private static final ResourceLocation ENDURANCE_BAR_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("xigua_world", "textures/gui/hud/endurance_bar.png");

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;

        if (player == null) {
            return;
        }

        GuiGraphics guiGraphics = event.getGuiGraphics();

        // 获取耐力数据
        double currentEndurance = player.getData(ModPlayerEnergy.CURRENT_ENDURANCE);
        double maxEndurance = player.getData(ModPlayerEnergy.MAX_ENDURANCE);

        float endurancePercent = (float) (currentEndurance / maxEndurance);

        // 屏幕尺寸
        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int screenHeight = mc.getWindow().getGuiScaledHeight();

        // 纹理尺寸
        int textureWidth = 145;
        int textureHeight = 35;

        // 进度条在纹理中的位置
        int barX = 33;  // 第33个像素
        // These are texture pixels, and they double as screen offsets from screenX/screenY because
        // the texture is drawn at 1:1 scale.
        int barY = 5;   // 第5个像素
        int barWidth = 99;  // 99个像素
        int barHeight = 16;

        // HUD位置（屏幕左下角）
        int screenX = 0;
        // The texture is 35 px tall, so its bottom edge lands 5 scaled pixels above the screen
        // bottom.
        int screenY = screenHeight - 40;

        // 渲染背景（完整纹理）
        guiGraphics.blit(ENDURANCE_BAR_TEXTURE, screenX, screenY, 0, 0, textureWidth, textureHeight, textureWidth, textureHeight);

        // 渲染填充部分（根据进度计算宽度）
        int fillWidth = (int) (barWidth * endurancePercent);
        // Copies texture pixels starting at u=33, v=5 to the matching screen spot, fillWidth wide.
        // For example, a ratio of 0.5 gives (int)(99 × 0.5) = 49 px.
        guiGraphics.blit(ENDURANCE_BAR_TEXTURE, screenX + barX, screenY + barY, barX, barY, fillWidth, barHeight, textureWidth, textureHeight);

        // 计算百分比数字
        int currentPercent = (int) ((currentEndurance / maxEndurance) * 100);
        // The cast truncates, so 99.9% of max shows as "99% / 100%".
        String text = currentPercent + "% / 100%";

        // 计算文字显示位置（在进度条中央）
        int textX = screenX + barX + (barWidth - mc.font.width(text)) / 2;  // X坐标在进度条中央
        // Both centring offsets use integer division against the 99×16 bar. A label wider than 99
        // px gets a negative offset and starts left of the bar.
        int textY = screenY + barY + (barHeight - mc.font.lineHeight) / 2;  // Y坐标在进度条中央

        // 渲染文字（黑色）
        guiGraphics.drawString(mc.font, text, textX, textY, 0x000000, false);
    }
}

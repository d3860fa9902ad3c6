/*
 * Draws a four-slot skill bar to the left of the hotbar after the game GUI renders, and advances
 * skill cooldowns once per client tick. Each frame reads the local player's attached slot data,
 * draws a background per slot, then the skill icon, whose texture path is derived from the skill
 * ID string. Cooldown state lives in ModSkillCooldownManager, which the render handler reads and
 * the tick handler updates.
 */
package com.belrovia.xiguaworld.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.belrovia.xiguaworld.player.ModPlayerSkillSlots;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

/**
 * 技能槽位HUD渲染器
 */
@EventBusSubscriber(Dist.CLIENT)
public class ModSkillSlotsHud {
    
    /**
     * Drawn under every slot as the whole 20x20 image, whether or not a skill is assigned.
     */
    private static final ResourceLocation EMPTY_SLOT_TEXTURE = 
        ResourceLocation.fromNamespaceAndPath("xigua_world", "textures/gui/hud/empty_slot.png");
    
    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        
        // Without a local player there is no slot data to read, so nothing is drawn.
        if (player == null) {
            return;
        }
        
        GuiGraphics guiGraphics = event.getGuiGraphics();
        ModPlayerSkillSlots.SkillSlotData slotData = 
            player.getData(ModPlayerSkillSlots.SKILL_SLOTS);
        
        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int screenHeight = mc.getWindow().getGuiScaledHeight();
        
        int slotSize = 20; // 槽位大小
        int spacing = 4; // 槽位间距
        // The vanilla hotbar is 182 pixels wide and centred, so half-width minus 91 is its left
        // edge; at a scaled width of 480 the bar starts at 240 - 91 - 100 = 49.
        int startX = screenWidth / 2 - 91 - 100; // 快捷栏左边往左移100像素
        int startY = screenHeight - 50; // 距离底部的距离
        
        // Blending lets texture alpha and the translucent cooldown fill show through; it is
        // switched off again after the loop so later GUI rendering is unaffected.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        
        // 渲染4个槽位
        for (int i = 1; i <= 4; i++) {
            // Each slot advances by 24 pixels (20 plus 4), giving offsets 0, 24, 48 and 72 and a
            // bar 92 pixels wide.
            int x = startX + (i - 1) * (slotSize + spacing);
            int y = startY;
            
            // 渲染槽位背景
            guiGraphics.blit(
                EMPTY_SLOT_TEXTURE,
                x, y,
                0, 0,
                slotSize, slotSize,
                slotSize, slotSize
            );
            
            // 如果槽位有技能，渲染技能图标
            String skillId = slotData.getSlot(i);
            // A null or empty ID leaves only the empty background.
            if (skillId != null && !skillId.isEmpty()) {
                ResourceLocation skillTexture = getSkillTexture(skillId);
                guiGraphics.blit(
                    skillTexture,
                    x, y,
                    0, 0,
                    slotSize, slotSize,
                    slotSize, slotSize
                );
                
                // 如果技能正在冷却，渲染冷却遮罩和倒计时
                ModSkillCooldownManager.CooldownData cooldown = 
                    ModSkillCooldownManager.getCooldown(skillId);
                // Cooldown is counted in ticks and rounded up to whole seconds: 21 ticks gives (21
                // + 19) / 20 = 2, and 1 to 20 ticks all show 1.
                if (cooldown.isOnCooldown()) {
                    // 计算剩余冷却时间（秒）
                    int remainingSeconds = (cooldown.getCurrentCooldown() + 19) / 20;
                    
                    // 渲染半透明黑色遮罩（整个槽位）
                    int alpha = 0xB4; // 约70%不透明度
                    // The colour is ARGB 0xB4000000, black at 180/255 alpha.
                    guiGraphics.fill(
                        x, y,
                        x + slotSize, y + slotSize,
                        (alpha << 24) // 黑色，带透明度
                    );
                    
                    // 渲染倒计时数字
                    String timeText = String.valueOf(remainingSeconds);
                    int textWidth = mc.font.width(timeText);
                    // Centres the text in the slot; text wider than 20 pixels yields a negative
                    // offset and overhangs the left edge.
                    int textX = x + (slotSize - textWidth) / 2;
                    int textY = y + (slotSize - mc.font.lineHeight) / 2;
                    
                    // 渲染带阴影的白色文字
                    guiGraphics.drawString(
                        mc.font,
                        timeText,
                        textX, textY,
                        0xFFFFFFFF, // 白色文字
                        true // 带阴影
                    );
                }
            }
        }
        
        RenderSystem.disableBlend();
    }
    
    /**
     * 客户端每tick更新冷却时间
     */
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // Runs once at the end of each client tick (20 per second), matching the tick units used
        // for the countdown.
        ModSkillCooldownManager.tick();
    }
    
    /**
     * 根据技能ID获取纹理资源位置
     * 将技能ID（如 "MELEE_SWORD_AOESCAN"）转换为纹理路径（如 "textures/gui/skills/melee_sword/aoescan.png"）
     * 
     * @param skillId 技能ID
     * @return 纹理资源位置
     */
    private static ResourceLocation getSkillTexture(String skillId) {
        String texturePath = convertSkillIdToTexturePath(skillId);
        return ResourceLocation.fromNamespaceAndPath("xigua_world", texturePath);
    }
    
    /**
     * 将技能ID转换为纹理路径
     * 例如：MELEE_SWORD_AOESCAN -> textures/gui/skills/melee_sword/aoescan.png
     * 
     * @param skillId 技能ID
     * @return 纹理路径
     */
    private static String convertSkillIdToTexturePath(String skillId) {
        // 将技能ID拆分为部分
        String[] parts = skillId.split("_");
        
        // IDs with fewer than three underscore-separated parts fall back to the placeholder, and
        // parts beyond the third are ignored, so "A_B_C_D" maps to "a_b/c.png".
        if (parts.length >= 3) {
            // 格式：系列_分支_技能名
            String series = parts[0].toLowerCase();
            String branch = parts[1].toLowerCase();
            String skillName = parts[2].toLowerCase();
            
            // 构建目录路径：系列_分支
            String categoryPath = series + "_" + branch;
            
            // 返回完整路径
            return "textures/gui/skills/" + categoryPath + "/" + skillName + ".png";
        }
        
        // 如果格式不符合预期，返回默认占位图
        return "textures/gui/skills/unknown.png";
    }
}

/*
 * A square slot button that always draws an empty-slot frame and, when it holds a skill id, that
 * skill's icon on top, plus a white outline while hovered. The icon path follows the same
 * underscore-splitting rule as ModSkillButton. The label is a translated slot name that takes the
 * slot number as its argument.
 */
package com.belrovia.xiguaworld.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * 技能槽位按钮 Widget
 * 支持显示空槽位和已装备技能，hover时显示高亮边框
 */
public class ModSkillSlotButton extends Button {
    // 空槽位贴图
    private static final ResourceLocation EMPTY_SLOT_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("xigua_world", "textures/gui/hud/empty_slot_gui.png");

    private final int slotNum;
    private final String skillId;
    /**
     * Used for both the click area and the drawn images.
     */
    private static final int SLOT_SIZE = 40;

    public ModSkillSlotButton(int x, int y, int slotNum, String skillId, OnPress onPress) {
        super(x, y, SLOT_SIZE, SLOT_SIZE, Component.translatable("xiguaworld.gui.slot", slotNum), onPress, Button.DEFAULT_NARRATION);
        this.slotNum = slotNum;
        this.skillId = skillId;
    }

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // 渲染纯贴图（不加背景颜色）
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Passing the button size as the texture size maps the whole image onto the 40×40 square.
        // Images of any pixel size are therefore stretched to fill the slot, unlike the fixed
        // 16-px icon in ModSkillButton.
        guiGraphics.blit(EMPTY_SLOT_TEXTURE, this.getX(), this.getY(), 0, 0, this.width, this.height, this.width, this.height);

        // A null or empty id is treated as an empty slot, leaving only the frame.
        if (skillId != null && !skillId.isEmpty()) {
            // 渲染技能图标
            ResourceLocation skillTexture = getSkillTexture(skillId);
            guiGraphics.blit(skillTexture, this.getX(), this.getY(), 0, 0, this.width, this.height, this.width, this.height);
        }

        // 仅在hover时显示白色细边框
        if (this.isHovered()) {
            // Drawn last so the outline lies over the icon's edges.
            guiGraphics.renderOutline(this.getX(), this.getY(), this.width, this.height, 0xFFFFFFFF);
        }

        RenderSystem.disableBlend();
    }

    /**
     * 根据技能 ID 获取技能图标纹理
     */
    private static ResourceLocation getSkillTexture(String skillId) {
        String texturePath = convertSkillIdToTexturePath(skillId);
        return ResourceLocation.fromNamespaceAndPath("xigua_world", texturePath);
    }

    /**
     * 将技能ID转换为文件路径
     */
    private static String convertSkillIdToTexturePath(String skillId) {
        String[] parts = skillId.split("_");
        if (parts.length >= 3) {
            String category = parts[0].toLowerCase() + "_" + parts[1].toLowerCase();
            String skillName = parts[2].toLowerCase();
            return "textures/gui/skills/" + category + "/" + skillName + ".png";
        }
        return "textures/gui/skills/unknown.png";
    }
}

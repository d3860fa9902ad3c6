/*
 * A button for one skill. It fills a background, outlines it and writes the translated skill name,
 * and it adds a 16-px icon before the name when the skill is learned. Learned state is fixed at
 * construction and changes only colours and whether the icon appears. The icon location is worked
 * out once from the skill id by splitting it on underscores.
 */
package com.belrovia.xiguaworld.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * 技能按钮 Widget
 * 支持图标和文字
 * 未解锁时灰化显示
 */
public class ModSkillButton extends Button {
    private final String skillId;
    private final boolean isLearned;
    private final ResourceLocation skillTexture;

    // 技能图标尺寸（像素）
    private static final int SKILL_ICON_SIZE = 16;

    /**
     * The label uses the translation key "xiguaworld.skill." plus the raw id, so every id needs a
     * matching lang entry; without one, the key text itself is shown.
     */
    public ModSkillButton(int x, int y, int width, int height, String skillId, boolean isLearned, OnPress onPress) {
        // 使用 skillId 作为 Component.translatable 的键值（技能名称的翻译键）
        super(x, y, width, height, Component.translatable("xiguaworld.skill." + skillId), onPress, Button.DEFAULT_NARRATION);
        this.skillId = skillId;
        this.isLearned = isLearned;
        // 根据 skillId 生成技能图标路径
        // 例如：SWORD_BLOODY_TUDO_MASOCIHO -> textures/gui/skills/sword_bloody/tudo.png
        this.skillTexture = getSkillTexture(skillId);
    }

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Blending makes the icon's transparent pixels see-through and is switched off again at
        // the end of the method.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // 根据解锁状态设置不同的背景颜色
        int bgColor = isLearned ? 0xFF555555 : 0xFF333333; // 已解锁：灰色背景，未解锁：深灰色背景
        if (this.isHovered()) {
            bgColor = isLearned ? 0xFF666666 : 0xFF444444; // 悬停时变亮
        }

        // 渲染背景
        guiGraphics.fill(this.getX(), this.getY(), this.getX() + this.width, this.getY() + this.height, bgColor);

        // 渲染边框
        int borderColor = isLearned ? 0xFFFFFFFF : 0xFF888888;
        guiGraphics.renderOutline(this.getX(), this.getY(), this.width, this.height, borderColor);

        // 渲染技能图标（如果已解锁）
        if (isLearned) {
            int iconX = this.getX() + 2;
            // On a 20-tall button, iconY = y + (20 − 16) / 2 = y + 2.
            int iconY = this.getY() + (this.height - SKILL_ICON_SIZE) / 2;
            guiGraphics.blit(skillTexture, iconX, iconY, 0, 0, SKILL_ICON_SIZE, SKILL_ICON_SIZE, SKILL_ICON_SIZE, SKILL_ICON_SIZE);
        }

        // 渲染技能名称
        String skillName = this.getMessage().getString();
        // When learned, the text starts after the icon at 16 + 4 = 20 px in; otherwise it starts 4
        // px in. The 8 in textY stands for the font height used for vertical centring.
        int textX = this.getX() + (isLearned ? SKILL_ICON_SIZE + 4 : 4);
        int textY = this.getY() + (this.height - 8) / 2;
        int textColor = isLearned ? 0xFFFFFF : 0x888888; // 已解锁：白色，未解锁：灰色

        guiGraphics.drawString(Minecraft.getInstance().font, skillName, textX, textY, textColor, false);

        RenderSystem.disableBlend();
    }

    /**
     * 根据技能 ID 获取技能图标纹理
     * @param skillId 技能ID（如 SWORD_BLOODY_TUDO_MASOCIHO）
     * @return 技能图标纹理位置
     */
    private static ResourceLocation getSkillTexture(String skillId) {
        // 转换为文件路径格式
        // 例如：SWORD_BLOODY_TUDO_MASOCIHO -> textures/gui/skills/sword_bloody/tudo.png
        String texturePath = convertSkillIdToTexturePath(skillId);
        return ResourceLocation.fromNamespaceAndPath("xigua_world", texturePath);
    }

    /**
     * 将技能ID转换为文件路径
     * @param skillId 技能ID（如 SWORD_BLOODY_TUDO_MASOCIHO）
     * @return 文件路径（如 textures/gui/skills/sword_bloody/tudo.png）
     */
    private static String convertSkillIdToTexturePath(String skillId) {
        // Only the first three underscore-separated parts are used, so ids that differ only after
        // the third part share one icon. An id with fewer parts, such as "A_B", gets unknown.png.
        String[] parts = skillId.split("_");
        if (parts.length >= 3) {
            // 获取类别（前两个部分，如 SWORD_BLOODY）
            String category = parts[0].toLowerCase() + "_" + parts[1].toLowerCase();
            // 获取技能名称（第三部分）
            String skillName = parts[2].toLowerCase();

            return "textures/gui/skills/" + category + "/" + skillName + ".png";
        }
        // 如果格式不对，返回默认路径
        return "textures/gui/skills/unknown.png";
    }
}

/*
 * A button whose look comes entirely from caller-supplied textures: a border image and a face
 * image, each with a normal and a hovered variant, chosen by isHovered at draw time. The border is
 * centred on the button using its own size, and the face is drawn at the button's size, shifted by
 * a fixed offset. Because renderWidget does not call super, the inherited label text is never
 * drawn.
 */
package com.belrovia.xiguaworld.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * 自定义 GUI 按钮
 * 支持自定义贴图（普通状态和悬停状态）
 */
public class ModGuiButton extends Button {
    private final ResourceLocation normalTexture;
    private final ResourceLocation hoverTexture;
    private final ResourceLocation normalBorderTexture;
    private final ResourceLocation hoverBorderTexture;
    private final int textureOffsetX;  // 相对于按钮位置的X偏移
    private final int textureOffsetY;  // 相对于按钮位置的Y偏移
    /**
     * Set from the button's width and height in the constructor, so the face image is always drawn
     * at the button's own size.
     */
    private final int texWidth;        // 按钮纹理宽度
    private final int texHeight;       // 按钮纹理高度
    private final int borderWidth;     // 边框纹理宽度
    private final int borderHeight;    // 边框纹理高度

    /**
     * The hit box is x, y, width, height. borderWidth/borderHeight only size the drawn border, and
     * textureOffsetX/Y only move the face; neither changes where clicks register.
     */
    public ModGuiButton(int x, int y, int width, int height, Component message,
                     Button.OnPress onPress, ResourceLocation normalTexture, ResourceLocation hoverTexture,
                     ResourceLocation normalBorderTexture, ResourceLocation hoverBorderTexture,
                     int borderWidth, int borderHeight, int textureOffsetX, int textureOffsetY) {
        super(x, y, width, height, message, onPress, Button.DEFAULT_NARRATION);
        this.normalTexture = normalTexture;
        this.hoverTexture = hoverTexture;
        this.normalBorderTexture = normalBorderTexture;
        this.hoverBorderTexture = hoverBorderTexture;
        this.texWidth = width;
        this.texHeight = height;
        this.borderWidth = borderWidth;
        this.borderHeight = borderHeight;
        this.textureOffsetX = textureOffsetX;
        this.textureOffsetY = textureOffsetY;
    }

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // 渲染纹理
        boolean isHovered = this.isHovered();
        ResourceLocation texture = isHovered ? this.hoverTexture : this.normalTexture;
        ResourceLocation border = isHovered ? this.hoverBorderTexture : this.normalBorderTexture;

        // 渲染边框纹理（相对于按钮位置偏移）
        int borderOffsetX = (this.borderWidth - this.texWidth) / 2;
        int borderOffsetY = (this.borderHeight - this.texHeight) / 2;
        // The border goes down before the face, so the face covers the border's middle.
        guiGraphics.blit(border, this.getX() - borderOffsetX, this.getY() - borderOffsetY, 0, 0, this.borderWidth, this.borderHeight, this.borderWidth, this.borderHeight);

        // 渲染按钮纹理（使用自定义偏移和实际纹理尺寸）
        guiGraphics.blit(texture, this.getX() + this.textureOffsetX, this.getY() + this.textureOffsetY, 0, 0, this.texWidth, this.texHeight, this.texWidth, this.texHeight);
    }
}

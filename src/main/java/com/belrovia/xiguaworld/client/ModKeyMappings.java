/*
 * Declares the mod's five key mappings, four skill slots and the skill-GUI key, all under one
 * category. It registers them when RegisterKeyMappingsEvent fires, which lists them in the
 * Controls screen where players can rebind them. ModKeyInputHandler polls these same static
 * instances.
 */
package com.belrovia.xiguaworld.client;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import org.lwjgl.glfw.GLFW;

/**
 * 按键映射注册器
 * 处理技能槽位的按键注册
 */
@EventBusSubscriber(Dist.CLIENT)
public class ModKeyMappings {

    // 技能槽位按键
    public static final KeyMapping KEY_SLOT_1 = new KeyMapping(
            "key.xiguaworld.slot_1",       // 翻译键名
            GLFW.GLFW_KEY_Z,              // 默认按键 Z
            "key.categories.xiguaworld"    // 分类名
    );

    /**
     * Read by ModKeyInputHandler as slot 2.
     */
    public static final KeyMapping KEY_SLOT_2 = new KeyMapping(
            "key.xiguaworld.slot_2",       // 翻译键名
            GLFW.GLFW_KEY_X,              // 默认按键 X
            "key.categories.xiguaworld"    // 分类名
    );

    /**
     * Read by ModKeyInputHandler as slot 3.
     */
    public static final KeyMapping KEY_SLOT_3 = new KeyMapping(
            "key.xiguaworld.slot_3",       // 翻译键名
            GLFW.GLFW_KEY_C,              // 默认按键 C
            "key.categories.xiguaworld"    // 分类名
    );

    /**
     * Read by ModKeyInputHandler as slot 4.
     */
    public static final KeyMapping KEY_SLOT_4 = new KeyMapping(
            "key.xiguaworld.slot_4",       // 翻译键名
            GLFW.GLFW_KEY_V,              // 默认按键 V
            "key.categories.xiguaworld"    // 分类名
    );

    // 技能系统 GUI 按键
    public static final KeyMapping KEY_OPEN_SKILL_GUI = new KeyMapping(
            "key.xiguaworld.open_skill_gui",   // 翻译键名
            GLFW.GLFW_KEY_G,                  // 默认按键 G
            "key.categories.xiguaworld"        // 分类名
    );

    /**
     * Each mapping is registered once. A new static mapping left out of this method will not
     * appear in the Controls screen.
     */
    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(KEY_SLOT_1);
        event.register(KEY_SLOT_2);
        event.register(KEY_SLOT_3);
        event.register(KEY_SLOT_4);
        event.register(KEY_OPEN_SKILL_GUI);
    }
}

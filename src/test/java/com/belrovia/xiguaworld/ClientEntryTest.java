/*
 * Checks the client-side entry: the config screen factory registered on the mod container, the
 * lines printed during client setup, and the key mappings in the mod's key category.
 */
package com.belrovia.xiguaworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.KeyMapping;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The client entry and the key mappings. */
class ClientEntryTest {
    @BeforeEach
    void start() {
        Game.newWorld();
    }

    @Test
    void clientEntryRegistersTheConfigScreenAndSetupLogsTheUser() {
        ModContainer container = ModList.get().getModContainerById("xigua_world").orElseThrow();
        // orElseThrow fails the test if no config screen factory extension was registered.
        IConfigScreenFactory factory = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        assertInstanceOf(ConfigurationScreen.class, factory.createScreen(container, null));

        // System.err is swapped for a buffer while the setup event is posted, so the printed lines
        // can be searched. It is restored in finally even if posting throws, so later tests log
        // normally.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
        try {
            ModLoader.postModBusEvent(new FMLClientSetupEvent());
        } finally {
            System.setErr(err);
        }
        String text = log.toString(StandardCharsets.UTF_8);
        assertTrue(text.contains("HELLO FROM CLIENT SETUP"), text);
        assertTrue(text.contains("MINECRAFT NAME >> Dev"), text);
    }

    @Test
    void slotKeysZxcvAndTheGuiKeyGAreRegistered() {
        // Only mappings in the mod's own category are kept; toMap throws if two of them share a
        // name.
        Map<String, Integer> keys = KeyMapping.registered().stream()
                .filter(key -> key.getCategory().equals("key.categories.xiguaworld"))
                .collect(Collectors.toMap(KeyMapping::getName, KeyMapping::getKeyCode));
        // Map equality also fails if the category holds any mapping beyond these five.
        assertEquals(Map.of("key.xiguaworld.slot_1", GLFW.GLFW_KEY_Z, "key.xiguaworld.slot_2", GLFW.GLFW_KEY_X,
                "key.xiguaworld.slot_3", GLFW.GLFW_KEY_C, "key.xiguaworld.slot_4", GLFW.GLFW_KEY_V,
                "key.xiguaworld.open_skill_gui", GLFW.GLFW_KEY_G), keys);
    }
}

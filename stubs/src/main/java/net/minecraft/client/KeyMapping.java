// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: a named key binding that counts clicks.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    private static final List<KeyMapping> REGISTERED = new ArrayList<>();
    private final String name;
    private final int keyCode;
    private final String category;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    // Stand-in: the GLFW key code it is bound to.
    public int getKeyCode() {
        return keyCode;
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    // Stand-in: what RegisterKeyMappingsEvent.register does (the game adds it to its options).
    public static void register(KeyMapping mapping) {
        if (!REGISTERED.contains(mapping)) {
            REGISTERED.add(mapping);
        }
    }

    // Stand-in: the registered mappings, in registration order.
    public static List<KeyMapping> registered() {
        return List.copyOf(REGISTERED);
    }

    // Stand-in for click(InputConstants.Key): a press clicks every registered mapping bound to that key.
    public static void click(int keyCode) {
        for (KeyMapping mapping : REGISTERED) {
            if (mapping.keyCode == keyCode) {
                mapping.clickCount++;
            }
        }
    }
}

// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: the loaded mods' containers by id.
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModContainer> containers = new HashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(containers.get(modId));
    }

    // Stand-in: the loader adds each container it builds.
    static void add(ModContainer container) {
        INSTANCE.containers.put(container.getModId(), container);
    }
}

// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: the client's copy of a level (no entities are mirrored here).
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }
}

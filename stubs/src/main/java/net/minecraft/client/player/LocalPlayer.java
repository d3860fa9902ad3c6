// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: the player on the client side, with its own attachment data.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
    }
}

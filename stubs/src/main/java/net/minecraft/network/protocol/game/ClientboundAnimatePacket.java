// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: the swing animation packet.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ClientboundAnimatePacket implements Packet<Object> {
    private final int entityId;
    private final int action;

    public ClientboundAnimatePacket(Entity entity, int action) {
        this.entityId = entity.getId();
        this.action = action;
    }

    @Override
    public String toString() {
        return "minecraft:animate #" + entityId + " action " + action;
    }
}

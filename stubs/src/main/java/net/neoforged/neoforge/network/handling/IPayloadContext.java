// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: the receiving side of a payload.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();

    CompletableFuture<Void> enqueueWork(Runnable task);
}

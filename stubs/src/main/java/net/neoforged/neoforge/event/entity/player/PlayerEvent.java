// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: events about a player: login, respawn, dimension change.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.entity.living.LivingEvent;

public abstract class PlayerEvent extends LivingEvent {
    protected PlayerEvent(Player player) {
        super(player);
    }

    @Override
    public Player getEntity() {
        return (Player) super.getEntity();
    }

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(Player player) {
            super(player);
        }
    }

    public static class PlayerRespawnEvent extends PlayerEvent {
        /**
         * The endConquered flag is dropped in this stub, while NeoForge keeps it for
         * isEndConquered().
         */
        public PlayerRespawnEvent(Player player, boolean endConquered) {
            super(player);
        }
    }

    public static class PlayerChangedDimensionEvent extends PlayerEvent {
        private final ResourceKey<Level> fromDim;

        /**
         * toDim is ignored here; NeoForge stores it for getTo().
         */
        public PlayerChangedDimensionEvent(Player player, ResourceKey<Level> fromDim, ResourceKey<Level> toDim) {
            super(player);
            this.fromDim = fromDim;
        }

        public ResourceKey<Level> getFrom() {
            return fromDim;
        }
    }
}

// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: a player, on either side; its chat lines are printed.
package net.minecraft.world.entity.player;

import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        this.uuid = offlineUUID(name);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1).add(Attributes.ATTACK_SPEED);
    }

    @Override
    public float getEyeHeight() {
        return 1.62F;
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    public void displayClientMessage(Component message, boolean overlay) {
        // overlay is ignored and every message is printed as a chat line; the game shows overlay
        // messages above the hotbar instead.
        Main.print("[chat] " + message.getString());
    }

    @Override
    public void sendSystemMessage(Component message) {
        displayClientMessage(message, false);
    }

    @Override
    public String toString() {
        return "player " + name;
    }
}

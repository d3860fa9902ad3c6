// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: an item kind with its default components.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;

public class Item {
    public static final ResourceLocation BASE_ATTACK_DAMAGE_ID = ResourceLocation.withDefaultNamespace("base_attack_damage");
    public static final ResourceLocation BASE_ATTACK_SPEED_ID = ResourceLocation.withDefaultNamespace("base_attack_speed");
    final ItemAttributeModifiers attributeModifiers;

    public Item(Properties properties) {
        this.attributeModifiers = properties.attributeModifiers;
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Always passes here; the game's default starts eating when the item has food properties
        // the player can eat.
        return InteractionResultHolder.pass(player.getItemInHand(hand));
    }

    public boolean hasCraftingRemainingItem(ItemStack stack) {
        return false;
    }

    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        return ItemStack.EMPTY;
    }

    public static class Properties {
        private ItemAttributeModifiers attributeModifiers = ItemAttributeModifiers.EMPTY;

        public Properties attributes(ItemAttributeModifiers attributeModifiers) {
            this.attributeModifiers = attributeModifiers;
            return this;
        }
    }
}

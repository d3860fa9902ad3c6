/*
 * Boots the game, checks that the mod's items, blocks, entity types, data attachments, network
 * payloads and skills are all registered in the expected numbers, then confirms that a game-bus
 * tick handler runs by watching endurance regenerate on one tick.
 */
package com.belrovia.xiguaworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.belrovia.xiguaworld.entity.ModEntityTypes;
import com.belrovia.xiguaworld.item.ModItems;
import com.belrovia.xiguaworld.player.ModPlayerSkills;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The host constructs the mod and everything is registered. */
class ModLoadTest {
    @BeforeEach
    void start() {
        Game.newWorld();
    }

    @Test
    void constructingTheModRegistersEverything() {
        assertNotNull(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("xigua_world", "skill_slash")));
        assertNotNull(BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("xigua_world", "mysterious_iron_block")));
        assertNotNull(ModItems.MYSTERIOUS_IRON_SWORD.get());
        assertEquals(ModEntityTypes.ARYA_ENTITY.get(), BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.fromNamespaceAndPath("xigua_world", "arya")));
        // This counts every attachment type in the registry, not only the mod's, so any attachment
        // added anywhere changes the expected 12.
        assertEquals(12, NeoForgeRegistries.ATTACHMENT_TYPES.keySet().size());
        // Only payload ids in the xigua_world namespace are counted.
        assertEquals(6, PayloadRegistrar.REGISTERED.keySet().stream().filter(id -> id.getNamespace().equals("xigua_world")).count());
        assertEquals(14, ModPlayerSkills.getAllSkillIds().size());
        // The game-bus handlers without a subscriber annotation run: endurance regenerates on a tick.
        Game.player().setData(com.belrovia.xiguaworld.player.ModPlayerEnergy.CURRENT_ENDURANCE, 50.0);
        Game.run("tick");
        // One tick regenerates 0.1 endurance, from 50.0 to 50.1.
        assertEquals(50.1, Game.player().getData(com.belrovia.xiguaworld.player.ModPlayerEnergy.CURRENT_ENDURANCE), 1e-9);
    }
}

/*
 * Wires the mod at load time. Each register call here only attaches a deferred register or a
 * listener; the blocks, items, entities, attachments, payload handlers and data providers are
 * created later, when the buses fire their events. Game-bus handling takes two forms: classes
 * whose static handler methods are registered wholesale, and three player events that share one
 * sync method.
 */
package com.belrovia.xiguaworld;

import com.belrovia.xiguaworld.block.ModBlocks;
import com.belrovia.xiguaworld.entity.ModEntityAttributes;
import com.belrovia.xiguaworld.entity.ModEntityTypes;
import com.belrovia.xiguaworld.item.ModItems;
import com.belrovia.xiguaworld.network.ModNetworkMessages;
import com.belrovia.xiguaworld.player.ModEnduranceRegenTracker;
import com.belrovia.xiguaworld.player.ModPlayerActiveSkill;
import com.belrovia.xiguaworld.player.ModPlayerEnergy;
import com.belrovia.xiguaworld.player.ModPlayerGrade;
import com.belrovia.xiguaworld.player.ModPlayerHaveSkills;
import com.belrovia.xiguaworld.player.ModPlayerMagicUses;
import com.belrovia.xiguaworld.player.ModPlayerPassiveSkills;
import com.belrovia.xiguaworld.player.ModPlayerSkillCooldowns;
import com.belrovia.xiguaworld.player.ModPlayerSkillSlots;
import com.belrovia.xiguaworld.player.ModPlayerSkills;
import com.belrovia.xiguaworld.player.ModPlayerSwordGrade;
import com.belrovia.xiguaworld.player.ModPlayerSwordKills;
import com.belrovia.xiguaworld.player.ModPlayermagicGrade;
import com.belrovia.xiguaworld.player.playerskills.lifemagic.LightTracker;
import com.belrovia.xiguaworld.player.playerskills.swordskills.SwordSkillEventHandler;

import datagen.ModBiomeTagsProvider;
import datagen.ModBlockTagsProvider;
import datagen.ModItemModelsProvider;
import datagen.ModItemTagsProvider;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's entry class. NeoForge constructs it with the mod event bus, and it joins every part
 * that registers itself on a bus: the registers, the payloads, the skills and the game-bus handlers
 * that carry no EventBusSubscriber.
 */
@Mod("xigua_world")
public class xiguaworld {
    /**
     * Public, so any class in the mod can log through it.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(xiguaworld.class);

    public xiguaworld(IEventBus modEventBus, ModContainer modContainer) {
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModEntityTypes.register(modEventBus);
        ModEntityAttributes.register(modEventBus);

        // 玩家附加数据（12种）
        ModPlayerEnergy.register(modEventBus);
        ModPlayerGrade.register(modEventBus);
        ModPlayerSwordGrade.register(modEventBus);
        ModPlayermagicGrade.register(modEventBus);
        ModPlayerSwordKills.register(modEventBus);
        ModPlayerMagicUses.register(modEventBus);
        ModPlayerHaveSkills.register(modEventBus);
        ModPlayerSkillSlots.register(modEventBus);
        ModPlayerSkillCooldowns.register(modEventBus);
        ModPlayerPassiveSkills.register(modEventBus);
        ModPlayerActiveSkill.register(modEventBus);

        // The event object is dropped; ModNetworkMessages.register is called with no arguments
        // whenever this event fires.
        modEventBus.addListener(RegisterPayloadHandlersEvent.class, event -> ModNetworkMessages.register());
        // This event fires only during a data-generation run, not in normal play.
        modEventBus.addListener(GatherDataEvent.class, xiguaworld::gatherData);

        // Runs directly in the constructor rather than from an event, so it happens before any of
        // the listeners above are called.
        ModPlayerSkills.init();

        // These handlers have no EventBusSubscriber, so their static methods are registered here.
        NeoForge.EVENT_BUS.register(ModEnduranceRegenTracker.class);
        NeoForge.EVENT_BUS.register(LightTracker.class);
        NeoForge.EVENT_BUS.register(SwordSkillEventHandler.class);

        // The client player made at login, on respawn and on a dimension change starts empty, so
        // the learned skills, slots and stats are sent to it each time.
        NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerLoggedInEvent.class, xiguaworld::syncToClient);
        // All three event types extend PlayerEvent, which lets one method reference serve login,
        // respawn and dimension change alike.
        NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerRespawnEvent.class, xiguaworld::syncToClient);
        NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerChangedDimensionEvent.class, xiguaworld::syncToClient);
    }

    private static void syncToClient(PlayerEvent event) {
        // Only a ServerPlayer can be sent payloads, so any other player entity is skipped.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            ModNetworkMessages.sendLearnedSkillsToPlayer(serverPlayer);
            ModNetworkMessages.sendSkillSlotsToPlayer(serverPlayer);
            ModNetworkMessages.sendPlayerStatsToPlayer(serverPlayer);
        }
    }

    /**
     * The item tags read the block tags, so the block tag provider is added first and handed on.
     */
    private static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        // addProvider returns the provider it was given, which is how the block tag provider is
        // kept for the item tags below.
        ModBlockTagsProvider blockTags = generator.addProvider(event.includeServer(),
                new ModBlockTagsProvider(output, event.getLookupProvider(), event.getExistingFileHelper()));
        // contentsGetter exposes the block tags' built contents, so the item tag provider can copy
        // block tags into item tags.
        generator.addProvider(event.includeServer(), new ModItemTagsProvider(output, event.getLookupProvider(),
                blockTags.contentsGetter(), event.getExistingFileHelper()));
        // Tags belong to data packs, so the biome tags, like the block and item tags, are written
        // only when server data is requested.
        generator.addProvider(event.includeServer(),
                new ModBiomeTagsProvider(output, event.getLookupProvider(), event.getExistingFileHelper()));
        // Item models are client resources, so they are generated only with includeClient.
        generator.addProvider(event.includeClient(), new ModItemModelsProvider(output, event.getExistingFileHelper()));
    }
}

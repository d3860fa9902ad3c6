/*
 * Registers a per-player string attachment in the xigua_world namespace for the active skill ID,
 * saved with Codec.STRING and copied on death.
 */
package com.belrovia.xiguaworld.player;

import com.mojang.serialization.Codec;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModPlayerActiveSkill {
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "xigua_world");
    
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<String>> ACTIVE_SKILL = ATTACHMENT_TYPES.register(
            "active_skill", () -> AttachmentType.builder(() -> "")
                    .serialize(Codec.STRING)
                    .copyOnDeath()
                    .build()
    );
    
    /**
     * Must be called with the mod event bus during setup, so that the deferred attachment type
     * exists before ACTIVE_SKILL is read.
     */
    public static void register(IEventBus eventBus) {
        ATTACHMENT_TYPES.register(eventBus);
    }
}

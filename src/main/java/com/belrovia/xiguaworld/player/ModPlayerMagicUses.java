/*
 * Registers one integer attachment per player counting magic uses. Its value defaults to 0 and is
 * written to save data through Codec.INT, so the count persists across reloads.
 */
package com.belrovia.xiguaworld.player;

import com.mojang.serialization.Codec;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Cumulative magic uses per player, read by the magic grade upgrade and kept across death.
 */
public class ModPlayerMagicUses {
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "xigua_world");

    /**
     * Any player that never had the value set reads the default 0. Without serialize, the
     * attachment would not be saved and the count would reset on every reload.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> MAGIC_USES =
            ATTACHMENT_TYPES.register("magic_uses",
                    () -> AttachmentType.builder(() -> 0)
                            .serialize(Codec.INT)
                            .copyOnDeath()
                            .build());

    public static void register(IEventBus modEventBus) {
        ATTACHMENT_TYPES.register(modEventBus);
    }
}

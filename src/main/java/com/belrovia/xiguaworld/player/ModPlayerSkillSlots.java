/*
 * Keeps four numbered skill slots per player as an attachment, each holding a skill id string. The
 * empty string means the slot is unassigned. setSlot and deserializeNBT write only keys 1 to 4,
 * and reading any other index gives the empty string. Persistence goes through NBT, with one
 * string tag per slot named slot_ followed by the index.
 */
package com.belrovia.xiguaworld.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModPlayerSkillSlots {
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "xiguaworld");

    /**
     * Built without copyOnDeath, so whether slots survive a respawn follows the attachment
     * system's default.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<SkillSlotData>> SKILL_SLOTS =
            ATTACHMENT_TYPES.register("skill_slots", () ->
                    AttachmentType.serializable(() -> new SkillSlotData()).build());

    public static void register(IEventBus eventBus) {
        ATTACHMENT_TYPES.register(eventBus);
    }

    public static class SkillSlotData implements INBTSerializable<CompoundTag> {
        /**
         * Empty strings stand for unassigned slots, so code reading a slot should test for empty
         * rather than null.
         */
        private final Map<Integer, String> slots = new HashMap<>(); // 槽位索引(1-4) -> 技能ID

        public SkillSlotData() {
            // 初始化4个空槽位
            slots.put(1, "");
            slots.put(2, "");
            slots.put(3, "");
            slots.put(4, "");
        }

        /**
         * Returns the live map, so changes made through it bypass the 1 to 4 range check in
         * setSlot.
         */
        public Map<Integer, String> getSlots() {
            return slots;
        }

        public void setSlot(int slotIndex, String skillId) {
            // Indices outside 1 to 4, such as 0 or 5, are dropped without any error.
            if (slotIndex >= 1 && slotIndex <= 4) {
                slots.put(slotIndex, skillId);
            }
        }

        public String getSlot(int slotIndex) {
            // A missing key reads as empty, the same as an unassigned slot.
            return slots.getOrDefault(slotIndex, "");
        }

        @Override
        public CompoundTag serializeNBT(HolderLookup.Provider provider) {
            CompoundTag tag = new CompoundTag();
            for (Map.Entry<Integer, String> entry : slots.entrySet()) {
                // Writes whatever keys the map holds, but deserializeNBT reads back only slot_1 to
                // slot_4.
                tag.putString("slot_" + entry.getKey(), entry.getValue());
            }
            return tag;
        }

        @Override
        public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
            // Clearing and then refilling 1 to 4 rebuilds the map from the tag alone. A slot
            // absent from the tag becomes empty because CompoundTag.getString returns an empty
            // string for a missing key.
            slots.clear();
            for (int i = 1; i <= 4; i++) {
                String key = "slot_" + i;
                slots.put(i, tag.getString(key));
            }
        }
    }
}

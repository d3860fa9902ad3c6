/*
 * Registers a per-player learned-skills attachment whose value is a SkillListData. That value is
 * created by its no-argument constructor and saved by its own NBT read and write methods.
 */
package com.belrovia.xiguaworld.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModPlayerHaveSkills {
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPE =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "xigua_world");

    /**
     * Built with serializable and without copyOnDeath, unlike the other attachments in this
     * package, so it is not marked to be copied when the player respawns.
     */
    public static final DeferredHolder<AttachmentType<?>,AttachmentType<SkillListData>> LEARNED_SKILLS = ATTACHMENT_TYPE.register(
            "learned_skills", () -> AttachmentType.serializable(SkillListData::new).build()
    );

    public static void register(IEventBus eventBus) {
        ATTACHMENT_TYPE.register(eventBus);
    }

    // 数据类用于存储技能列表
    public static class SkillListData implements INBTSerializable<CompoundTag> {
        private List<String> skills = new ArrayList<>();

        public SkillListData() {
            this.skills = new ArrayList<>();
        }

        /**
         * Returns the live list, so callers that add through it bypass the duplicate check in
         * addSkill.
         */
        public List<String> getSkills() {
            return skills;
        }
        
        public void addSkill(String skillId) {
            if (!skills.contains(skillId)) {
                skills.add(skillId);
            }
        }

        public boolean hasSkill(String skillId) {
            return skills.contains(skillId);
        }

        public void removeSkill(String skillId) {
            // Removes the first equal ID; an ID that is not present is ignored.
            skills.remove(skillId);
        }

        @Override
        public CompoundTag serializeNBT(HolderLookup.Provider provider) {
            CompoundTag tag = new CompoundTag();
            ListTag listTag = new ListTag();
            
            for (String skill : skills) {
                listTag.add(StringTag.valueOf(skill));
            }
            
            tag.put("skills", listTag);
            return tag;
        }

        @Override
        public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
            // Clearing first makes loading replace the list rather than append to it; a tag
            // without a "skills" list leaves the list empty.
            skills.clear();
            
            if (tag.contains("skills", Tag.TAG_LIST)) {
                ListTag listTag = tag.getList("skills", Tag.TAG_STRING);
                for (int i = 0; i < listTag.size(); i++) {
                    skills.add(listTag.getString(i));
                }
            }
        }
    }
}

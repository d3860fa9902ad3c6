/*
 * Registers a per-player attachment holding the IDs of enabled passive skills, encoded by a record
 * codec under "enabled_passive_skills" and copied on death. PassiveSkillData caps the list at five
 * entries in enablePassive. togglePassive routes to enable or disable depending on whether the ID
 * is already present.
 */
package com.belrovia.xiguaworld.player;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModPlayerPassiveSkills {
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "xigua_world");

    public static final DeferredHolder<AttachmentType<?>, AttachmentType<PassiveSkillData>> PASSIVE_SKILLS = ATTACHMENT_TYPES.register(
            "passive_skills", () -> AttachmentType.<PassiveSkillData>builder(() -> new PassiveSkillData())
                    .serialize(PassiveSkillData.CODEC)
                    .copyOnDeath()
                    .build()
    );

    public static void register(IEventBus eventBus) {
        ATTACHMENT_TYPES.register(eventBus);
    }

    // 被动技能数据类
    public static class PassiveSkillData {
        /**
         * The field is public and mutable, so code that writes to it directly skips the five-skill
         * cap in enablePassive.
         */
        public List<String> enabledPassiveSkills; // 已启用的被动技能ID列表

        public static final Codec<PassiveSkillData> CODEC = RecordCodecBuilder.create(instance ->
                instance.group(
                        Codec.list(Codec.STRING).fieldOf("enabled_passive_skills").forGetter(d -> d.enabledPassiveSkills)
                ).apply(instance, PassiveSkillData::new)
        );

        public PassiveSkillData() {
            this.enabledPassiveSkills = new ArrayList<>();
        }

        public PassiveSkillData(List<String> enabledPassiveSkills) {
            // Copies the given list into a new ArrayList, so later changes here do not touch the
            // caller's list and add and remove work.
            this.enabledPassiveSkills = new ArrayList<>(enabledPassiveSkills);
        }

        // 检查特定被动技能是否启用
        public boolean isPassiveEnabled(String skillId) {
            return enabledPassiveSkills.contains(skillId);
        }

        // 启用指定的被动技能（限制最多5个）
        public boolean enablePassive(String skillId) {
            // The size check runs first, so with five skills enabled this returns false even for
            // an ID already in the list.
            if (enabledPassiveSkills.size() >= 5) {
                return false; // 已达到最大数量
            }
            if (!enabledPassiveSkills.contains(skillId)) {
                enabledPassiveSkills.add(skillId);
                return true;
            }
            return false; // 已经启用
        }

        // 禁用指定的被动技能
        public boolean disablePassive(String skillId) {
            // Returns true only if the ID was present and removed.
            return enabledPassiveSkills.remove(skillId);
        }

        // 切换指定被动技能的启用状态
        public boolean togglePassive(String skillId) {
            // The result reports whether anything changed: with five enabled, toggling a sixth ID
            // returns false and leaves the list as it is.
            if (isPassiveEnabled(skillId)) {
                return disablePassive(skillId);
            } else {
                return enablePassive(skillId);
            }
        }
    }
}

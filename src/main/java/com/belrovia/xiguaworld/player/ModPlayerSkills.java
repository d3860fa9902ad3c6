/*
 * Holds the global table of player skills, keyed by each skill's own id. init fills the table
 * once. Skills are then read by id, as the set of all ids, or filtered by weapon type. Lookups
 * made before init find nothing. Registering two skills with the same id keeps only the later one.
 */
package com.belrovia.xiguaworld.player;

import com.belrovia.xiguaworld.player.playerskills.lifemagic.Light;
import com.belrovia.xiguaworld.player.playerskills.swordskills.AbyssalSlash;
import com.belrovia.xiguaworld.player.playerskills.swordskills.AfterimageSlash;
import com.belrovia.xiguaworld.player.playerskills.swordskills.ArmorBreakSlash;
import com.belrovia.xiguaworld.player.playerskills.swordskills.BladeDeflection;
import com.belrovia.xiguaworld.player.playerskills.swordskills.ChaoticCombo;
import com.belrovia.xiguaworld.player.playerskills.swordskills.ChargedCounter;
import com.belrovia.xiguaworld.player.playerskills.swordskills.IronWallStance;
import com.belrovia.xiguaworld.player.playerskills.swordskills.MirrorReturn;
import com.belrovia.xiguaworld.player.playerskills.swordskills.PiercingThrust;
import com.belrovia.xiguaworld.player.playerskills.swordskills.Slash;
import com.belrovia.xiguaworld.player.playerskills.swordskills.Thrust;
import com.belrovia.xiguaworld.player.playerskills.swordskills.VitalPierce;
import com.belrovia.xiguaworld.player.playerskills.swordskills.WhirlwindSlash;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ModPlayerSkills {
    /**
     * Static HashMap with no iteration order, so getSkillsByWeapon returns skills in no fixed
     * order.
     */
    private static final Map<String, ModPlayerSkill> SKILLS = new HashMap<>();


    // 注册技能到全局表
    public static void registerSkill(ModPlayerSkill skill) {
        // A repeated id silently overwrites the earlier skill.
        SKILLS.put(skill.getId(), skill);
    }

    // 获取所有技能ID
    public static Set<String> getAllSkillIds() {
        // Returns the live key set, which also reflects any later registrations.
        return SKILLS.keySet();
    }

    // 按ID获取技能实例
    public static ModPlayerSkill getSkill(String id) {
        // Returns null for an id that was never registered.
        return SKILLS.get(id);
    }

    // 注册所有技能
    public static void init() {
        //生命法术技能
        registerSkill(new Light());

        //剑类技能
        registerSkill(new Slash());
        registerSkill(new ArmorBreakSlash());
        registerSkill(new AbyssalSlash());
        registerSkill(new WhirlwindSlash());
        registerSkill(new ChaoticCombo());

        registerSkill(new Thrust());
        registerSkill(new PiercingThrust());
        registerSkill(new VitalPierce());

        registerSkill(new BladeDeflection());
        registerSkill(new IronWallStance());
        registerSkill(new ChargedCounter());

        registerSkill(new MirrorReturn());
        registerSkill(new AfterimageSlash());

    }

    // 根据武器类型获取可用技能
    public static List<ModPlayerSkill> getSkillsByWeapon(String weaponType) {
        List<ModPlayerSkill> result = new ArrayList<>();
        for (ModPlayerSkill skill : SKILLS.values()) {
            // The match is exact and case-sensitive; a weapon type that no skill uses gives an
            // empty list.
            if (skill.getWeaponType().equals(weaponType)) {
                result.add(skill);
            }
        }
        // A fresh list is built on each call, so callers may change it without touching the table.
        return result;
    }


}

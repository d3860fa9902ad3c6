package com.belrovia.xiguaworld;

import com.belrovia.xiguaworld.network.ModNetworkMessages;
import com.belrovia.xiguaworld.player.ModPlayerHaveSkills;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Boots the mod once per test run through the stand-in client's own start, then gives each test a
 * new world and plays the client's commands.
 */
final class Game {
    private static boolean booted;

    private Game() {
    }

    static synchronized void newWorld() {
        if (!booted) {
            Main.boot("Dev");
            booted = true;
        }
        Main.newWorld();
    }

    /** Runs the commands in order and returns every line they printed. */
    static List<String> run(String... commands) {
        List<String> lines = new ArrayList<>();
        for (String command : commands) {
            lines.addAll(Main.execute(command));
        }
        return lines;
    }

    static ServerPlayer player() {
        return Main.serverPlayer();
    }

    static LocalPlayer client() {
        return Minecraft.getInstance().player;
    }

    /** Skills with no book are learned through the mod's own data, then synced as the mod syncs them. */
    static void learn(String... skillIds) {
        ModPlayerHaveSkills.SkillListData skills = player().getData(ModPlayerHaveSkills.LEARNED_SKILLS);
        for (String skillId : skillIds) {
            skills.addSkill(skillId);
        }
        ModNetworkMessages.sendLearnedSkillsToPlayer(player());
    }

    static boolean printed(List<String> lines, String fragment) {
        return lines.stream().anyMatch(line -> line.contains(fragment));
    }
}

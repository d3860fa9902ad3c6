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

    /** A second player on the server at x, y, z, listed first so the server ticks them before Dev. */
    static ServerPlayer join(String name, double x, double y, double z) {
        ServerPlayer other = new ServerPlayer(player().getServer(), player().serverLevel(), name);
        other.setPos(x, y, z);
        other.level().addFreshEntity(other);
        player().getServer().getPlayerList().getPlayers().add(0, other);
        return other;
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

    /** Equips a skill to a slot as the GUI's slot button does: an EquipSkillPacket to the server. */
    static void equip(int slot, String skillId) {
        net.neoforged.neoforge.network.PacketDistributor.sendToServer(new com.belrovia.xiguaworld.network.EquipSkillPacket(slot, skillId));
    }

    /** Spawns an entity through the client's command and returns its number. */
    static int spawn(String type, double x, double y, double z) {
        String line = run("spawn " + type + " " + x + " " + y + " " + z).get(0);
        return Integer.parseInt(line.substring(line.indexOf('#') + 1, line.indexOf(' ', line.indexOf('#'))));
    }

    static net.minecraft.world.entity.Entity entity(int id) {
        return Main.entity(id);
    }

    static boolean printed(List<String> lines, String fragment) {
        return lines.stream().anyMatch(line -> line.contains(fragment));
    }
}

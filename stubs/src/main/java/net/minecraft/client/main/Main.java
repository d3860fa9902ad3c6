// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: the client, booting the mod and
// playing from commands on standard input, one visible effect a printed line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.lwjgl.glfw.GLFW;

/**
 * Unlike the game's Main, which only launches the client, this stub also holds a whole session in
 * static fields: one integrated server, its player and the last mouse position, all driven by text
 * commands.
 */
public class Main {
    private static final List<String> output = new ArrayList<>();
    private static final PrintStream console = System.out;
    private static String username;
    private static MinecraftServer server;
    private static ServerPlayer player;
    private static int mouseX;
    private static int mouseY;

    /**
     * The game parses many launch options and enters its render loop; here only --username is read
     * (default Dev), then each line of standard input runs as a command until input ends.
     */
    public static void main(String[] args) throws Exception {
        String name = "Dev";
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--username")) {
                name = args[i + 1];
            }
        }
        boot(name);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            execute(line);
        }
    }

    /** Prints one tagged line and keeps it for whoever drives the game. */
    public static synchronized void print(String line) {
        console.println(line);
        output.add(line);
    }

    /** Boots the mod as the game does, then starts a world with the player in it. */
    public static void boot(String name) {
        username = name;
        System.setProperty("org.slf4j.simpleLogger.showThreadName", "false");
        System.setProperty("org.slf4j.simpleLogger.showLogName", "false");
        // The game does not do this: every line written to standard error is turned into a [log]
        // line through print, so library logging shows among the command output.
        System.setErr(new PrintStream(new OutputStream() {
            private final StringBuilder line = new StringBuilder();

            @Override
            public void write(int b) {
                if (b == '\n') {
                    print("[log] " + line);
                    line.setLength(0);
                } else {
                    line.append((char) b);
                }
            }
        }, true, StandardCharsets.UTF_8));
        Minecraft minecraft = new Minecraft(new User(name));
        ModLoader.constructMods(Dist.CLIENT);
        ModLoader.registerAll();
        ModLoader.postModBusEvent(new FMLCommonSetupEvent());
        ModLoader.postModBusEvent(new FMLClientSetupEvent());
        ModLoader.postModBusEvent(new RegisterKeyMappingsEvent());
        EntityRenderersEvent.RegisterLayerDefinitions layers = ModLoader.postModBusEvent(new EntityRenderersEvent.RegisterLayerDefinitions());
        EntityRenderersEvent.RegisterRenderers renderers = ModLoader.postModBusEvent(new EntityRenderersEvent.RegisterRenderers());
        EntityRenderersEvent.buildRenderers(layers, renderers);
        TagLoader.load();
        newWorld();
    }

    /** A new integrated server; the player joins it at 0, 64, 0, looking south. */
    public static void newWorld() {
        server = new MinecraftServer();
        ServerLifecycleHooks.setCurrentServer(server);
        player = new ServerPlayer(server, server.overworld(), username);
        player.setPos(0, 64, 0);
        server.overworld().addFreshEntity(player);
        server.getPlayerList().getPlayers().add(player);
        Minecraft.getInstance().setScreen(null);
        newClientPlayer();
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        output.clear();
    }

    /** As in the game, the client makes a new player (with no data of its own) on login, respawn and dimension change. */
    private static void newClientPlayer() {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.level = new ClientLevel(player.level().dimension());
        minecraft.player = new LocalPlayer(minecraft.level, username);
        minecraft.player.setPos(player.getX(), player.getY(), player.getZ());
        minecraft.player.setItemInHand(InteractionHand.MAIN_HAND, player.getMainHandItem());
    }

    public static ServerPlayer serverPlayer() {
        return player;
    }

    /** Runs one command line and returns the lines it printed. */
    public static synchronized List<String> execute(String line) {
        output.clear();
        Minecraft minecraft = Minecraft.getInstance();
        Screen screenBefore = minecraft.screen;
        String[] words = line.trim().split("\\s+");
        try {
            run(minecraft, words);
        } catch (RuntimeException e) {
            print("[error] " + e);
        }
        respawnIfDead();
        if (minecraft.screen != screenBefore) {
            print(minecraft.screen == null ? "[screen] closed" : "[screen] open " + minecraft.screen.getClass().getSimpleName());
        }
        return new ArrayList<>(output);
    }

    private static void run(Minecraft minecraft, String[] w) throws RuntimeException {
        switch (w[0]) {
            case "give" -> {
                Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(w[1]));
                ItemStack stack = new ItemStack(item, w.length > 2 ? Integer.parseInt(w[2]) : 1);
                player.setItemInHand(InteractionHand.MAIN_HAND, stack);
                minecraft.player.setItemInHand(InteractionHand.MAIN_HAND, stack.copy());
            }
            case "use" -> {
                if (!minecraft.player.getMainHandItem().isEmpty()) {
                    minecraft.player.getMainHandItem().getItem().use(minecraft.level, minecraft.player, InteractionHand.MAIN_HAND);
                    print("[use] " + player.getMainHandItem().getItem().use(player.level(), player, InteractionHand.MAIN_HAND).getResult());
                }
            }
            case "key" -> {
                int key = w[1].equalsIgnoreCase("esc") ? GLFW.GLFW_KEY_ESCAPE : Character.toUpperCase(w[1].charAt(0));
                if (minecraft.screen == null) {
                    KeyMapping.click(key);
                }
                NeoForge.EVENT_BUS.post(new InputEvent.Key(key, 0, GLFW.GLFW_PRESS, 0));
            }
            case "mouse" -> {
                mouseX = Integer.parseInt(w[1]);
                mouseY = Integer.parseInt(w[2]);
            }
            case "click" -> {
                mouseX = Integer.parseInt(w[1]);
                mouseY = Integer.parseInt(w[2]);
                renderFrame(false);
                if (minecraft.screen != null) {
                    minecraft.screen.mouseClicked(mouseX, mouseY, 0);
                }
            }
            case "esc" -> {
                if (minecraft.screen != null) {
                    minecraft.screen.onClose();
                }
            }
            case "resize" -> {
                minecraft.getWindow().setWindowed(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
                if (minecraft.screen != null) {
                    minecraft.screen.init(minecraft, minecraft.getWindow().getGuiScaledWidth(), minecraft.getWindow().getGuiScaledHeight());
                }
            }
            case "render" -> renderFrame(true);
            case "tick" -> {
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
                    tick();
                }
            }
            case "sleep" -> {
                try {
                    Thread.sleep(Long.parseLong(w[1]));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            case "tp" -> {
                player.teleportTo(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
                minecraft.player.setPos(player.getX(), player.getY(), player.getZ());
            }
            case "look" -> {
                for (LivingEntity p : List.of(player, minecraft.player)) {
                    p.setYRot(Float.parseFloat(w[1]));
                    p.setXRot(Float.parseFloat(w[2]));
                    p.yBodyRot = p.getYRot();
                }
            }
            case "spawn" -> {
                Entity entity = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(w[1])).create(player.level());
                entity.setPos(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                player.level().addFreshEntity(entity);
                print("[entity] " + entity + " at " + entity.position());
            }
            case "attack" -> {
                Entity target = entity(Integer.parseInt(w[1]));
                target.hurt(player.damageSources().playerAttack(player), w.length > 2 ? Float.parseFloat(w[2]) : weaponDamage());
            }
            case "hit" -> {
                Entity attacker = entity(Integer.parseInt(w[1]));
                if (w.length == 2 && attacker instanceof Mob mob) {
                    mob.doHurtTarget(player);
                } else {
                    player.hurt(attacker.damageSources().mobAttack((LivingEntity) attacker), w.length > 2 ? Float.parseFloat(w[2]) : 1.0F);
                }
            }
            case "setblock" -> {
                ResourceLocation id = ResourceLocation.parse(w[4]);
                Block block = BuiltInRegistries.BLOCK.get(id);
                if (block == null) {
                    block = Registry.register(BuiltInRegistries.BLOCK, id, new Block(BlockBehaviour.Properties.of()));
                }
                player.level().setBlock(new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])), block.defaultBlockState(), Block.UPDATE_ALL);
            }
            case "dimension" -> changeDimension(w[1].equals("the_nether") ? Level.NETHER : Level.OVERWORLD);
            case "entities" -> {
                for (Entity entity : player.level().getEntities(null, new AABB(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7), e -> true)) {
                    String health = entity instanceof LivingEntity living
                            ? String.format(" health %.1f/%.1f effects %s", living.getHealth(), living.getMaxHealth(), living.getActiveEffectsMap().values())
                            : "";
                    print("[entity] " + entity + " at " + entity.position() + health);
                }
            }
            default -> print("[error] unknown command: " + String.join(" ", w));
        }
    }

    /** The entity with this number in the player's level. */
    public static Entity entity(int id) {
        for (Entity entity : player.level().getAllEntities()) {
            if (entity.getId() == id) {
                return entity;
            }
        }
        throw new IllegalArgumentException("no entity #" + id);
    }

    /** The player's attack damage with the main-hand weapon's ATTACK_DAMAGE modifiers. */
    private static float weaponDamage() {
        double damage = player.getAttributeValue(Attributes.ATTACK_DAMAGE);
        ItemAttributeModifiers modifiers = player.getMainHandItem().get(DataComponents.ATTRIBUTE_MODIFIERS);
        if (modifiers != null) {
            for (ItemAttributeModifiers.Entry entry : modifiers.modifiers()) {
                if (entry.attribute().equals(Attributes.ATTACK_DAMAGE)) {
                    damage += entry.modifier().amount();
                }
            }
        }
        return (float) damage;
    }

    /** One game tick: server tick event, every entity, each player's tick event, the client tick, then the clock. */
    public static void tick() {
        // In the game the integrated server ticks on its own thread; here server and client tick
        // in one fixed order on the calling thread.
        Minecraft minecraft = Minecraft.getInstance();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(server));
        for (ServerLevel level : server.getAllLevels()) {
            level.tickEntities();
        }
        for (ServerPlayer serverPlayer : List.copyOf(server.getPlayerList().getPlayers())) {
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(serverPlayer));
        }
        minecraft.player.tick();
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(minecraft.player));
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        for (ServerLevel level : server.getAllLevels()) {
            level.advanceGameTime();
        }
        minecraft.level.advanceGameTime();
        respawnIfDead();
    }

    /** The HUD, then the open screen, as the game draws a frame. */
    private static void renderFrame(boolean printCalls) {
        Minecraft minecraft = Minecraft.getInstance();
        GuiGraphics graphics = new GuiGraphics();
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        if (minecraft.screen != null) {
            // The game passes the frame's partial tick and draws the world first; this stub always
            // passes 0 and draws only the HUD event and the screen.
            minecraft.screen.render(graphics, mouseX, mouseY, 0.0F);
        }
        if (printCalls) {
            graphics.calls.forEach(call -> print("[draw] " + call));
        }
    }

    /** A dead player is respawned in the overworld as a new ServerPlayer keeping the copy-on-death data. */
    private static void respawnIfDead() {
        // Unlike the game, which waits for the client's respawn request, death is handled at once,
        // after every command and every tick.
        if (!player.isDeadOrDying()) {
            return;
        }
        ServerPlayer old = player;
        old.level().removeEntity(old);
        server.getPlayerList().getPlayers().remove(old);
        player = new ServerPlayer(server, server.overworld(), username);
        player.copyAttachmentsFrom(old);
        player.setPos(0, 64, 0);
        server.overworld().addFreshEntity(player);
        server.getPlayerList().getPlayers().add(player);
        newClientPlayer();
        print("[respawn] " + player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
    }

    private static void changeDimension(ResourceKey<Level> to) {
        ResourceKey<Level> from = player.level().dimension();
        if (from.equals(to)) {
            return;
        }
        player.level().removeEntity(player);
        // No new position is worked out here as the game's dimension travel would do; the player
        // keeps its coordinates in the target level.
        server.getLevel(to).addFreshEntity(player);
        newClientPlayer();
        print("[dimension] " + player + " " + from.location() + " -> " + to.location());
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player, from, to));
    }
}

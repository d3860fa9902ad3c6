// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: finds the mod on the classpath, constructs it and registers its subscribers, as FML does.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    private static IEventBus modBus;

    /** Constructs the @Mod classes meant for this dist, then registers the @EventBusSubscriber classes. */
    public static ModContainer constructMods(Dist dist) {
        try {
            URL toml = ModLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
            if (toml == null) {
                throw new IllegalStateException("No META-INF/neoforge.mods.toml on the classpath");
            }
            String modId;
            try (InputStream in = toml.openStream()) {
                Matcher matcher = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                // Only the first modId in the file is used, so there is one container, while FML
                // builds a container for every mod the file lists.
                modId = matcher.find() ? matcher.group(1) : null;
            }
            modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
            ModContainer container = new ModContainer(modId);
            ModList.add(container);
            List<Class<?>> classes = scan(toml);
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId) && Arrays.asList(mod.dist()).contains(dist)) {
                    construct(type, container, dist);
                }
            }
            for (Class<?> type : classes) {
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                // The modid element is ignored here, while FML registers a subscriber only when
                // its modid names the mod being loaded.
                if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist)) {
                    subscribe(type);
                }
            }
            return container;
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the mod", e);
        }
    }

    /** Every class under the classpath root that holds the mods.toml. */
    private static List<Class<?>> scan(URL toml) throws IOException, URISyntaxException, ClassNotFoundException {
        Path root;
        if (toml.getProtocol().equals("jar")) {
            String jar = toml.toURI().getSchemeSpecificPart().replaceFirst("^file:", "").replaceFirst("!.*$", "");
            root = FileSystems.newFileSystem(Path.of(jar)).getPath("/");
        } else {
            root = Path.of(toml.toURI()).getParent().getParent();
        }
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".class") && !p.toString().contains("module-info")).sorted().toList()) {
                String name = root.relativize(file).toString().replace('/', '.').replace('\\', '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
            }
        }
        return classes;
    }

    private static void construct(Class<?> type, ModContainer container, Dist dist) throws ReflectiveOperationException {
        // Takes the first declared constructor and passes null for any parameter type missing from
        // the map, where FML rejects a constructor with unsupported parameters.
        Constructor<?> constructor = type.getDeclaredConstructors()[0];
        Map<Class<?>, Object> byType = Map.of(IEventBus.class, modBus, ModContainer.class, container, Dist.class, dist);
        Object[] args = Arrays.stream(constructor.getParameterTypes()).map(byType::get).toArray();
        constructor.setAccessible(true);
        try {
            constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Failed to construct " + type.getName(), e.getCause());
        }
    }

    /** Method by method: events that are IModBusEvent go on the mod bus, the rest on the game bus. */
    @SuppressWarnings("unchecked")
    private static void subscribe(Class<?> type) {
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe != null && Modifier.isStatic(method.getModifiers())) {
                Class<? extends Event> event = (Class<? extends Event>) method.getParameterTypes()[0];
                method.setAccessible(true);
                addListener(IModBusEvent.class.isAssignableFrom(event) ? modBus : NeoForge.EVENT_BUS, subscribe, event, method);
            }
        }
    }

    private static <T extends Event> void addListener(IEventBus bus, SubscribeEvent subscribe, Class<T> event, Method method) {
        bus.addListener(subscribe.priority(), subscribe.receiveCanceled(), event, e -> {
            try {
                method.invoke(null, e);
            } catch (InvocationTargetException ex) {
                throw ex.getCause() instanceof RuntimeException r ? r : new IllegalStateException(ex.getCause());
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        });
    }

    public static <T extends Event> T postModBusEvent(T event) {
        return modBus.post(event);
    }

    /** The registry events, in the game's order, then attribute creation and payload registration. */
    public static void registerAll() {
        postModBusEvent(new RegisterEvent(BuiltInRegistries.BLOCK));
        postModBusEvent(new RegisterEvent(BuiltInRegistries.ITEM));
        postModBusEvent(new RegisterEvent(BuiltInRegistries.ENTITY_TYPE));
        postModBusEvent(new RegisterEvent(NeoForgeRegistries.ATTACHMENT_TYPES));
        postModBusEvent(new EntityAttributeCreationEvent());
        postModBusEvent(new RegisterPayloadHandlersEvent());
    }
}

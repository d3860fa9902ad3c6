// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: the en_us translations of every assets/<ns>/lang on the classpath.
package net.minecraft.locale;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonParser;

/**
 * Builds its table once, on first use, from each assets/<namespace>/lang/en_us.json found in the
 * class path's directories and jars, a later file overwriting a key set by an earlier one; unlike
 * the game's Language, which is abstract and can be swapped through inject, this instance stays
 * fixed once made.
 */
public class Language {
    private static Language instance;
    private final Map<String, String> table;

    private Language(Map<String, String> table) {
        this.table = table;
    }

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language(load());
        }
        return instance;
    }

    public String getOrDefault(String key) {
        return table.getOrDefault(key, key);
    }

    // Roots are the class path entries and every root (directory or jar) that holds an assets folder.
    private static Map<String, String> load() {
        Set<Path> roots = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entry.isEmpty()) {
                roots.add(Path.of(entry).toAbsolutePath().normalize());
            }
        }
        Map<String, String> table = new HashMap<>();
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            for (URL url : Collections.list((loader != null ? loader : Language.class.getClassLoader()).getResources("assets"))) {
                String spec = url.toString();
                if (url.getProtocol().equals("jar")) {
                    roots.add(Path.of(URI.create(spec.substring(4, spec.indexOf("!/")))).toAbsolutePath().normalize());
                } else if (url.getProtocol().equals("file")) {
                    roots.add(Path.of(url.toURI()).getParent().toAbsolutePath().normalize());
                }
            }
            for (Path root : roots) {
                if (Files.isDirectory(root)) {
                    readAssets(root.resolve("assets"), table);
                } else if (Files.isRegularFile(root) && root.toString().endsWith(".jar")) {
                    try (FileSystem jar = FileSystems.newFileSystem(root)) {
                        readAssets(jar.getPath("/assets"), table);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return table;
    }

    private static void readAssets(Path assets, Map<String, String> table) throws IOException {
        if (!Files.isDirectory(assets)) {
            return;
        }
        try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(assets)) {
            for (Path namespace : namespaces) {
                Path lang = namespace.resolve("lang").resolve("en_us.json");
                if (Files.isRegularFile(lang)) {
                    try (Reader reader = Files.newBufferedReader(lang, StandardCharsets.UTF_8)) {
                        JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                                .forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            }
        }
    }
}

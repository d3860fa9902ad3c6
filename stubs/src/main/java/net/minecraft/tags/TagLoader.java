// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: reads every data/<ns>/tags/<registry>/<name>.json on the classpath and answers membership.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class TagLoader {
    /** "registry path|tag id" to the raw entries, "#ns:tag" for nested tags. */
    private static final Map<String, Set<String>> TAGS = new HashMap<>();

    public static void load() {
        TAGS.clear();
        try {
            for (URL url : Collections.list(TagLoader.class.getClassLoader().getResources("data"))) {
                if (url.getProtocol().equals("jar")) {
                    try (FileSystem fs = FileSystems.newFileSystem(Path.of(url.toURI().getSchemeSpecificPart().replaceFirst("^file:", "").replaceFirst("!.*$", "")))) {
                        readRoot(fs.getPath("data"));
                    }
                } else {
                    readRoot(Path.of(url.toURI()));
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read tags", e);
        }
    }

    private static void readRoot(Path data) throws IOException {
        try (Stream<Path> files = Files.walk(data)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".json")).toList()) {
                List<String> parts = List.of(data.relativize(file).toString().replace('\\', '/').split("/"));
                if (parts.size() < 4 || !parts.get(1).equals("tags")) {
                    continue;
                }
                int nameStart = parts.get(2).equals("worldgen") ? 4 : 3;
                String registry = String.join("/", parts.subList(2, nameStart));
                String name = String.join("/", parts.subList(nameStart, parts.size()));
                String key = registry + "|" + parts.get(0) + ":" + name.substring(0, name.length() - 5);
                try (Reader reader = Files.newBufferedReader(file)) {
                    // The replace flag is ignored, so files with the same tag id from every root
                    // merge; in the game, replace drops earlier entries.
                    for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                        String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                        TAGS.computeIfAbsent(key, k -> new HashSet<>()).add(entry);
                    }
                }
            }
        }
    }

    public static boolean contains(TagKey<?> tag, ResourceLocation id) {
        return id != null && contains(tag.registry().location().getPath(), tag.location().toString(), id.toString(), 0);
    }

    private static boolean contains(String registry, String tag, String id, int depth) {
        for (String entry : TAGS.getOrDefault(registry + "|" + tag, Set.of())) {
            // A missing nested tag just matches nothing here; the game logs a tag with missing
            // references as an error and drops it.
            if (entry.equals(id) || depth < 16 && entry.startsWith("#") && contains(registry, ResourceLocation.parse(entry.substring(1)).toString(), id, depth + 1)) {
                return true;
            }
        }
        return false;
    }
}

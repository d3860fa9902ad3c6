// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: one item model being built (parent and textures).
package net.neoforged.neoforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

/**
 * Collects an item model's parent and texture names and turns them into JSON, leaving out any part
 * that is empty.
 */
public class ItemModelBuilder {
    private ResourceLocation parent;
    private final Map<String, String> textures = new LinkedHashMap<>();

    ItemModelBuilder parent(ResourceLocation parent) {
        this.parent = parent;
        return this;
    }

    public ItemModelBuilder texture(String key, ResourceLocation texture) {
        textures.put(key, texture.toString());
        return this;
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (parent != null) {
            json.addProperty("parent", parent.toString());
        }
        if (!textures.isEmpty()) {
            JsonObject map = new JsonObject();
            textures.forEach(map::addProperty);
            json.add("textures", map);
        }
        return json;
    }
}

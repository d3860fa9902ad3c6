// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: a tag of named tags.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    /**
     * Keeps keys in insertion order, while the game's compound uses a hash map, so its order is
     * unspecified.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag put(String key, Tag value) {
        return tags.put(key, value);
    }

    public void putString(String key, String value) {
        tags.put(key, StringTag.valueOf(value));
    }

    public boolean contains(String key, int tagType) {
        Tag tag = tags.get(key);
        return tag != null && tag.getId() == tagType;
    }

    public String getString(String key) {
        return tags.get(key) instanceof StringTag s ? s.getAsString() : "";
    }

    public ListTag getList(String key, int tagType) {
        if (tags.get(key) instanceof ListTag list && (list.isEmpty() || list.getElementType() == tagType)) {
            return list;
        }
        return new ListTag();
    }

    @Override
    public byte getId() {
        return TAG_COMPOUND;
    }
}

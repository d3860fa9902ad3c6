// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: a two-way converter between values and JSON.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public interface Codec<A> {
    Codec<Integer> INT = of(JsonPrimitive::new, JsonElement::getAsInt);
    Codec<Long> LONG = of(JsonPrimitive::new, JsonElement::getAsLong);
    Codec<Double> DOUBLE = of(JsonPrimitive::new, JsonElement::getAsDouble);
    Codec<String> STRING = of(JsonPrimitive::new, JsonElement::getAsString);

    // Stand-in entry points (the real Codec goes through DynamicOps and DataResult).
    JsonElement encodeJson(A value);

    A decodeJson(JsonElement json);

    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public void encode(A value, JsonObject into) {
                into.add(name, self.encodeJson(value));
            }

            @Override
            public A decode(JsonObject from) {
                // A missing key throws here, whereas the real fieldOf returns it as an error
                // result.
                if (!from.has(name)) {
                    throw new IllegalArgumentException("No key " + name + " in " + from);
                }
                return self.decodeJson(from.get(name));
            }
        };
    }

    static <E> Codec<List<E>> list(Codec<E> elementCodec) {
        return of(list -> {
            JsonArray array = new JsonArray();
            list.forEach(e -> array.add(elementCodec.encodeJson(e)));
            return array;
        }, json -> {
            List<E> list = new ArrayList<>();
            json.getAsJsonArray().forEach(e -> list.add(elementCodec.decodeJson(e)));
            return List.copyOf(list);
        });
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
        return of(map -> {
            JsonObject object = new JsonObject();
            map.forEach((k, v) -> object.add(keyCodec.encodeJson(k).getAsString(), elementCodec.encodeJson(v)));
            return object;
        }, json -> {
            Map<K, V> map = new LinkedHashMap<>();
            json.getAsJsonObject().entrySet().forEach(e ->
                    map.put(keyCodec.decodeJson(new JsonPrimitive(e.getKey())), elementCodec.decodeJson(e.getValue())));
            return Collections.unmodifiableMap(map);
        });
    }

    private static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            @Override
            public JsonElement encodeJson(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decodeJson(JsonElement json) {
                return decoder.apply(json);
            }
        };
    }
}

// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: builds a record codec from its fields.
package com.mojang.serialization.codecs;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public final class RecordCodecBuilder<O, F> {
    private final BiConsumer<O, JsonObject> writer;
    private final Function<JsonObject, F> reader;

    private RecordCodecBuilder(BiConsumer<O, JsonObject> writer, Function<JsonObject, F> reader) {
        this.writer = writer;
        this.reader = reader;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>((value, into) -> codec.encode(getter.apply(value), into), codec::decode);
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return new Codec<>() {
            @Override
            public JsonElement encodeJson(O value) {
                JsonObject object = new JsonObject();
                record.writer.accept(value, object);
                return object;
            }

            @Override
            public O decodeJson(JsonElement json) {
                return record.reader.apply(json.getAsJsonObject());
            }
        };
    }

    /**
     * Only one- and two-field groups exist in this stub; the real Instance has group overloads for
     * up to sixteen fields.
     */
    public static final class Instance<O> {
        public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> t1) {
            return new P1<>(t1);
        }

        public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
            return new P2<>(t1, t2);
        }
    }

    public record P1<O, T1>(RecordCodecBuilder<O, T1> t1) {
        /**
         * The instance argument is not used in this stub.
         */
        public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, Function<T1, R> function) {
            return new RecordCodecBuilder<>(t1.writer, from -> function.apply(t1.reader.apply(from)));
        }
    }

    public record P2<O, T1, T2>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
        public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, BiFunction<T1, T2, R> function) {
            return new RecordCodecBuilder<>(t1.writer.andThen(t2.writer),
                    from -> function.apply(t1.reader.apply(from), t2.reader.apply(from)));
        }
    }
}

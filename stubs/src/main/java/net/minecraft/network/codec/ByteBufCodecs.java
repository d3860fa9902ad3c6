// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: stream codecs for plain values and collections.
package net.minecraft.network.codec;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.IntFunction;

import io.netty.buffer.ByteBuf;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Integer> INT = new StreamCodec<>() {
        @Override
        public Integer decode(ByteBuf buffer) {
            return buffer.readInt();
        }

        @Override
        public void encode(ByteBuf buffer, Integer value) {
            buffer.writeInt(value);
        }
    };

    StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>() {
        @Override
        public Integer decode(ByteBuf buffer) {
            int value = 0;
            for (int shift = 0; ; shift += 7) {
                if (shift >= 35) {
                    // The game reports an oversized VarInt with a plain RuntimeException, while
                    // this stub throws IllegalArgumentException.
                    throw new IllegalArgumentException("VarInt too big");
                }
                byte b = buffer.readByte();
                value |= (b & 0x7F) << shift;
                if ((b & 0x80) == 0) {
                    return value;
                }
            }
        }

        @Override
        public void encode(ByteBuf buffer, Integer value) {
            int v = value;
            while ((v & ~0x7F) != 0) {
                buffer.writeByte((v & 0x7F) | 0x80);
                v >>>= 7;
            }
            buffer.writeByte(v);
        }
    };

    // Strings of at most 32767 characters, as the game's default.
    StreamCodec<ByteBuf, String> STRING_UTF8 = new StreamCodec<>() {
        @Override
        public String decode(ByteBuf buffer) {
            int bytes = VAR_INT.decode(buffer);
            if (bytes < 0 || bytes > 32767 * 3 || bytes > buffer.readableBytes()) {
                // The game throws netty's DecoderException for a bad length or an overlong string;
                // this stub throws IllegalArgumentException.
                throw new IllegalArgumentException("Bad string length " + bytes);
            }
            String string = buffer.readCharSequence(bytes, StandardCharsets.UTF_8).toString();
            if (string.length() > 32767) {
                throw new IllegalArgumentException("String longer than 32767: " + string.length());
            }
            return string;
        }

        @Override
        public void encode(ByteBuf buffer, String value) {
            // The game throws netty's EncoderException for an overlong string; this stub throws
            // IllegalArgumentException.
            if (value.length() > 32767) {
                throw new IllegalArgumentException("String longer than 32767: " + value.length());
            }
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            VAR_INT.encode(buffer, bytes.length);
            buffer.writeBytes(bytes);
        }
    };

    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return codec -> new StreamCodec<>() {
            @Override
            public List<V> decode(B buffer) {
                int size = VAR_INT.decode(buffer);
                List<V> list = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    list.add(codec.decode(buffer));
                }
                return list;
            }

            @Override
            public void encode(B buffer, List<V> value) {
                VAR_INT.encode(buffer, value.size());
                value.forEach(element -> codec.encode(buffer, element));
            }
        };
    }

    static <B extends ByteBuf, K, V, M extends Map<K, V>> StreamCodec<B, M> map(
            IntFunction<? extends M> factory, StreamCodec<? super B, K> keyCodec, StreamCodec<? super B, V> valueCodec) {
        return new StreamCodec<>() {
            @Override
            public M decode(B buffer) {
                int size = VAR_INT.decode(buffer);
                // The game caps the capacity hint passed to the factory at 65536; here the raw
                // count from the buffer goes straight in.
                M map = factory.apply(size);
                for (int i = 0; i < size; i++) {
                    K key = keyCodec.decode(buffer);
                    map.put(key, valueCodec.decode(buffer));
                }
                return map;
            }

            @Override
            public void encode(B buffer, M value) {
                VAR_INT.encode(buffer, value.size());
                value.forEach((key, element) -> {
                    keyCodec.encode(buffer, key);
                    valueCodec.encode(buffer, element);
                });
            }
        };
    }
}

package com.belrovia.xiguaworld;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.belrovia.xiguaworld.network.EquipSkillPacket;
import com.belrovia.xiguaworld.network.SyncLearnedSkillsPacket;
import com.belrovia.xiguaworld.network.SyncPlayerStatsPacket;
import com.belrovia.xiguaworld.network.SyncSkillCooldownPacket;
import com.belrovia.xiguaworld.network.SyncSkillSlotsPacket;
import com.belrovia.xiguaworld.network.UseSkillPacket;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

import org.junit.jupiter.api.Test;

/** The six payloads come out of their stream codecs as they went in, reading every byte written. */
class CodecTest {
    @Test
    void everyPayloadSurvivesItsStreamCodec() {
        roundTrip(SyncLearnedSkillsPacket.STREAM_CODEC, new SyncLearnedSkillsPacket(List.of("Life_Magic_Light", "Sword_Skill_Slash")));
        roundTrip(SyncSkillSlotsPacket.STREAM_CODEC, new SyncSkillSlotsPacket(new HashMap<>(Map.of(1, "Sword_Skill_Thrust", 4, ""))));
        roundTrip(SyncSkillCooldownPacket.STREAM_CODEC, new SyncSkillCooldownPacket("Sword_Skill_Slash", 119, 120));
        roundTrip(SyncPlayerStatsPacket.STREAM_CODEC, new SyncPlayerStatsPacket(4, 5, 3, 650.0, 12.25, 2500, 2, 1000));
        roundTrip(UseSkillPacket.STREAM_CODEC, new UseSkillPacket("Life_Magic_Light"));
        roundTrip(EquipSkillPacket.STREAM_CODEC, new EquipSkillPacket(3, "Sword_Skill_VitalPierce"));
    }

    private static <T> void roundTrip(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, T payload) {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.BUILTIN);
        codec.encode(buffer, payload);
        assertEquals(payload, codec.decode(buffer));
        assertEquals(0, buffer.readableBytes());
    }
}

// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: the cause of some damage.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity causingEntity;

    public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        // The direct entity is ignored; the game keeps it for getDirectEntity().
        this.type = type;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder<DamageType> type, @Nullable Entity entity) {
        this(type, entity, entity);
    }

    public String getMsgId() {
        return type.value().msgId();
    }

    @Nullable
    public Entity getEntity() {
        return causingEntity;
    }
}

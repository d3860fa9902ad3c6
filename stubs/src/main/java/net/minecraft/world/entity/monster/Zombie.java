// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: the vanilla zombie, a plain Monster here.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }
}

// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: block behaviour settings.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected BlockBehaviour(Properties properties) {
    }

    public static class Properties {
        public static Properties of() {
            return new Properties();
        }
    }
}

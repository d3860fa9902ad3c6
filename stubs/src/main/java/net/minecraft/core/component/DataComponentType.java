// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: the type of an item data component.
package net.minecraft.core.component;

public interface DataComponentType<T> {
}

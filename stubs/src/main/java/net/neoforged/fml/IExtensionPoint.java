// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: an extension a mod registers on its container.
package net.neoforged.fml;

public interface IExtensionPoint {
}

// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: the sink that data providers write files to.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public interface CachedOutput {
    CachedOutput NO_CACHE = (path, data) -> {
        Files.createDirectories(path.getParent());
        Files.write(path, data);
    };

    // The real method also takes a hash for its cache; the stand-in always writes.
    void writeIfNeeded(Path path, byte[] data) throws IOException;
}

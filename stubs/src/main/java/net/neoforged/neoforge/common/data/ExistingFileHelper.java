// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: the checker of referenced resources, which checks nothing.
package net.neoforged.neoforge.common.data;

import java.io.File;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class ExistingFileHelper {
    // The arguments are those of the real constructor; the stand-in behaves as when enable is false.
    public ExistingFileHelper(Collection<Path> existingPacks, Set<String> existingMods, boolean enable,
                              @Nullable String assetIndex, @Nullable File assetsDir) {
    }
}

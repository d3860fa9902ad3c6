// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: the data run, booting the mod
// for data and running the providers its GatherDataEvent listeners add.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public class Main {
    public static void main(String[] args) throws IOException {
        Path output = Path.of("src/generated/resources");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--output")) {
                output = Path.of(args[i + 1]);
            }
        }
        ModLoader.constructMods(Dist.CLIENT);
        ModLoader.registerAll();
        DataGenerator generator = new DataGenerator(output);
        CompletableFuture<HolderLookup.Provider> lookup = CompletableFuture.completedFuture(RegistryAccess.BUILTIN);
        ModLoader.postModBusEvent(new GatherDataEvent(generator, lookup, new ExistingFileHelper(List.of(), Set.of(), false, null, null)));
        generator.run();
    }
}

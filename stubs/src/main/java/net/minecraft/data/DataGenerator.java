// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: collects data providers and runs them.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataGenerator {
    private static final Logger LOGGER = LoggerFactory.getLogger(DataGenerator.class);
    private final PackOutput packOutput;
    private final List<DataProvider> providers = new ArrayList<>();

    // The real constructor also takes the game version and an always-generate flag.
    public DataGenerator(Path rootOutputFolder) {
        this.packOutput = new PackOutput(rootOutputFolder);
    }

    public PackOutput getPackOutput() {
        return packOutput;
    }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) {
            providers.add(provider);
        }
        return provider;
    }

    // Starts every provider first (one may wait for another's contents), then waits for each.
    public void run() throws IOException {
        List<CompletableFuture<?>> running = new ArrayList<>();
        for (DataProvider provider : providers) {
            running.add(provider.run(CachedOutput.NO_CACHE));
        }
        for (int i = 0; i < providers.size(); i++) {
            try {
                running.get(i).join();
            } catch (CompletionException e) {
                if (e.getCause() instanceof IOException io) {
                    throw io;
                }
                throw e;
            }
            LOGGER.info("{} finished", providers.get(i).getName());
        }
    }
}

/*
 * Runs the mod's data generation as a data run would and checks the output against the files
 * checked in under src/generated/resources. A GatherDataEvent carrying a DataGenerator aimed at a
 * temporary folder is posted on the mod bus, the generator is run, and the two trees must hold the
 * same relative paths with identical text. Two spot checks then confirm the skill book item tag
 * and the mod sword's entry in the vanilla swords tag.
 */
package com.belrovia.xiguaworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import net.minecraft.core.RegistryAccess;
import net.minecraft.data.DataGenerator;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** GatherDataEvent on the mod bus, its providers run as the data run does. */
class DataGenTest {
    @BeforeEach
    void start() {
        Game.newWorld();
    }

    @Test
    void gatherDataWritesTheTagsAndItemModelsThatShipWithTheMod(@TempDir Path out) throws IOException {
        DataGenerator generator = new DataGenerator(out);
        ModLoader.postModBusEvent(new GatherDataEvent(generator, CompletableFuture.completedFuture(RegistryAccess.BUILTIN),
                new ExistingFileHelper(List.of(), Set.of(), false, null, null)));
        // The event only hands the generator to the mod's handlers; the files appear in the
        // temporary folder once run() has been called.
        generator.run();
        Path shipped = Path.of("src/generated/resources");
        // Comparing the sorted path lists first reports a missing or extra file before any
        // contents are compared.
        assertEquals(files(shipped), files(out));
        for (Path file : files(out)) {
            // The file's relative path is the failure message, so a mismatch names the file that
            // differs.
            assertEquals(Files.readString(shipped.resolve(file)), Files.readString(out.resolve(file)), file::toString);
        }
        String books = Files.readString(out.resolve("data/xigua_world/tags/item/skill_learn.json"));
        // Splitting on the namespace prefix yields one more piece than there are entries, so nine
        // entries give ten pieces; for example "[a xigua_world:b, xigua_world:c]" splits into
        // three pieces, which counts two.
        assertEquals(9, books.split("xigua_world:").length - 1, books);
        assertTrue(Files.readString(out.resolve("data/minecraft/tags/item/swords.json")).contains("\"xigua_world:mysterious_iron_sword\""));
    }

    /**
     * Gives every regular file under root as a path relative to root, sorted, so that two trees
     * can be compared with equals; directories are left out.
     */
    private static List<Path> files(Path root) throws IOException {
        // Files.walk keeps directory handles open, and try-with-resources closes them once the
        // list has been built.
        try (Stream<Path> walk = Files.walk(root)) {
            return walk.filter(Files::isRegularFile).map(root::relativize).sorted().toList();
        }
    }
}

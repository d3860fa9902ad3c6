// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real library: writes item model files under assets/<ns>/models/item.
package net.neoforged.neoforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/**
 * Gathers item model builders keyed by their location while registerModels runs, then writes each
 * one as stable JSON under the resource pack's models folder.
 */
public abstract class ItemModelProvider implements DataProvider {
    protected final String modid;
    protected final Map<ResourceLocation, ItemModelBuilder> generatedModels = new LinkedHashMap<>();
    private final PackOutput.PathProvider pathProvider;

    /**
     * The file helper is ignored here, so generated models are not tracked for later existence
     * checks as NeoForge tracks them.
     */
    public ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.modid = modid;
        this.pathProvider = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models");
    }

    protected abstract void registerModels();

    // A name without a folder goes in item/; one without a namespace gets the mod's.
    public ItemModelBuilder getBuilder(String path) {
        ResourceLocation location = path.contains(":") ? ResourceLocation.parse(path) : modLoc(path);
        if (!location.getPath().contains("/")) {
            location = ResourceLocation.fromNamespaceAndPath(location.getNamespace(), "item/" + location.getPath());
        }
        return generatedModels.computeIfAbsent(location, l -> new ItemModelBuilder());
    }

    public ResourceLocation modLoc(String name) {
        return ResourceLocation.fromNamespaceAndPath(modid, name);
    }

    public ResourceLocation mcLoc(String name) {
        return ResourceLocation.withDefaultNamespace(name);
    }

    public ItemModelBuilder withExistingParent(String name, String parent) {
        return getBuilder(name).parent(parent.contains(":") ? ResourceLocation.parse(parent) : mcLoc(parent));
    }

    public ItemModelBuilder basicItem(Item item) {
        return flatItem(item, "item/generated");
    }

    public ItemModelBuilder handheldItem(Item item) {
        return flatItem(item, "item/handheld");
    }

    private ItemModelBuilder flatItem(Item item, String parent) {
        ResourceLocation id = Objects.requireNonNull(BuiltInRegistries.ITEM.getKey(item), "unregistered item");
        return withExistingParent(id.toString(), parent)
                .texture("layer0", ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "item/" + id.getPath()));
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        generatedModels.clear();
        registerModels();
        return CompletableFuture.allOf(generatedModels.entrySet().stream()
                .map(model -> DataProvider.saveStable(output, model.getValue().toJson(), pathProvider.json(model.getKey())))
                .toArray(CompletableFuture[]::new));
    }

    @Override
    public String getName() {
        return "Item Models: " + modid;
    }
}

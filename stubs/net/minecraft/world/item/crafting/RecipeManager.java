// Stand-in for Minecraft's RecipeManager: the recipes found under data/*/recipes/ on the class path.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final List<Recipe<?>> recipes;

    private RecipeManager(List<Recipe<?>> recipes) {
        this.recipes = recipes;
    }

    public static RecipeManager fromClassPath() {
        List<Recipe<?>> recipes = new ArrayList<>();
        try {
            for (URL url : Collections.list(RecipeManager.class.getClassLoader().getResources("data"))) {
                // Resources inside jars are skipped, so only recipes in directories on the class
                // path are found, unlike Minecraft, which loads recipes from every data pack.
                if (!url.getProtocol().equals("file"))
                    continue;
                Path data = Path.of(url.toURI());
                try (Stream<Path> files = Files.walk(data)) {
                    for (Path file : files.filter(f -> isRecipe(data.relativize(f))).toList())
                        try (Reader reader = Files.newBufferedReader(file)) {
                            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                            // Every recipe type except smoking is dropped here, whereas Minecraft
                            // parses all recipe types.
                            if (json.get("type").getAsString().equals(RecipeType.f_44110_.toString()))
                                recipes.add(SmokingRecipe.fromJson(json));
                        }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return new RecipeManager(recipes);
    }

    private static boolean isRecipe(Path relative) {
        return relative.getNameCount() >= 3 && relative.getName(1).toString().equals("recipes") && relative.toString().endsWith(".json");
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        return recipes.stream().filter(recipe -> recipe.getType() == type).map(recipe -> (T) recipe)
                .filter(recipe -> recipe.matches(container, level)).findFirst();
    }
}

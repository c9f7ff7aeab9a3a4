// Stand-in for Minecraft's RecipeType.
package net.minecraft.world.item.crafting;

public class RecipeType<T extends Recipe<?>> {
    public static final RecipeType<SmokingRecipe> f_44110_ = new RecipeType<>("minecraft:smoking");

    private final String id;

    private RecipeType(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}

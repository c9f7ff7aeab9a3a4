// Stand-in for Minecraft's SmokingRecipe: one ingredient item smoked into a result item.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class SmokingRecipe implements Recipe<Container> {
    private final ResourceLocation ingredient;
    private final ResourceLocation result;

    public SmokingRecipe(ResourceLocation ingredient, ResourceLocation result) {
        this.ingredient = ingredient;
        this.result = result;
    }

    public static SmokingRecipe fromJson(JsonObject json) {
        // Reads only a single item ingredient and a plain string result, whereas Minecraft also
        // accepts tag and list ingredients.
        return new SmokingRecipe(new ResourceLocation(json.getAsJsonObject("ingredient").get("item").getAsString()),
                new ResourceLocation(json.get("result").getAsString()));
    }

    @Override
    public boolean matches(Container container, Level level) {
        ItemStack stack = container.m_8020_(0);
        return !stack.m_41619_() && ingredient.equals(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(result));
    }

    @Override
    public RecipeType<?> getType() {
        return RecipeType.f_44110_;
    }
}

// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.m_284310_().air()));
    public static final Block STONE = register("stone", new Block(Properties.m_284310_()));
    public static final Block DIRT = register("dirt", new Block(Properties.m_284310_()));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.m_284310_()));
    public static final Block FARMLAND = register("farmland", new Block(Properties.m_284310_()));
    /**
     * Doors and trapdoors get no collision here, whereas Minecraft only marks them as not
     * occluding, and they still collide.
     */
    public static final Block OAK_DOOR = register("oak_door", new Block(Properties.m_284310_().m_60910_()));
    public static final Block OAK_TRAPDOOR = register("oak_trapdoor", new Block(Properties.m_284310_().m_60910_()));
    public static final Block f_49991_ = register("lava", new Block(Properties.m_284310_().m_60910_()));
    public static final Block f_50083_ = register("fire", new Block(Properties.m_284310_().m_60910_()));
    public static final Block f_50092_ = register("wheat", new CropBlock(Properties.m_284310_().m_60910_().m_60977_()));
    public static final Block f_50094_ = register("furnace", new FurnaceBlock(Properties.m_284310_()));
    public static final Block f_50143_ = register("carved_pumpkin", new Block(Properties.m_284310_()));
    public static final Block f_50144_ = register("jack_o_lantern", new Block(Properties.m_284310_()));

    private static Block register(String name, Block block) {
        return BuiltInRegistries.BLOCK.register(new ResourceLocation(name), block);
    }
}

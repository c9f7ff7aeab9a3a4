/*
 * Declares the mod's blocks in a DeferredRegister under the "alrira" namespace. Each entry pairs a
 * registry name with a supplier that builds the block from a BlockBehaviour.Properties chain. The
 * suppliers run only when Forge fires block registration, and the returned RegistryObject handles
 * resolve through get() after that. EntityRegistry reads several of these handles to bind block
 * entity types.
 */
package alrira.init;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import alrira.block.AnchorBlock;
import alrira.block.ChairBlock;
import alrira.block.CoffeeMachineBlock;
import alrira.block.DistilleryBlock;
import alrira.block.GrillBlock;
import alrira.block.HopCropBlock;
import alrira.block.KegBlock;
import alrira.block.TavernSignBlock;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class BlockRegistry {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "alrira");

    /**
     * Most blocks share this chain: m_284310_() starts fresh properties, m_60913_ gets 1.0f and
     * 3.0f, and only the SoundType varies.
     */
    public static final RegistryObject<Block> GRILL_BLOCK = BLOCKS.register("grill_block", () -> new GrillBlock(BlockBehaviour.Properties.m_284310_().m_60913_(1.0f, 3.0f).m_60918_(SoundType.f_56742_)));

    public static final RegistryObject<Block> KEG_BLOCK = BLOCKS.register("keg_block", () -> new KegBlock(BlockBehaviour.Properties.m_284310_().m_60913_(1.0f, 3.0f).m_60918_(SoundType.f_56736_)));
    public static final RegistryObject<Block> COFFEE_MACHINE_BLOCK = BLOCKS.register("coffee_machine_block", () -> new CoffeeMachineBlock(BlockBehaviour.Properties.m_284310_().m_60913_(1.0f, 3.0f).m_60918_(SoundType.f_56743_)));

    public static final RegistryObject<Block> ANCHOR_BLOCK = BLOCKS.register("anchor_block", () -> new AnchorBlock(BlockBehaviour.Properties.m_284310_().m_60913_(1.0f, 3.0f).m_60918_(SoundType.f_56742_)));

    public static final RegistryObject<Block> TAVERN_SIGN_BLOCK = BLOCKS.register("tavern_sign_block", () -> new TavernSignBlock(BlockBehaviour.Properties.m_284310_().m_60913_(1.0f, 3.0f).m_60918_(SoundType.f_56736_)));

    /**
     * Unlike the others, the chair chain drops the 1.0f/3.0f call, passes 1.5f to m_60978_, and
     * gives two state predicates that return false for every state and position.
     */
    public static final RegistryObject<Block> CHAIR_BLOCK = BLOCKS.register("chair_block", () -> new ChairBlock(BlockBehaviour.Properties.m_284310_().m_60966_().m_60978_(1.5f).m_60955_().m_60960_((state, level, pos) -> false).m_60971_((state, level, pos) -> false).m_60918_(SoundType.f_56736_)));
    public static final RegistryObject<Block> DISTILLERY_BLOCK = BLOCKS.register("distillery_block", () -> new DistilleryBlock(BlockBehaviour.Properties.m_284310_().m_60913_(1.0f, 3.0f).m_60918_(SoundType.f_56743_)));

    /**
     * Starts from a copy of the properties of Blocks.f_50092_ via m_60926_ instead of m_284310_,
     * then applies three argument-free settings.
     */
    public static final RegistryObject<Block> HOP_CROP = BLOCKS.register("hop_crop", () -> new HopCropBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50092_).m_60955_().m_60910_().m_60977_()));
}

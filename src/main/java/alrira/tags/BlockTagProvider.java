/*
 * Data generator that fills the mod's three block tags with the registered blocks; the workstation
 * tag also takes one vanilla block.
 */
package alrira.tags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

import alrira.init.BlockRegistry;

public class BlockTagProvider extends BlockTagsProvider {
    public BlockTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        // The namespace is written out here and has to equal TavernMod.MODID.
        super(output, lookupProvider, "alrira", existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider provider) {
        // The registry objects are read with get(), so this works only after registration has
        // finished, as it has during data generation.
        this.m_206424_(BlockTags.TAVERN_WORK_STATION).m_255179_(BlockRegistry.KEG_BLOCK.get(), BlockRegistry.GRILL_BLOCK.get(),
                BlockRegistry.COFFEE_MACHINE_BLOCK.get(), BlockRegistry.DISTILLERY_BLOCK.get(), Blocks.f_50094_);
        this.m_206424_(BlockTags.TAVERN_CHAIR).m_255245_(BlockRegistry.CHAIR_BLOCK.get());
        this.m_206424_(BlockTags.TAVERN_SIGN).m_255245_(BlockRegistry.TAVERN_SIGN_BLOCK.get());
    }
}

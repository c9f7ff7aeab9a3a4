/*
 * Brews drinks in a keg block. Each call to tick refills water from the first input slot, picks
 * beer or mead from the second input slot, and advances a progress counter until a batch of three
 * lands in the output slot. The three-slot item handler is the working inventory: other blocks
 * reach it through the Forge item-handler capability, and it is saved to NBT along with progress
 * and fill level. ContainerData exposes progress and fill values to KegMenu.
 */
package alrira.block.entity;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import alrira.init.EntityRegistry;
import alrira.init.ItemRegistry;
import alrira.screen.KegMenu;

public class KegBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * Ticks per batch: at 20 ticks per second this is 600 ticks, or 30 seconds of continuous
     * brewing.
     */
    private int maxProgress = 20 * 30;
    private int progress = 0;
    private final int outputAmount = 3;
    /**
     * Each batch uses one fill unit, so a full keg yields four batches before it needs another
     * refill.
     */
    private int maxFillLevel = 4;
    private int fillLevel = 0;


    private final NonNullList<ItemStack> inv = NonNullList.m_122780_(4, ItemStack.f_41583_);
    private final Container inventory = new SimpleContainer(3);
    /**
     * Every slot change, from the menu or the capability, runs the block entity's change hook.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(3) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }
    };



    /**
     * Slot indices into itemHandler: refill input, ingredient input, and output.
     */
    private static final int INPUT_ONE = 0;
    private static final int INPUT_TWO = 1;
    private static final int OUTPUT = 2;


    /**
     * Stays empty until onLoad and is invalidated in invalidateCaps, so capability lookups only
     * get the handler while the entity is loaded.
     */
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();
    /**
     * Index 0 is progress, 1 is maxProgress, 2 is fillLevel and 3 is maxFillLevel. Reads outside 0
     * to 3 return 0, and writes outside that range are ignored.
     */
    protected final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> progress;
                case 1 -> maxProgress;
                case 2 -> fillLevel;
                case 3 -> maxFillLevel;
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            switch (pIndex) {
                case 0 -> progress = pValue;
                case 1 -> maxProgress = pValue;
                case 2 -> fillLevel = pValue;
                case 3 -> maxFillLevel = pValue;


            }
        }

        @Override
        public int m_6499_() {
            return 4;
        }
    };

    public KegBlockEntity(BlockPos pos, BlockState state) {
        super(EntityRegistry.KEG_BLOCK_ENTITY.get(), pos, state);
    }

    private void decreaseFillLevel(){
        if(fillLevel >= 1){
            fillLevel--;
        }
    }

    /**
     * Returns false when the keg is already full. Otherwise it jumps straight to max, so a level
     * of 1 becomes 4 and uses up one refill item.
     */
    private boolean tryFillUp() {
        if (fillLevel >= maxFillLevel) return false;

        fillLevel = maxFillLevel;
        return true;
    }


    private boolean hasItems() {
        for (ItemStack stack: this.inv) {
            if(!stack.m_41619_()) {
                return true;
            }
        }
        return false;
    }


    public int getFillLevel(){
        return this.fillLevel;
    }

    public int getMaxFillLevel(){
        return this.maxFillLevel;
    }

    public InteractionResult tryInsertItem(Player player, ItemStack item) {
        return InteractionResult.PASS;
    }

    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if(cap == ForgeCapabilities.ITEM_HANDLER) {
            return lazyItemHandler.cast();
        }

        return super.getCapability(cap, side);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        lazyItemHandler.invalidate();
    }


    @Override
    public Component m_5446_() {
        return Component.m_237115_("screen.alrira.keg_menu");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory playerInv, Player player) {
        return new KegMenu(pContainerId, playerInv, this, this.data);
    }

    /**
     * Only the inventory, progress and fill level are written. maxProgress and maxFillLevel keep
     * their field defaults after a reload.
     */
    @Override
    protected void m_183515_(CompoundTag pTag) {
        pTag.m_128365_("inventory", itemHandler.serializeNBT());
        pTag.m_128405_("keg_entity.progress", this.progress);
        pTag.m_128405_("keg_entity.fillLevel", this.fillLevel);

        super.m_183515_(pTag);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        itemHandler.deserializeNBT(pTag.m_128469_("inventory"));
        this.progress = pTag.m_128451_("keg_entity.progress");
        this.fillLevel = pTag.m_128451_("keg_entity.fillLevel");

    }

    public void tick(Level level, BlockPos pos, BlockState state) {
        // Because of the short-circuit, tryFillUp runs only when the slot holds the refill item.
        // If the keg is full, nothing is taken from the slot.
        if (itemHandler.getStackInSlot(INPUT_ONE).m_41720_() == Items.f_42447_ && tryFillUp()) {
            itemHandler.extractItem(INPUT_ONE, 1, false);
            // After the extract, the slot is overwritten with a single different item, so any
            // remaining refill items in the stack are replaced.
            itemHandler.setStackInSlot(INPUT_ONE, new ItemStack(Items.f_42446_, 1));
            level.m_5594_(null, pos, SoundEvents.f_11772_, SoundSource.BLOCKS, 1.6F, 1.6F);
        }

        // Beer is the default result, and it is replaced by mead only when the ingredient slot
        // holds the mead ingredient.
        ItemStack beverage = new ItemStack(ItemRegistry.BEER_ITEM.get(), this.outputAmount);

        if (itemHandler.getStackInSlot(INPUT_TWO).m_41720_() == Items.f_42784_) {
            beverage = new ItemStack(ItemRegistry.MEAD_ITEM.get(), this.outputAmount);
        }

        // Progress drops back to 0 whenever crafting becomes impossible, so removing the
        // ingredient or running dry mid-brew loses all progress.
        if(isCraftingPossible(beverage)) {
            increaseProgress();
            m_155232_(level, pos, state);

            // Progress is reset right after each batch, so the next batch starts again from 0.
            if(hasProgressFinished()) {
                level.m_5594_(null, pos, SoundEvents.f_11772_, SoundSource.BLOCKS, 0.6F, 0.6F);
                createBeverage(beverage);
                resetProgress();
            }
        } else {
            resetProgress();
        }
    }

    private void increaseProgress() {
        progress++;
    }

    private void resetProgress() {
        progress = 0;
    }

    private boolean hasProgressFinished() {
        return(progress >= maxProgress);
    }

    /**
     * For example, an output of 62 items with a stack limit of 64 plus a result of 3 gives 65,
     * which is more than 64, so the keg waits until the output is emptied.
     */
    private boolean isCraftingPossible(ItemStack result) {
        ItemStack output = this.itemHandler.getStackInSlot(OUTPUT);
        boolean hasInput = hasInput();
        boolean canOutputItem = (output.m_41619_() || output.m_150930_(result.m_41720_()));
        boolean hasSpaceOnStack = (output.m_41613_() + result.m_41613_()) <= output.m_41741_();

        return hasInput && canOutputItem && hasSpaceOnStack;
    }

    private boolean hasInput() {
        Item selected = itemHandler.getStackInSlot(INPUT_TWO).m_41720_();
        // Hop brews beer and the other accepted item brews mead. Brewing also needs at least one
        // fill unit.
        boolean hasItem = selected == ItemRegistry.HOP.get() || selected == Items.f_42784_;
        boolean hasWater = fillLevel >= 1;

        return hasItem && hasWater;
    }

    private void createBeverage(ItemStack result) {
        this.itemHandler.extractItem(INPUT_TWO, 1, false);
        this.decreaseFillLevel();

        ItemStack output = this.itemHandler.getStackInSlot(OUTPUT);
        // The new output count is the existing count plus the result count, for example 3 + 3 = 6.
        // This stays within the stack limit because isCraftingPossible checked it first.
        this.itemHandler.setStackInSlot(OUTPUT, new ItemStack(result.m_41720_(), output.m_41613_() + result.m_41613_()));
    }

}

/*
 * Runs a brewing machine over a three-slot item handler: a liquid item in INPUT_ONE and an
 * ingredient in INPUT_TWO choose a drink. Each tick call either advances brewing, heats up when
 * OUTPUT has no room, or resets. A finished brew uses one of each input, leaves an f_42446_ in
 * INPUT_ONE and adds four drinks to OUTPUT, while overheating clears OUTPUT and sets off an
 * explosion. The handler is offered to other code as an item capability, and progress and
 * maxProgress reach the menu through a ContainerData.
 */
package alrira.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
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
import alrira.screen.CoffeeMachineMenu;

public class CoffeeMachineBlockEntity extends BlockEntity implements MenuProvider{

    /**
     * progress and heat count tick() calls: a drink takes 400 calls, and 150 calls with a blocked
     * output cause the overheat.
     */
    private int maxProgress = 400;
    private int progress = 0;
    private int maxHeat = 150;
    private int heat = 0;
    private final int outputAmount = 4;

    private final NonNullList<ItemStack> inv = NonNullList.m_122780_(4,ItemStack.f_41583_);
    private final Container inventory = new SimpleContainer(3);
    /**
     * This is the handler that tick() reads and writes; every slot change through it calls m_6596_
     * on this entity.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(3) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }
    };

    private static final int INPUT_ONE = 0;
    private static final int INPUT_TWO = 1;
    private static final int OUTPUT = 2;

    /**
     * Empty until onLoad(), so a capability query before that gets an empty optional;
     * invalidateCaps() invalidates it when capabilities are dropped.
     */
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();

    public CoffeeMachineBlockEntity(BlockPos pos, BlockState state) {
        super(EntityRegistry.COFFEE_MACHINE_BLOCK_ENTITY.get(), pos, state);
    }

    private boolean hasItems(){
        for (ItemStack stack:inv){
            if(!stack.m_41619_()) return true;
        }
        return false;
    }

    public InteractionResult tryInsertItem(Player player, ItemStack item){

        return InteractionResult.PASS;
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side){
            if(cap == ForgeCapabilities.ITEM_HANDLER){
                return lazyItemHandler.cast();
            }
        return super.getCapability(cap,side);
    }

    @Override
    public void onLoad(){
        super.onLoad();
        lazyItemHandler = LazyOptional.of(()->itemHandler);
    }

    @Override
    public void invalidateCaps(){
        super.invalidateCaps();
        lazyItemHandler.invalidate();
    }

    public Component m_5446_() {
        return Component.m_237115_("screen.alrira.coffe_machine_menu");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory playerInv, Player player) {
        return new CoffeeMachineMenu(pContainerId,playerInv,this,this.data);
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        // Only the handler contents and progress are written, so heat starts again from 0 after a
        // reload.
        pTag.m_128365_("inventory",itemHandler.serializeNBT());
        pTag.m_128405_("coffee_machine_entity.progress",progress);

        super.m_183515_(pTag);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        itemHandler.deserializeNBT(pTag.m_128469_("inventory"));
        progress = pTag.m_128451_("coffee_machine_entity.progress");
    }
    /**
     * Index 0 is progress and index 1 is maxProgress. Other reads return 0 and other writes do
     * nothing, and writing index 1 changes how long a brew takes.
     */
    protected final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch(pIndex){
                case 0->CoffeeMachineBlockEntity.this.progress;
                case 1->CoffeeMachineBlockEntity.this.maxProgress;
                default->0;
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            switch (pIndex){
                case 0-> CoffeeMachineBlockEntity.this.progress=pValue;
                case 1->CoffeeMachineBlockEntity.this.maxProgress=pValue;
            }
        }

        @Override
        public int m_6499_() {
            return 2;
        }
    };

    public void tick(Level level, BlockPos pos, BlockState state) {
        ItemStack result = null;

        //Get result item
        if(itemHandler.getStackInSlot(INPUT_ONE).m_41720_()== Items.f_42447_){
            if(itemHandler.getStackInSlot(INPUT_TWO).m_41720_() == Items.f_42403_) {
                result = new ItemStack(ItemRegistry.GUNPOWDER_COFFEE_ITEM.get(), outputAmount);
            }
        }else if(itemHandler.getStackInSlot(INPUT_ONE).m_41720_()== Items.f_42455_) {
            if (itemHandler.getStackInSlot(INPUT_TWO).m_41720_() == Items.f_42533_) {
                result = new ItemStack(ItemRegistry.HOT_CHOCOLATE_ITEM.get(), outputAmount);
            } else if (itemHandler.getStackInSlot(INPUT_TWO).m_41720_() == Items.f_42784_) {
                result = new ItemStack(ItemRegistry.HONEY_MILK_ITEM.get(), outputAmount);
            }
        }

        //State machine
        if(isCraftingPossible(result)){
            increaseProgress();
            // m_155232_ runs on every brewing call, not only when the drink is made.
            m_155232_(level, pos, state);
            if(hasProgressFinished()){
                level.m_5594_(null, pos, SoundEvents.f_11772_, SoundSource.BLOCKS,0.6f,0.6f);
                createBeverage(result);
                resetProgress();
            }
        } else if(outputBlocked(result)){
            createSmoke(pos);
            increaseHeat();
            if(isOverheated()){
                // The output stack is cleared before the explosion of strength 3 at the block
                // centre, and heat then restarts from 0.
                destroyOutputItem();
                level.m_255391_(null,pos.m_123341_()+0.5f,pos.m_123342_()+0.5f,pos.m_123343_()+0.5f,3f,false, Level.ExplosionInteraction.TNT);
                resetHeat();
            }
        } else{
            resetProgress();
            resetHeat();
        }
    }

    private void createSmoke(BlockPos pos) {
        if(!f_58857_.m_5776_()){
            SimpleParticleType type = ParticleTypes.f_123762_;
            double yPos = 1.1;
            ((ServerLevel) f_58857_).m_8767_(type, pos.m_123341_()+0.5f,pos.m_123342_()+yPos,pos.m_123343_()+0.5f,heat/5,0.2,0.1,0.2,0.01);
        }
    }

    private void destroyOutputItem() {
        itemHandler.setStackInSlot(OUTPUT, ItemStack.f_41583_);
    }

    private void increaseProgress(){
        progress ++;
    }
    private void resetProgress(){
        progress =0;
    }
    private boolean hasProgressFinished(){
        return progress >=maxProgress;
    }
    private void increaseHeat(){
        heat ++;
    }
    private void resetHeat(){
        heat =0;
    }
    private boolean isOverheated(){
        return heat >=maxHeat;
    }
    private boolean isCraftingPossible(ItemStack result){
        if(result==null) return false;
        ItemStack outputStack = itemHandler.getStackInSlot(OUTPUT);
        boolean hasInput = hasInput();
        boolean canOutputItem = outputStack.m_41619_() || outputStack.m_150930_(result.m_41720_());
        // Room exists only if the current count plus the output amount stays within the stack's
        // max; for example, 60 + 4 fits a 64 stack but 62 + 4 does not.
        boolean hasSpaceOnStack = outputStack.m_41613_()+result.m_41613_()<=outputStack.m_41741_();
        return hasInput && canOutputItem && hasSpaceOnStack;
    }
    private boolean outputBlocked(ItemStack result){
        if(result==null) return false;
        ItemStack outputStack = itemHandler.getStackInSlot(OUTPUT);
        // Tests room alone, not the item type, so it is the exact opposite of the room test in
        // isCraftingPossible.
        boolean hasSpaceOnStack = outputStack.m_41613_()+result.m_41613_()<=outputStack.m_41741_();
        return !hasSpaceOnStack;
    }
    private boolean hasInput(){
        // Accepts any listed liquid with any listed ingredient. From tick() this is reached only
        // with a non-null result, which already needs a matching pair.
        Item inputItem = itemHandler.getStackInSlot(INPUT_TWO).m_41720_();
        boolean hasItem = inputItem == Items.f_42403_ ||
                inputItem == Items.f_42533_ ||
                inputItem == Items.f_42784_;
        boolean hasLiquid =
                itemHandler.getStackInSlot(INPUT_ONE).m_41720_() == Items.f_42447_ ||
                itemHandler.getStackInSlot(INPUT_ONE).m_41720_() == Items.f_42455_;
        return hasItem && hasLiquid;
    }

    private void createBeverage(ItemStack result) {
        itemHandler.extractItem(INPUT_TWO,1,false);
        itemHandler.extractItem(INPUT_ONE,1,false);
        // One of each input is removed first, then INPUT_ONE is set to a single f_42446_,
        // replacing whatever count was left there.
        itemHandler.setStackInSlot(INPUT_ONE,new ItemStack(Items.f_42446_,1));
        ItemStack outputSlot = itemHandler.getStackInSlot(OUTPUT);
        // OUTPUT is rebuilt as a new stack of the result item with the summed count; for example,
        // 8 already there plus 4 gives 12.
        itemHandler.setStackInSlot(OUTPUT,new ItemStack(result.m_41720_(),
                outputSlot.m_41613_()+result.m_41613_()));
    }
}

/*
 * Runs a block that turns four input items plus a catalyst into a drink, one item per craft, and
 * sickens nearby players if the product sits uncollected. Each tick, tick looks up a recipe from
 * the input contents and advances progress while the output slot has room; when progress reaches
 * maxProgress, craft consumes the ingredients and fills the output. A separate spoil counter runs
 * whenever the output slot is occupied. Slot contents, progress and the spoil counter are saved
 * and loaded, and the slots are shared with the menu and through the item capability.
 */
package alrira.block.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import alrira.init.EntityRegistry;
import alrira.init.ItemRegistry;
import alrira.screen.DistilleryMenu;

public class DistilleryBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * maxProgress is not saved, so it is 400 after every load; at one step per tick a craft takes
     * 400 ticks.
     */
    private int progress = 0, maxProgress = 400;
    private int spoilTimer = 0;  // Counts how long the product has been in the output slot
    private static final int SPOIL_THRESHOLD = 200;  // About 10 seconds (200 ticks)

    public static final int CATALYST = 0;
    /**
     * Inputs are slots 1 to 4 inclusive and the output is slot 5, which matches the handler's size
     * of 6.
     */
    public static final int INPUT_START = 1, INPUT_END = 4, OUTPUT = 5;

    private final ItemStackHandler itemHandler = new ItemStackHandler(6) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }
    };

    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();

    /**
     * Gives the menu two values, progress at index 0 and maxProgress at every other index, so the
     * screen can show progress.
     */
    protected final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return index == 0 ? progress : maxProgress;
        }

        @Override
        public void m_8050_(int index, int value) {
            if (index == 0) progress = value;
            if (index == 1) maxProgress = value;
        }

        @Override
        public int m_6499_() { return 2; }
    };

    /**
     * Each key counts how many of the four input slots hold each item, so the order of the slots
     * does not matter. For the first recipe, slots holding A, HOP, HOP and C give the count map
     * {A=1, HOP=2, C=1}, which matches. The map is static and shared by every distillery.
     */
    private static final Map<Map<Item, Integer>, Item> RECIPES = new HashMap<>();

    static {
        RECIPES.put(Map.of(Items.f_42501_, 1, ItemRegistry.HOP.get(), 2, Items.f_42613_, 1), ItemRegistry.FIREBALL_WHISKEY_ITEM.get());
        RECIPES.put(Map.of(Items.f_42501_, 1, ItemRegistry.HOP.get(), 1, Items.f_42730_, 1, Items.f_41939_, 1), ItemRegistry.HERB_LIQUOR.get());
    }

    public DistilleryBlockEntity(BlockPos pos, BlockState state) {
        super(EntityRegistry.DISTILLERY_BLOCK_ENTITY.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, DistilleryBlockEntity be) {
        // The early return keeps crafting and spoilage from running when this level flag is set.
        if (level.f_46443_) return;

        Item result = be.getMatchingRecipe();
        if (result != null && be.canOutput(result)) {
            // Progress only grows while a recipe matches and the output has room; the else branch
            // resets it to zero, so taking out one input loses all progress made so far.
            be.progress++;

            // Occasional particle effect while distilling
            if (level instanceof ServerLevel serverLevel && level.m_46467_() % 80 == 0) {
                serverLevel.m_8767_(ParticleTypes.f_123778_,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5,
                        1, 0.05, 0.0, 0.05, 0.005);
            }

            if (be.progress >= be.maxProgress) {
                be.craft(result);
                be.progress = 0;
                // Crafting restarts the spoil count even when older product was already waiting in
                // the output slot, which delays the next effect.
                be.spoilTimer = 0; // Reset timer when a new product is made
                be.m_6596_();
                level.m_5594_(null, pos, SoundEvents.f_11772_, SoundSource.BLOCKS, 1.0F, 1.0F);
            }
        } else {
            be.progress = 0;
        }

        // Handle spoilage logic
        if (!be.itemHandler.getStackInSlot(OUTPUT).m_41619_()) {
            be.spoilTimer++;
            if (be.spoilTimer >= SPOIL_THRESHOLD) {
                be.applyPoison(level, pos);
                be.spoilTimer = 0; // Reset timer
            }
        } else {
            be.spoilTimer = 0;
        }
    }

    private void applyPoison(Level level, BlockPos pos) {
        double radius = 5.0;
        AABB area = new AABB(pos).m_82400_(radius);
        List<Player> players = level.m_45976_(Player.class, area);

        for (Player player : players) {
            // Duration 100 ticks and amplifier 0, applied to every player found in the area.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0)); // 5 sec effect
        }

        // Particle effects
        if (level instanceof ServerLevel serverLevel) {
            for (int i = 0; i < 40; i++) {
                // The offset is (random - 0.5) * 10 around the block centre; a random value of 0.9
                // gives an offset of 4 blocks.
                double x = pos.m_123341_() + 0.5 + (level.m_213780_().m_188500_() - 0.5) * radius * 2;
                double y = pos.m_123342_() + level.m_213780_().m_188500_();
                double z = pos.m_123343_() + 0.5 + (level.m_213780_().m_188500_() - 0.5) * radius * 2;
                serverLevel.m_8767_(ParticleTypes.f_123811_, x, y, z, 0, 0.529, 0.639, 0.388, 1.0);
            }
            serverLevel.m_8767_(ParticleTypes.f_123778_, pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5, 3, 0.1, 0.0, 0.1, 0.01);
        }
    }

    private Item getMatchingRecipe() {
        // With no catalyst of this exact item, no recipe can match.
        if (itemHandler.getStackInSlot(CATALYST).m_41720_() != Items.f_42447_) return null;

        Map<Item, Integer> inputCounts = new HashMap<>();
        for (int i = INPUT_START; i <= INPUT_END; i++) {
            ItemStack stack = itemHandler.getStackInSlot(i);
            // Every input slot must be filled. Each slot counts once, whatever its stack size.
            if (stack.m_41619_()) return null;
            inputCounts.merge(stack.m_41720_(), 1, Integer::sum);
        }

        for (var entry : RECIPES.entrySet()) {
            if (entry.getKey().equals(inputCounts)) return entry.getValue();
        }
        return null;
    }

    private boolean canOutput(Item result) {
        ItemStack output = itemHandler.getStackInSlot(OUTPUT);
        // Output is allowed into an empty slot, or onto a stack of the same item that is still
        // below its maximum stack size.
        return output.m_41619_() || (output.m_150930_(result) && output.m_41613_() < output.m_41741_());
    }

    private void craft(Item result) {
        for (int i = INPUT_START; i <= INPUT_END; i++) {
            // Takes one from each input, so an input stack of 3 leaves 2 for the next craft.
            itemHandler.extractItem(i, 1, false);
        }
        // The catalyst slot is overwritten with a fresh one-item stack, and any larger stack there
        // is lost.
        itemHandler.setStackInSlot(CATALYST, new ItemStack(Items.f_42446_));

        ItemStack output = itemHandler.getStackInSlot(OUTPUT);
        if (output.m_41619_()) {
            itemHandler.setStackInSlot(OUTPUT, new ItemStack(result, 1));
        } else {
            output.m_41769_(1);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // The keys written here must match the ones read in the loading method below.
        tag.m_128365_("inventory", itemHandler.serializeNBT());
        tag.m_128405_("progress", progress);
        tag.m_128405_("spoilTimer", spoilTimer);
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        itemHandler.deserializeNBT(tag.m_128469_("inventory"));
        progress = tag.m_128451_("progress");
        spoilTimer = tag.m_128451_("spoilTimer");
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(final @NotNull Capability<T> cap, final @Nullable Direction side) {
        // Stays empty until onLoad runs, so callers see no item handler before then.
        if (cap == ForgeCapabilities.ITEM_HANDLER) return lazyItemHandler.cast();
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
        // Invalidating the optional stops holders of the old handler from using it after the
        // capabilities are dropped.
        lazyItemHandler.invalidate();
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("screen.alrira.distillery_menu");
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory playerInv, Player player) {
        // Passes the data object so the menu reads the live progress values.
        return new DistilleryMenu(id, playerInv, this, data);
    }
}

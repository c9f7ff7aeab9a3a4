/*
 * Runs a four-slot grill that holds one item per slot and cooks each item through the game's
 * smoking recipes. Players add items one at a time with tryInsertItem and take them back with
 * tryRemoveItem. On the server, the static tick advances a per-slot counter in cookingProgress. It
 * swaps an item for its cooked result once the counter first reaches cookTime, and clears the
 * slot, spawns a new item and may start fires once the counter passes burnTime. Slot contents and
 * counters are saved together, and getRenderItems exposes the handler for drawing.
 */
package alrira.block.entity;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmokingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;

import alrira.init.EntityRegistry;
import alrira.init.ItemRegistry;

/**
 * Every per-slot array here (cookingProgress, positions) is indexed by the same slot numbers as
 * itemHandler.
 */
public class GrillBlockEntity extends BlockEntity {

    /**
     * With one point added per tick, an item cooks on tick 256; with the heated bonus of 4 per
     * tick it cooks on tick 64.
     */
    private final int cookTime = 256;
    /**
     * Burning triggers once progress exceeds 400, so on tick 401 normally or tick 101 when heated
     * (404). The counter keeps running after cooking, so the cooked result is what burns.
     */
    private final int burnTime = 400;
    /**
     * Reset to 0 on insertion, removal and burning, so each new item starts from zero.
     */
    private final int[] cookingProgress = new int[4];

    /**
     * Runs after every slot change, including the setStackInSlot calls in cookItems and
     * outputCoal; the m_7260_ call is skipped when f_58857_.m_5776_() is true.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(4) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
            if(!f_58857_.m_5776_()) {
                f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 3);
            }
        }
    };

    public GrillBlockEntity(BlockPos pos, BlockState blockState) {
        super(EntityRegistry.GRILL_BLOCK_ENTITY.get(), pos, blockState);
    }

    /**
     * Stops at the first slot whose stack is not the ItemStack.f_41583_ instance; tick uses this
     * to gate sound and particles.
     */
    private boolean hasItems() {
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            boolean slotTaken = (itemHandler.getStackInSlot(i) != ItemStack.f_41583_);
            if (slotTaken) {
                return true;
            }
        }
        return false;
    }
    /**
     * X and Z offsets inside the block for each slot, used by showParticles to place effects over
     * that slot's item.
     */
    public final double[][] positions = {
            {0.25, 0.25},
            {0.25, 0.75},
            {0.75, 0.25},
            {0.75, 0.75}
    };

    /**
     * On the client this returns SUCCESS with no change. On the server it empties only the
     * lowest-indexed filled slot, extracting its whole count, and drops the stack at the player's
     * position if the inventory call fails. It returns PASS when every slot is empty.
     */
    public InteractionResult tryRemoveItem(Player player){
        if(f_58857_.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        for(int i = 0; i < itemHandler.getSlots(); i++) {
            ItemStack itemstack = itemHandler.getStackInSlot(i);
            if (!itemstack.m_41619_()) {
                ItemStack removedStack = itemHandler.extractItem(i, itemstack.m_41613_(), false);
                if (!removedStack.m_41619_()) {
                    cookingProgress[i] = 0;  // Reset cooking progress for this slot
                    m_6596_();
                    if (!player.m_150109_().m_36054_(removedStack)) {
                        Containers.m_18992_(f_58857_, player.m_20185_(), player.m_20186_(), player.m_20189_(), removedStack);
                    }
                    return InteractionResult.SUCCESS;
                }
            }
        }
        return InteractionResult.PASS;
    }
    /**
     * Puts a one-item stack from item.m_41620_(1) into the lowest empty slot, plays a sound and
     * returns CONSUME; returns PASS once all four slots are filled.
     */
    public InteractionResult tryInsertItem(Player player, ItemStack item, Level level, BlockPos pos){
        for(int i = 0; i < itemHandler.getSlots(); i++) {
            ItemStack itemstack = itemHandler.getStackInSlot(i);
            if (itemstack.m_41619_()) {
                cookingProgress[i] = 0;  // Reset the cooking progress for this slot
                itemHandler.setStackInSlot(i, item.m_41620_(1));
                level.m_5594_(null, pos, SoundEvents.f_11835_, SoundSource.BLOCKS, 1.0F, 0.8F);
                m_6596_();
                return InteractionResult.CONSUME;
            }
        }
        return InteractionResult.PASS;
    }

    public ItemStackHandler getRenderItems() {
        return itemHandler;
    }

    /**
     * All cooking, burning and effects run only on the server side.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, GrillBlockEntity ent) {
        if (level.f_46443_) {
            return;
        }

        if (ent.hasItems()) {
            // While any slot is filled, the sound and particles repeat once every 20 game-time
            // ticks rather than every tick.
            if (level.m_46467_() % 20 == 0) {
                level.m_5594_(null, pos, SoundEvents.f_11784_, SoundSource.BLOCKS, 1.0F, 1.0F);
                showParticles(level, pos, ent);
            }
        }

        for (int i = 0; i < ent.itemHandler.getSlots(); i++) {
            ItemStack itemStack = ent.itemHandler.getStackInSlot(i);

            if (!itemStack.m_41619_()) {
                // The value before the increment makes cooking fire only on the tick the threshold
                // is crossed; for example, heated 254 to 258 cooks, but the next tick, 258 to 262,
                // does not.
                int before = ent.cookingProgress[i];
                ent.cookingProgress[i]++;
                if (isLavaHeated(pos, level)) {
                    ent.cookingProgress[i] += 3;
                }

                // Cook the items once their progress reaches the cook time
                if (before < ent.cookTime && ent.cookingProgress[i] >= ent.cookTime) {
                    cookItems(level, pos, ent, i);
                }

                if (ent.cookingProgress[i] > ent.burnTime) {
                    outputCoal(level, pos, ent, i);
                    // Runs once per burn, because outputCoal has already reset this slot's counter
                    // to 0.
                    setTavernOnFire(level, pos);
                }
            }
        }
    }

    /**
     * True only when the block directly below pos matches Blocks.f_49991_; a null level gives
     * false.
     */
    private static boolean isLavaHeated(BlockPos pos, Level level) {
        if (level == null) {
            return false;
        }

        BlockState belowState = level.m_8055_(pos.m_7495_());
        return belowState.m_60713_(Blocks.f_49991_);
    }

    private static void setTavernOnFire(Level level, BlockPos pos) {
        if (level.f_46443_) {
            return;
        }

        final int FIRE_RADIUS = 1;
        RandomSource random = level.m_213780_();
        final float FIRE_CHANCE = 0.15F;

        // Scans the 3x3x3 cube around pos, skipping the centre. For each neighbour that fails the
        // m_60795_ test and whose block above passes it, it places Blocks.f_50083_ there with a
        // 15% chance. A separate draw is made for each qualifying neighbour, so several fires can
        // start at once.
        for (int x = -FIRE_RADIUS; x <= FIRE_RADIUS; x++) {
            for (int y = -FIRE_RADIUS; y <= FIRE_RADIUS; y++) {
                for (int z = -FIRE_RADIUS; z <= FIRE_RADIUS; z++) {
                    BlockPos targetPos = pos.m_7918_(x, y, z);
                    BlockState targetState = level.m_8055_(targetPos);

                    if (!targetPos.equals(pos) && !targetState.m_60795_()) {
                        BlockPos aboveTarget = targetPos.m_7494_();
                        BlockState aboveTargetState = level.m_8055_(aboveTarget);

                        boolean fireStarts = random.m_188501_() < FIRE_CHANCE;

                        if (aboveTargetState.m_60795_() && fireStarts) {
                            level.m_7731_(aboveTarget, Blocks.f_50083_.m_49966_(), 3);
                        }
                    }
                }
            }
        }
    }

    private static void cookItems(Level level, BlockPos pos, GrillBlockEntity ent, int invSlot) {
        // A throwaway one-slot container wraps the slot's stack so the recipe lookup can match
        // against it.
        SimpleContainer container = new SimpleContainer(1);
        container.m_6836_(0, ent.itemHandler.getStackInSlot(invSlot));

        Optional<SmokingRecipe> recipeOpt = level.m_7465_().m_44015_(RecipeType.f_44110_, container, level);
        // The recipe result is copied; with no matching recipe the result is ItemStack.f_41583_,
        // which then replaces the slot's contents.
        ItemStack cooked = recipeOpt.map(recipe -> recipe.m_8043_(level.m_9598_()).m_41777_()).orElse(ItemStack.f_41583_);

        // Replace some smoked results with the mod's own dishes
        if (cooked.m_41720_() == Items.f_42580_) {
            cooked = new ItemStack(ItemRegistry.ROAST_BEEF.get(), 1);
        }
        else if (cooked.m_41720_() == Items.f_42486_) {
            cooked = new ItemStack(ItemRegistry.BACON.get(), 1);
        }
        else if (cooked.m_41720_() == Items.f_42582_ && isLavaHeated(pos, level)) {
            cooked = new ItemStack(ItemRegistry.LAVA_CHICKEN.get(), 1);
        }

        // The count is forced to 1, so a recipe that yields several items still leaves one item in
        // the slot.
        cooked.m_41764_(1);
        ent.itemHandler.setStackInSlot(invSlot, cooked);
        ent.m_6596_();
        level.m_5594_(null, pos, SoundEvents.f_11835_, SoundSource.BLOCKS, 0.5F, 0.5F);
    }

    private static void showParticles(Level level, BlockPos pos, GrillBlockEntity ent) {
        // The height of the second particle above the block; the first particle uses 0.7.
        double y = 0.9F;
        for (int i = 0; i < ent.itemHandler.getSlots(); i++) {
            // Emits one particle pair per filled slot, placed over that slot using its positions
            // entry.
            if (!ent.itemHandler.getStackInSlot(i).m_41619_()) {
                ((ServerLevel)level).m_8767_(ParticleTypes.f_123744_,
                        pos.m_123341_() + ent.positions[i][0], pos.m_123342_() + 0.7F, pos.m_123343_() + ent.positions[i][1],
                        1, 0.1, 0, 0.1, 0);
                ((ServerLevel)level).m_8767_(ParticleTypes.f_123762_,
                        pos.m_123341_() + ent.positions[i][0], pos.m_123342_() + y, pos.m_123343_() + ent.positions[i][1],
                        1, 0, 0.02, 0, 0.05f);
            }
        }
    }

    private static void outputCoal(Level level, BlockPos pos, GrillBlockEntity ent, int invSlot) {
        // Drop coal above the block
        ItemStack coal = new ItemStack(Items.f_42413_, 1);
        ItemEntity newItem = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5, coal);
        level.m_7967_(newItem);

        // Clear the burnt item from the slot
        ent.itemHandler.setStackInSlot(invSlot, ItemStack.f_41583_);
        ent.m_6596_();

        // Sound effect for the burnt item
        level.m_5594_(null, pos, SoundEvents.f_11874_, SoundSource.BLOCKS, 0.5F, 0.5F);

        // Reset the cooking progress for the slot
        ent.cookingProgress[invSlot] = 0;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        tag.m_128365_("inventory", itemHandler.serializeNBT());
        for (int i = 0; i < cookingProgress.length; i++) {
            // Counters are stored under the keys grill_entity.progress0 to grill_entity.progress3,
            // and load reads them back under the same names.
            tag.m_128405_("grill_entity.progress" + i, cookingProgress[i]);
        }
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        itemHandler.deserializeNBT(tag.m_128469_("inventory"));
        for (int i = 0; i < cookingProgress.length; i++) {
            cookingProgress[i] = tag.m_128451_("grill_entity.progress" + i);
        }
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public @NotNull CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        // The update tag carries the inventory but not the counters, so clients receive slot
        // contents only.
        tag.m_128365_("inventory", itemHandler.serializeNBT());
        return tag;
    }
}

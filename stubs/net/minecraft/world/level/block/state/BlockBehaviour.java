// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return properties.hasCollision ? m_5940_(state, level, pos, context) : Shapes.m_83040_();
    }

    public VoxelShape m_6079_(BlockState state, BlockGetter level, BlockPos pos) {
        return Shapes.m_83040_();
    }

    public boolean m_6724_(BlockState state) {
        return properties.isRandomlyTicking;
    }

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moved) {
    }

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state;
    }

    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state;
    }

    public interface StatePredicate {
        boolean test(BlockState state, BlockGetter level, BlockPos pos);
    }

    public static class Properties {
        boolean hasCollision = true;
        boolean isRandomlyTicking;
        boolean isAir;

        public static Properties m_284310_() {
            return new Properties();
        }

        public static Properties m_60926_(BlockBehaviour block) {
            Properties from = block.properties, copy = new Properties();
            copy.hasCollision = from.hasCollision;
            copy.isRandomlyTicking = from.isRandomlyTicking;
            copy.isAir = from.isAir;
            return copy;
        }

        public Properties m_60910_() {
            hasCollision = false;
            return this;
        }

        // occlusion, hardness, sounds, suffocation and view blocking have no effect in the stand-in
        public Properties m_60955_() {
            return this;
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            return this;
        }

        public Properties m_60978_(float strength) {
            return this;
        }

        public Properties m_60966_() {
            return this;
        }

        public Properties m_60918_(SoundType soundType) {
            return this;
        }

        public Properties m_60977_() {
            isRandomlyTicking = true;
            return this;
        }

        public Properties m_60960_(StatePredicate predicate) {
            return this;
        }

        public Properties m_60971_(StatePredicate predicate) {
            return this;
        }

        public Properties air() {
            isAir = true;
            return m_60910_();
        }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        private static final BlockPos ORIGIN = new BlockPos(0, 0, 0);

        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        private BlockState self() {
            return (BlockState) this;
        }

        public Block m_60734_() {
            return owner;
        }

        public boolean m_60713_(Block block) {
            return owner == block;
        }

        public boolean m_204336_(TagKey<Block> tag) {
            return tag.contains(owner.key());
        }

        public boolean m_60795_() {
            return owner.properties.isAir;
        }

        public boolean m_280296_() {
            return !m_60812_(null, ORIGIN).m_83281_();
        }

        public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
            return owner.m_5939_(self(), level, pos, CollisionContext.empty());
        }

        /**
         * A face counts as sturdy only when one box covers it fully, whereas Minecraft tests the
         * whole shape, so several boxes that together fill the face also count there.
         */
        public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
            return m_60812_(level, pos).toAabbs().stream().anyMatch(box -> switch (face) {
                case DOWN -> box.f_82289_ <= 0 && spans(box.f_82288_, box.f_82291_) && spans(box.f_82290_, box.f_82293_);
                case UP -> box.f_82292_ >= 1 && spans(box.f_82288_, box.f_82291_) && spans(box.f_82290_, box.f_82293_);
                case NORTH -> box.f_82290_ <= 0 && spans(box.f_82288_, box.f_82291_) && spans(box.f_82289_, box.f_82292_);
                case SOUTH -> box.f_82293_ >= 1 && spans(box.f_82288_, box.f_82291_) && spans(box.f_82289_, box.f_82292_);
                case WEST -> box.f_82288_ <= 0 && spans(box.f_82289_, box.f_82292_) && spans(box.f_82290_, box.f_82293_);
                case EAST -> box.f_82291_ >= 1 && spans(box.f_82289_, box.f_82292_) && spans(box.f_82290_, box.f_82293_);
            });
        }

        private static boolean spans(double min, double max) {
            return min <= 0 && max >= 1;
        }

        public BlockState m_60717_(Rotation rotation) {
            return owner.m_6843_(self(), rotation);
        }

        public InteractionResult use(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
            return owner.m_6227_(self(), level, hit.getBlockPos(), player, hand, hit);
        }
    }
}

/*
 * Collects the positions of blocks with a given tag that can be reached from a start position by a
 * breadth-first walk, kept inside a box around the start. The walk spreads only through blocks
 * that fail the m_280296_ test or carry one of two vanilla block tags. Any other block ends the
 * walk at that point, and it joins the result if it carries the target tag. The work station,
 * chair and sign overloads fix the tag, and their short forms use a reach of 10 on every axis.
 */
package alrira.util;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import alrira.tags.BlockTags;

public class BlockFinder {

    public static Set<BlockPos> findWorkStations(ServerLevel level, BlockPos start){
        return findWorkStations(level, start, 10, 10, 10);
    }

    public static Set<BlockPos> findWorkStations(ServerLevel level, BlockPos start, int xDist, int yDist, int zDist){
        return findTaggedBlocksThroughAir(level, start, BlockTags.TAVERN_WORK_STATION, xDist, yDist, zDist);
    }

    public static Set<BlockPos> findChairs(ServerLevel level, BlockPos start){
        return findChairs(level, start,10, 10, 10);
    }

    public static Set<BlockPos> findChairs(ServerLevel level, BlockPos start, int xDist, int yDist, int zDist){
        return findTaggedBlocksThroughAir(level, start, BlockTags.TAVERN_CHAIR, xDist, yDist, zDist);
    }

    public static Set<BlockPos> findSigns(ServerLevel level, BlockPos start){
        return findSigns(level, start,10, 10, 10);
    }

    public static Set<BlockPos> findSigns(ServerLevel level, BlockPos start, int xDist, int yDist, int zDist){
        return findTaggedBlocksThroughAir(level, start, BlockTags.TAVERN_SIGN, xDist, yDist, zDist);
    }


    /**
     * The source is marked visited first and is never tested against the tag, so a tagged block at
     * the start position itself is not reported.
     */
    public static Set<BlockPos> findTaggedBlocksThroughAir(ServerLevel level, BlockPos source, TagKey<Block> targetTag, int xDist, int yDist, int zDist) {
        Set<BlockPos> result = new HashSet<>();
        Set<BlockPos> visited = new HashSet<>();
        Queue<BlockPos> queue = new ArrayDeque<>();

        queue.add(source);
        visited.add(source);

        while (!queue.isEmpty()) {
            BlockPos current = queue.poll();

            // Blocks that stop the walk are never added to visited, so they can be checked again
            // from another neighbor; the result is a set, so it stays free of duplicates.
            for (Direction dir : Direction.values()) {
                BlockPos next = current.m_121945_(dir);

                if (visited.contains(next)) continue;
                // Bounds are measured from the source, not from the current position, so with the
                // defaults the walk never leaves a 21 by 21 by 21 box.
                if (!isWithinBounds(source, next, xDist, yDist, zDist)) continue;

                BlockState state = level.m_8055_(next);

                // Because open blocks are marked visited when first queued, each of them is
                // expanded at most once and the loop ends once the bounded region runs out.
                if (!state.m_280296_() || state.m_204336_(net.minecraft.tags.BlockTags.f_13103_) || state.m_204336_(net.minecraft.tags.BlockTags.f_13036_)) {
                    // Continue searching through non-solid blocks, doors and trapdoors
                    visited.add(next);
                    queue.add(next);
                    continue;
                }

                // Solid block - check if it matches the tag
                if (state.m_204336_(targetTag)) {
                    result.add(next);
                }

                // Stop traversal through solid blocks
            }
        }

        return result;
    }


    /**
     * The test is inclusive on each axis: with xDist 10, x offsets from -10 to 10 pass and an
     * offset of 11 fails.
     */
    private static boolean isWithinBounds(BlockPos source, BlockPos pos, int xDist, int yDist, int zDist) {
        return Math.abs(pos.m_123341_() - source.m_123341_()) <= xDist &&
            Math.abs(pos.m_123342_() - source.m_123342_()) <= yDist &&
            Math.abs(pos.m_123343_() - source.m_123343_()) <= zDist;
    }
}

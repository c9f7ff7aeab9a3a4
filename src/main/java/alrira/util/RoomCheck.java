/*
 * Maps the enclosed spaces around a position as a graph of RoomPart objects. floodFillRoom spreads
 * through the six neighbours of each position that passes the m_60795_ check, stops at blocks
 * carrying either separator tag and records those as connectors. findParts then seeds more fills
 * from the positions beside each connector, and all fills share one queue, one connector-to-parts
 * map and one set of seen positions. Each fill becomes a RoomPart by cutting each y layer into
 * rectangles and stacking matching rectangles into cuboids, and parts that share a connector are
 * linked to each other.
 */
package alrira.util;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import alrira.TavernMod;
import alrira.data.RoomPart;

public class RoomCheck {

    /**
     * Raw flood-fill output: the filled positions and the separator positions found touching them.
     */
    private static class InternalRoom {
        Set<BlockPos> blocks;
        Set<BlockPos> connectors;

        public InternalRoom(Set<BlockPos> blocks, Set<BlockPos> connectors) {
            this.blocks = blocks;
            this.connectors = connectors;
        }
    }

    /**
     * 25 cubed, or 15625 positions; a fill that reaches this count is discarded as unbounded.
     */
    public static final int MAX_SIZE = 25*25*25;

    /**
     * Returns an empty list when the start position does not begin a room.
     */
    public static List<RoomPart> roomGraph(ServerLevel level, BlockPos pos) {
        TavernMod.LOGGER.info("Checking room graph");
        List<RoomPart> parts = findParts(level, pos);
        System.out.println(parts);
        return parts;
    }

    private static List<RoomPart> findParts(Level level, BlockPos pos) {
        TavernMod.LOGGER.info("Finding room parts");
        List<RoomPart> parts = new ArrayList<>();

        Optional<InternalRoom> room = floodFillRoom(level,pos);
        if(room.isEmpty()) {
            return parts;
        }

        InternalRoom internalRoom = room.get();

        Map<BlockPos, List<RoomPart>> connections = new HashMap<>();

        Set<BlockPos> blocks = new HashSet<>();

        ArrayDeque<BlockPos> queue = new ArrayDeque<>();

        RoomPart part = convertToPart(internalRoom);

        parts.add(part);

        // Registering every connector of a part lets later parts that share it be paired with this
        // one in the final loop.
        for(BlockPos connector : internalRoom.connectors) {
            connections.computeIfAbsent(connector, neighbor -> new ArrayList<>()).add(part);
        }

        // Each connector's six neighbours become seeds for further rooms; those already inside
        // this room go into blocks instead, so a later poll of them is skipped.
        for(BlockPos connector : internalRoom.connectors) {
            for (Direction dir : Direction.values()) {
                BlockPos connected = connector.m_121945_(dir);
                if(!internalRoom.blocks.contains(connected)){
                    queue.add(connected);
                } else {
                    blocks.add(connected);
                }
            }
        }

        while (!queue.isEmpty()) {
            BlockPos pos2 = queue.poll();
            // Seeds that are themselves connectors, or positions known to lie in a filled room,
            // start no new fill; a seed whose fill fails is dropped.
            if(connections.containsKey(pos2) || blocks.contains(pos2)){
                continue;
            }

            Optional<InternalRoom> room2 = floodFillRoom(level,pos2);
            if (room2.isEmpty()) {
                continue;
            }

            InternalRoom internalRoom2 = room2.get();
            RoomPart part2 = convertToPart(internalRoom2);

            parts.add(part2);

            for(BlockPos connector : internalRoom2.connectors) {
                connections.computeIfAbsent(connector, neighbor -> new ArrayList<>()).add(part2);
            }

            // Same seeding as for the first room, so the search spreads from room to room through
            // connectors until the queue runs dry.
            for(BlockPos connector : internalRoom2.connectors) {
                for (Direction dir : Direction.values()) {
                    BlockPos connected = connector.m_121945_(dir);
                    if(!internalRoom2.blocks.contains(connected)){
                        queue.add(connected);
                    } else {
                        blocks.add(connected);
                    }
                }
            }
        }

        //add connections to part graph with linked points
        for(Map.Entry<BlockPos, List<RoomPart>> entry : connections.entrySet()) {
            // A connector touching only one part links nothing; one shared by three parts yields
            // three pairs, each linked in both directions under the connector's position.
            if(entry.getValue().size() <= 1) {
                continue;
            }
            // Link every pair of parts sharing this connector
            for(int i = 0; i < entry.getValue().size(); i++) {
                for(int j = i + 1; j < entry.getValue().size(); j++) {
                    RoomPart part1 = entry.getValue().get(i);
                    RoomPart part2 = entry.getValue().get(j);
                    if(part1.uuid.equals(part2.uuid)){
                        TavernMod.LOGGER.warn("The same room was added twice!! " + part1);
                    }
                    part1.addConnection(entry.getKey(), part2);
                    part2.addConnection(entry.getKey(), part1);
                }
            }
        }
        return parts;
    }

    /**
     * Compresses a room's positions into boxes: rectangles per y layer, then rectangles with
     * identical footprints on successive layers merged upward.
     */
    private static RoomPart convertToPart(InternalRoom room) {
        Map<Integer, Set<BlockPos>> byY = splitByY(room.blocks);
        Map<Integer, List<AABB>> layerBoxes = new HashMap<>();
        for (Map.Entry<Integer, Set<BlockPos>> e : byY.entrySet()) {
            layerBoxes.put(e.getKey(), findRectanglesAtY(e.getValue(), e.getKey()));
        }
        List<AABB> roomAABBs = mergeVertical(layerBoxes);

        return new RoomPart(roomAABBs);
    }


    private static Optional<InternalRoom> floodFillRoom(Level level, BlockPos start) {
        TavernMod.LOGGER.info("Checking room flood fill " + start);
        Set<BlockPos> room = new HashSet<>();
        Set<BlockPos> connectors = new HashSet<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();

        // A start that fails the m_60795_ check yields no room, so solid seeds are dropped.
        if(!level.m_8055_(start).m_60795_()){
            return Optional.empty();
        }
        queue.add(start);
        room.add(start);

        while(!queue.isEmpty()) {
            BlockPos p = queue.poll();
            if(room.size() % 100 == 0) {
                TavernMod.LOGGER.info("Room flood fill " + room.size() + " blocks");
            }

            for (Direction dir : Direction.values()) {
                BlockPos n = p.m_121945_(dir);
                // The separator test comes first, so a neighbouring separator is recorded as a
                // connector and not filled; a neighbour that is neither a separator nor passes
                // m_60795_ acts as a plain wall and is recorded nowhere.
                if(!room.contains(n)) {
                    if(isRoomSeparator(level, n)) {
                        connectors.add(n);
                    } else {
                        if(level.m_8055_(n).m_60795_()){
                            room.add(n);
                            queue.add(n);
                        }
                    }
                }
            }
            // Checked only after all of a position's neighbours are added, so the set can pass
            // MAX_SIZE by a few positions; any result at or over the cap is returned empty below.
            if(room.size() >= MAX_SIZE) {
                break;
            }
        }

        TavernMod.LOGGER.info("Room flood fill " + room.size() + " blocks finished");
        if(room.isEmpty() || room.size() >= MAX_SIZE) {
            return Optional.empty();
        }
        return Optional.of(new InternalRoom(room, connectors));
    }

    /**
     * Only blocks carrying one of these two BlockTags count as separators.
     */
    private static boolean isRoomSeparator(Level level, BlockPos n) {
        BlockState state = level.m_8055_(n);
        if(state.m_204336_(BlockTags.f_13103_)) {
            return true;
        }
        if(state.m_204336_(BlockTags.f_13036_)) {
            return true;
        }
        return false;
    }

    public static Map<Integer, Set<BlockPos>> splitByY(Set<BlockPos> room) {
        Map<Integer, Set<BlockPos>> layers = new HashMap<>();
        for (BlockPos p : room) {
            layers.computeIfAbsent(p.m_123342_(), y -> new HashSet<>()).add(p);
        }
        return layers;
    }

    /**
     * Greedy cover: pick any remaining position, grow a run along +x, then grow whole rows along
     * +z, remove that rectangle and repeat, so the boxes never overlap and together cover the
     * layer exactly. Example with (0,0),(1,0),(2,0),(0,1),(1,1) and start (0,0): x grows to 2, the
     * z=1 row lacks x=2, giving box x 0..3, z 0..1; the rest gives x 0..2, z 1..2.
     */
    public static List<AABB> findRectanglesAtY(Set<BlockPos> layer, int y) {
        List<AABB> result = new ArrayList<>();
        Set<BlockPos> remaining = new HashSet<>(layer);

        while (!remaining.isEmpty()) {
            // HashSet order picks the start, so the exact boxes can differ between runs, and
            // growth only goes toward larger x and z.
            BlockPos start = remaining.iterator().next();
            int minX = start.m_123341_();
            int minZ = start.m_123343_();

            // Expand in X direction
            int maxX = minX;
            while (containsXZ(remaining, maxX + 1, minZ, y)) {
                maxX++;
            }

            // Expand in Z direction
            int maxZ = minZ;

            expand:
            while (true) {
                for (int x = minX; x <= maxX; x++) {
                    if (!containsXZ(remaining, x, maxZ + 1, y)) {
                        break expand;
                    }
                }
                maxZ++;
            }

            // Remove rectangle blocks from the remaining set
            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    remaining.remove(new BlockPos(x, y, z));
                }
            }

            // The max corners get +1 because each position fills the unit cube starting at its
            // coordinates.
            AABB box = new AABB(minX, y, minZ, maxX + 1, y + 1, maxZ + 1);
            result.add(box);
        }

        return result;
    }

    private static boolean containsXZ(Set<BlockPos> set, int x, int z, int y) {
        return set.contains(new BlockPos(x, y, z));
    }

    /**
     * Equality uses only the x and z bounds, so boxes on different layers with the same footprint
     * match.
     */
    private static class AABBKey {
        final double minX, minZ, maxX, maxZ;

        AABBKey(AABB box) {
            this.minX = box.f_82288_;
            this.minZ = box.f_82290_;
            this.maxX = box.f_82291_;
            this.maxZ = box.f_82293_;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof AABBKey k)) return false;
            return minX == k.minX && minZ == k.minZ && maxX == k.maxX && maxZ == k.maxZ;
        }

        @Override
        public int hashCode() {
            return Objects.hash(minX, minZ, maxX, maxZ);
        }
    }

    /**
     * Sweeps the layers from lowest y. A box extends a cuboid only when the previous layer's
     * active map holds one with the identical footprint, and the merged cuboid takes the new box's
     * top. Example: footprint x 0..2, z 0..2 at y=5 and at y=6 becomes one box spanning y 5..7. A
     * footprint that changes or vanishes closes its cuboid.
     */
    public static List<AABB> mergeVertical(Map<Integer, List<AABB>> layers) {
        List<AABB> result = new ArrayList<>();

        // Active cuboids: mapped by XZ key for quick lookup
        Map<AABBKey, AABB> active = new HashMap<>();

        List<Integer> ys = new ArrayList<>(layers.keySet());
        Collections.sort(ys);

        for (int y : ys) {
            Map<AABBKey, AABB> nextActive = new HashMap<>();

            for (AABB box : layers.get(y)) {
                AABBKey key = new AABBKey(box);

                if (active.containsKey(key)) {
                    // Extend existing cuboid upward
                    AABB existing = active.get(key);
                    // Removing the continued entry leaves in active only the cuboids that ended at
                    // the previous layer, which are moved to the result after this layer.
                    active.remove(key);

                    AABB merged = new AABB(
                            existing.f_82288_, existing.f_82289_, existing.f_82290_,
                            existing.f_82291_, box.f_82292_, existing.f_82293_
                    );
                    nextActive.put(key, merged);

                } else {
                    // Start new cuboid
                    nextActive.put(key, box);
                }
            }

            // Any remaining cuboids in 'active' that didn't continue are finalized
            result.addAll(active.values());

            // Roll over
            active = nextActive;
        }

        // Let's not forget at the end
        result.addAll(active.values());

        return result;
    }

}

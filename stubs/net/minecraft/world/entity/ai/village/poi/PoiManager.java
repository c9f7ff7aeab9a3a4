// Stand-in for Minecraft's PoiManager: the level's points of interest with their free tickets.
package net.minecraft.world.entity.ai.village.poi;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;

public class PoiManager {
    /**
     * One flat map holds every position here; Minecraft keeps points of interest in per-section
     * storage saved with the level.
     */
    private final Map<BlockPos, Record> records = new HashMap<>();

    private static final class Record {
        final Holder<PoiType> type;
        int freeTickets;

        Record(Holder<PoiType> type) {
            this.type = type;
            this.freeTickets = type.value().maxTickets();
        }
    }

    public enum Occupancy {
        HAS_SPACE(record -> record.freeTickets > 0),
        IS_OCCUPIED(record -> record.freeTickets < record.type.value().maxTickets()),
        ANY(record -> true);

        private final Predicate<Record> test;

        Occupancy(Predicate<Record> test) {
            this.test = test;
        }
    }

    public void update(BlockPos pos, BlockState state) {
        Holder<PoiType> type = null;
        for (PoiType candidate : BuiltInRegistries.POINT_OF_INTEREST_TYPE)
            if (candidate.matchingStates().contains(state))
                type = BuiltInRegistries.POINT_OF_INTEREST_TYPE.wrapAsHolder(candidate);
        Record existing = records.get(pos);
        if (existing != null && existing.type == type)
            return;
        records.remove(pos);
        if (type != null)
            records.put(pos, new Record(type));
    }

    private Stream<Map.Entry<BlockPos, Record>> inRange(Predicate<Holder<PoiType>> type, BlockPos center, int radius, Occupancy occupancy) {
        return records.entrySet().stream().filter(e -> distSqr(e.getKey(), center) <= (long) radius * radius
                && type.test(e.getValue().type) && occupancy.test.test(e.getValue()));
    }

    private static long distSqr(BlockPos a, BlockPos b) {
        long dx = a.m_123341_() - b.m_123341_(), dy = a.m_123342_() - b.m_123342_(), dz = a.m_123343_() - b.m_123343_();
        return dx * dx + dy * dy + dz * dz;
    }

    public Optional<BlockPos> m_27186_(Predicate<Holder<PoiType>> type, Predicate<BlockPos> pos, BlockPos center, int radius, Occupancy occupancy) {
        return m_148658_(type, pos, center, radius, occupancy);
    }

    public Optional<BlockPos> m_148658_(Predicate<Holder<PoiType>> type, Predicate<BlockPos> pos, BlockPos center, int radius, Occupancy occupancy) {
        return inRange(type, center, radius, occupancy).map(Map.Entry::getKey).filter(pos)
                .min(Comparator.comparingLong(p -> distSqr(p, center)));
    }

    public Optional<BlockPos> m_217946_(Predicate<Holder<PoiType>> type, BiPredicate<Holder<PoiType>, BlockPos> combined, BlockPos center, int radius) {
        Optional<Map.Entry<BlockPos, Record>> taken = inRange(type, center, radius, Occupancy.HAS_SPACE)
                .filter(e -> combined.test(e.getValue().type, e.getKey()))
                .min(Comparator.comparingLong(e -> distSqr(e.getKey(), center)));
        taken.ifPresent(e -> e.getValue().freeTickets--);
        return taken.map(Map.Entry::getKey);
    }

    public boolean m_27154_(BlockPos pos) {
        Record record = records.get(pos);
        // An unregistered position gives false here; Minecraft's release throws
        // IllegalStateException instead.
        if (record == null || record.freeTickets >= record.type.value().maxTickets())
            return false;
        record.freeTickets++;
        return true;
    }

    public boolean m_27091_(BlockPos pos, Predicate<Holder<PoiType>> type) {
        Record record = records.get(pos);
        return record != null && type.test(record.type);
    }
}

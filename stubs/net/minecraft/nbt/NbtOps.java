// Stand-in for Minecraft's NbtOps.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps f_128958_ = new NbtOps();

    private NbtOps() {
    }

    @Override
    public Tag empty() {
        // Returns null, where Minecraft's NbtOps returns the end tag.
        return null;
    }

    @Override
    public Tag createNumeric(Number value) {
        if (value instanceof Byte b) {
            return ByteTag.m_128266_(b);
        }
        if (value instanceof Long l) {
            return LongTag.m_128882_(l);
        }
        if (value instanceof Double || value instanceof Float || value.doubleValue() != value.longValue()) {
            return DoubleTag.m_128500_(value.doubleValue());
        }
        long l = value.longValue();
        return l == (int) l ? IntTag.m_128679_((int) l) : LongTag.m_128882_(l);
    }

    @Override
    public Tag createString(String value) {
        return StringTag.m_129297_(value);
    }

    @Override
    public Tag createBoolean(boolean value) {
        return ByteTag.m_128266_((byte) (value ? 1 : 0));
    }

    @Override
    public Tag createList(List<Tag> values) {
        // Always builds a ListTag, where Minecraft makes byte, int or long array tags for lists of
        // those tags.
        ListTag list = new ListTag();
        list.addAll(values);
        return list;
    }

    @Override
    public Tag createMap(Map<String, Tag> values) {
        CompoundTag tag = new CompoundTag();
        values.forEach(tag::m_128365_);
        return tag;
    }

    @Override
    public DataResult<Number> getNumberValue(Tag input) {
        return input instanceof NumericTag n ? DataResult.success(n.getAsNumber()) : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag s ? DataResult.success(s.m_7916_()) : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(Tag input) {
        return getNumberValue(input).map(n -> n.byteValue() != 0);
    }

    @Override
    public DataResult<List<Tag>> getList(Tag input) {
        return input instanceof ListTag l ? DataResult.success(new ArrayList<>(l)) : DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<Map<String, Tag>> getMap(Tag input) {
        if (!(input instanceof CompoundTag c)) {
            return DataResult.error(() -> "Not a compound: " + input);
        }
        Map<String, Tag> map = new LinkedHashMap<>();
        c.m_128431_().forEach(k -> map.put(k, c.m_128423_(k)));
        return DataResult.success(map);
    }
}

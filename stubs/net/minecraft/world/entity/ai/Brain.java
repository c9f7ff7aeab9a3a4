// Stand-in for Minecraft's Brain.
package net.minecraft.world.entity.ai;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraftforge.registries.ForgeRegistries;

public class Brain<E extends LivingEntity> {
    private static final long NO_EXPIRY = Long.MAX_VALUE;
    // Registered memory types; a null value means no value.
    private final Map<MemoryModuleType<?>, Memory> memories = new HashMap<>();
    private final List<Sensor<? super E>> sensors = new ArrayList<>();
    private final List<Slot<E>> behaviors = new ArrayList<>();
    /**
     * Unlike Minecraft's Brain, this stub keeps no schedule and no per-activity memory
     * requirements.
     */
    private final Set<Activity> activeActivities = new HashSet<>();
    private Set<Activity> coreActivities = new HashSet<>();
    private Activity defaultActivity;
    private ServerLevel level;
    private E owner;

    private static final class Memory {
        final Object value;
        long ttl;

        Memory(Object value, long ttl) {
            this.value = value;
            this.ttl = ttl;
        }
    }

    private record Slot<E extends LivingEntity>(int priority, Activity activity, BehaviorControl<? super E> behavior) {
    }

    private Brain(Collection<? extends MemoryModuleType<?>> memoryTypes, Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes) {
        memoryTypes.forEach(type -> memories.put(type, null));
        // Only the listed memory types are registered; Minecraft's Brain also registers every
        // memory type that each created sensor requires.
        sensorTypes.forEach(type -> sensors.add(type.create()));
    }

    public static <E extends LivingEntity> Provider<E> m_21923_(Collection<? extends MemoryModuleType<?>> memoryTypes,
            Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes) {
        return new Provider<>(() -> new Brain<>(memoryTypes, sensorTypes));
    }

    public boolean checkMemory(MemoryModuleType<?> type, MemoryStatus status) {
        return memories.containsKey(type) && (status == MemoryStatus.REGISTERED || (status == MemoryStatus.VALUE_PRESENT) == m_21874_(type));
    }

    public boolean m_21874_(MemoryModuleType<?> type) {
        return memories.get(type) != null;
    }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> m_21952_(MemoryModuleType<U> type) {
        Memory memory = memories.get(type);
        return memory == null ? Optional.empty() : Optional.of((U) memory.value);
    }

    public <U> void m_21879_(MemoryModuleType<U> type, U value) {
        setMemory(type, value, NO_EXPIRY);
    }

    public <U> void m_21882_(MemoryModuleType<U> type, U value, long ttl) {
        setMemory(type, value, ttl);
    }

    public void m_21936_(MemoryModuleType<?> type) {
        setMemory(type, null, NO_EXPIRY);
    }

    private void setMemory(MemoryModuleType<?> type, Object value, long ttl) {
        if (memories.containsKey(type)) {
            memories.put(type, value == null || value instanceof Collection<?> c && c.isEmpty() ? null : new Memory(value, ttl));
        }
    }

    public void m_21900_(Activity activity, ImmutableList<? extends Pair<Integer, ? extends BehaviorControl<? super E>>> list) {
        for (Pair<Integer, ? extends BehaviorControl<? super E>> pair : list) {
            behaviors.add(new Slot<>(pair.getFirst(), activity, pair.getSecond()));
        }
        behaviors.sort(Comparator.comparingInt(Slot::priority));
    }

    public void m_21930_(Set<Activity> activities) {
        coreActivities = activities;
    }

    public void m_21944_(Activity activity) {
        defaultActivity = activity;
    }

    public void m_21962_() {
        if (defaultActivity != null) {
            m_21889_(defaultActivity);
        }
    }

    public Optional<Activity> m_21968_() {
        return activeActivities.stream().filter(a -> !coreActivities.contains(a)).findFirst();
    }

    // Switches to the activity (besides the core ones); the old activity's running behaviours are stopped.
    public void m_21889_(Activity activity) {
        if (activeActivities.contains(activity)) {
            return;
        }
        activeActivities.clear();
        activeActivities.addAll(coreActivities);
        activeActivities.add(activity);
        if (level != null) {
            for (Slot<E> slot : behaviors) {
                if (!activeActivities.contains(slot.activity()) && slot.behavior().getStatus() == Behavior.Status.RUNNING) {
                    slot.behavior().doStop(level, owner, level.m_46467_());
                }
            }
        }
    }

    public void m_21865_(ServerLevel level, E entity) {
        this.level = level;
        this.owner = entity;
        long time = level.m_46467_();
        for (Map.Entry<MemoryModuleType<?>, Memory> entry : memories.entrySet()) {
            Memory memory = entry.getValue();
            if (memory != null && memory.ttl != NO_EXPIRY && --memory.ttl <= 0) {
                entry.setValue(null);
            }
        }
        for (Sensor<? super E> sensor : sensors) {
            sensor.tick(level, entity);
        }
        for (Slot<E> slot : behaviors) {
            if (slot.behavior().getStatus() == Behavior.Status.STOPPED && activeActivities.contains(slot.activity())) {
                slot.behavior().tryStart(level, entity, time);
            }
        }
        for (Slot<E> slot : behaviors) {
            if (slot.behavior().getStatus() == Behavior.Status.RUNNING) {
                slot.behavior().tickOrStop(level, entity, time);
            }
        }
    }

    // Writes {memories: {id: {value, ttl?}}} for every memory that has a value and a codec.
    public <T> DataResult<T> serializeStart(DynamicOps<T> ops) {
        Map<String, T> out = new LinkedHashMap<>();
        memories.forEach((type, memory) -> writeMemory(ops, type, memory, out));
        return DataResult.success(ops.createMap(Map.of("memories", ops.createMap(out))));
    }

    @SuppressWarnings("unchecked")
    private <T, U> void writeMemory(DynamicOps<T> ops, MemoryModuleType<U> type, Memory memory, Map<String, T> out) {
        ResourceLocation id = ForgeRegistries.MEMORY_MODULE_TYPES.getKey(type);
        if (memory == null || id == null || type.getCodec().isEmpty()) {
            return;
        }
        type.getCodec().get().encodeStart(ops, (U) memory.value).result().ifPresent(value -> {
            Map<String, T> entry = new LinkedHashMap<>();
            entry.put("value", value);
            if (memory.ttl != NO_EXPIRY) {
                entry.put("ttl", ops.createNumeric(memory.ttl));
            }
            out.put(id.toString(), ops.createMap(entry));
        });
    }

    private <T> void readMemories(Dynamic<T> dynamic) {
        dynamic.get("memories").ifPresent(all -> all.asMap().forEach((id, entry) -> {
            MemoryModuleType<?> type = ForgeRegistries.MEMORY_MODULE_TYPES.getValue(new ResourceLocation(id));
            if (type != null) {
                readMemory(type, entry);
            }
        }));
    }

    private <T, U> void readMemory(MemoryModuleType<U> type, Dynamic<T> entry) {
        long ttl = entry.get("ttl").flatMap(t -> t.getOps().getNumberValue(t.getValue()).result()).map(Number::longValue).orElse(NO_EXPIRY);
        type.getCodec().flatMap(codec -> entry.get("value").flatMap(v -> v.read(codec).result())).ifPresent(value -> setMemory(type, value, ttl));
    }

    public static final class Provider<E extends LivingEntity> {
        private final Supplier<Brain<E>> factory;

        Provider(Supplier<Brain<E>> factory) {
            this.factory = factory;
        }

        public Brain<E> m_22073_(Dynamic<?> dynamic) {
            Brain<E> brain = factory.get();
            brain.readMemories(dynamic);
            return brain;
        }
    }
}

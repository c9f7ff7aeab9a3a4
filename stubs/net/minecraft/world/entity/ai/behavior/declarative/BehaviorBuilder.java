// Stand-in for Minecraft's BehaviorBuilder.
package net.minecraft.world.entity.ai.behavior.declarative;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.Const;
import com.mojang.datafixers.kinds.IdF;
import com.mojang.datafixers.kinds.K1;
import com.mojang.datafixers.kinds.OptionalBox;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.OneShot;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

// Resolves its value for one brain tick, or null when a memory condition fails.
public final class BehaviorBuilder<E extends LivingEntity, M> implements App<BehaviorBuilder.Mu<E>, M> {
    private final Resolver<E, M> resolver;

    private BehaviorBuilder(Resolver<E, M> resolver) {
        this.resolver = resolver;
    }

    @SuppressWarnings("unchecked")
    public static <E extends LivingEntity> OneShot<E> m_258034_(Function<Instance<E>, ? extends App<Mu<E>, Trigger<E>>> builder) {
        BehaviorBuilder<E, Trigger<E>> built = (BehaviorBuilder<E, Trigger<E>>) builder.apply(new Instance<>());
        return new OneShot<>() {
            @Override
            public boolean trigger(ServerLevel level, E entity, long time) {
                Trigger<E> trigger = built.resolver.resolve(level, entity, time);
                return trigger != null && trigger.trigger(level, entity, time);
            }
        };
    }

    public static <E extends LivingEntity> OneShot<E> m_257845_(Predicate<E> predicate, OneShot<? super E> behavior) {
        return new OneShot<>() {
            @Override
            public boolean trigger(ServerLevel level, E entity, long time) {
                return predicate.test(entity) && behavior.trigger(level, entity, time);
            }
        };
    }

    private interface Resolver<E, M> {
        M resolve(ServerLevel level, E entity, long time);
    }

    public static final class Mu<E> implements K1 {
    }

    public static final class Instance<E extends LivingEntity> implements Applicative<BehaviorBuilder.Mu<E>, Instance.Mu<E>> {
        public static final class Mu<E> implements Applicative.Mu {
        }

        private <U, F extends K1> BehaviorBuilder<E, MemoryAccessor<F, U>> accessor(MemoryModuleType<U> type, MemoryStatus status) {
            return new BehaviorBuilder<>((level, entity, time) ->
                    entity.m_6274_().checkMemory(type, status) ? new MemoryAccessor<>(entity.m_6274_(), type) : null);
        }

        public <U> BehaviorBuilder<E, MemoryAccessor<IdF.Mu, U>> m_257495_(MemoryModuleType<U> type) {
            return accessor(type, MemoryStatus.VALUE_PRESENT);
        }

        public <U> BehaviorBuilder<E, MemoryAccessor<OptionalBox.Mu, U>> m_257492_(MemoryModuleType<U> type) {
            return accessor(type, MemoryStatus.REGISTERED);
        }

        public <U> BehaviorBuilder<E, MemoryAccessor<Const.Mu<Unit>, U>> m_258080_(MemoryModuleType<U> type) {
            return accessor(type, MemoryStatus.VALUE_ABSENT);
        }

        public <U> U m_258051_(MemoryAccessor<IdF.Mu, U> accessor) {
            return accessor.value().get();
        }

        public <U> Optional<U> m_257828_(MemoryAccessor<OptionalBox.Mu, U> accessor) {
            return accessor.value();
        }

        public <T1> Products.P1<BehaviorBuilder.Mu<E>, T1> group(App<BehaviorBuilder.Mu<E>, T1> t1) {
            return new Products.P1<>(t1);
        }

        public <T1, T2> Products.P2<BehaviorBuilder.Mu<E>, T1, T2> group(App<BehaviorBuilder.Mu<E>, T1> t1, App<BehaviorBuilder.Mu<E>, T2> t2) {
            return new Products.P2<>(t1, t2);
        }

        public <T1, T2, T3> Products.P3<BehaviorBuilder.Mu<E>, T1, T2, T3> group(App<BehaviorBuilder.Mu<E>, T1> t1, App<BehaviorBuilder.Mu<E>, T2> t2,
                App<BehaviorBuilder.Mu<E>, T3> t3) {
            return new Products.P3<>(t1, t2, t3);
        }

        public <T1, T2, T3, T4> Products.P4<BehaviorBuilder.Mu<E>, T1, T2, T3, T4> group(App<BehaviorBuilder.Mu<E>, T1> t1, App<BehaviorBuilder.Mu<E>, T2> t2,
                App<BehaviorBuilder.Mu<E>, T3> t3, App<BehaviorBuilder.Mu<E>, T4> t4) {
            return new Products.P4<>(t1, t2, t3, t4);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <R> App<BehaviorBuilder.Mu<E>, R> lift(Function<Object[], R> fn, List<App<BehaviorBuilder.Mu<E>, ?>> args) {
            return new BehaviorBuilder<>((level, entity, time) -> {
                Object[] values = new Object[args.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = ((BehaviorBuilder<E, ?>) args.get(i)).resolver.resolve(level, entity, time);
                    if (values[i] == null) {
                        return null;
                    }
                }
                return fn.apply(values);
            });
        }
    }
}

// The stand-in's own mod loader: finds the mods on the class path and loads them the way Forge's loader does.
package standin;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades.ItemListing;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    // vanilla content that registers itself as its class loads, before any mod
    private static final List<String> BOOTSTRAP = List.of("net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items",
            "net.minecraft.world.entity.EntityType", "net.minecraft.world.entity.ai.memory.MemoryModuleType");
    /**
     * Only these seven professions get a VillagerTradesEvent here, whereas Forge posts one for
     * every registered profession, modded ones included.
     */
    private static final List<VillagerProfession> PROFESSIONS = List.of(VillagerProfession.NONE, VillagerProfession.f_35587_,
            VillagerProfession.f_35589_, VillagerProfession.f_35590_, VillagerProfession.f_35595_, VillagerProfession.f_35596_, VillagerProfession.f_35598_);
    private static ModLoader loaded;

    public final Map<String, Object> mods = new LinkedHashMap<>();
    public final Map<String, IEventBus> modBuses = new LinkedHashMap<>();
    public final Map<VillagerProfession, Int2ObjectMap<List<ItemListing>>> trades = new LinkedHashMap<>();
    public final List<ItemListing> wandererGenericTrades = new ArrayList<>();
    public final List<ItemListing> wandererRareTrades = new ArrayList<>();
    private final Map<Class<?>, String> subscribers = new LinkedHashMap<>();
    private final Set<Dist> sides = EnumSet.noneOf(Dist.class);

    // loads the mods once per JVM; a later call for the other side adds that side's subscribers and events
    public static synchronized ModLoader load(Dist dist) {
        if (loaded == null) {
            loaded = new ModLoader();
            loaded.loadCommon();
        }
        if (loaded.sides.add(dist)) {
            loaded.registerSubscribers(dist);
            if (dist == Dist.CLIENT) {
                loaded.postModBuses(new FMLClientSetupEvent());
                loaded.postModBuses(new EntityRenderersEvent.RegisterRenderers());
            }
        }
        return loaded;
    }

    private void loadCommon() {
        try {
            for (String name : BOOTSTRAP) Class.forName(name);
            List<String> modIds = new ArrayList<>();
            List<Class<?>> found = scan(modIds);
            for (Class<?> type : found) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod == null || !modIds.isEmpty() && !modIds.contains(mod.value())) continue;
                IEventBus bus = new EventBus();
                modBuses.put(mod.value(), bus);
                new FMLJavaModLoadingContext(bus);
                mods.put(mod.value(), type.getDeclaredConstructor().newInstance());
                for (Class<?> sub : found) {
                    Mod.EventBusSubscriber ann = sub.getAnnotation(Mod.EventBusSubscriber.class);
                    // A subscriber with an empty modid is given to a mod only when its class sits
                    // in or below that mod class's package, not to the mod whose file holds it as
                    // in Forge.
                    if (ann != null && (ann.modid().equals(mod.value()) || ann.modid().isEmpty() && sub.getName().startsWith(type.getPackageName() + "."))) {
                        subscribers.put(sub, mod.value());
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in: loading the mods failed", e);
        }
        registerSubscribers(null);
        for (MappedRegistry<?> registry : BuiltInRegistries.REGISTRIES.values()) postModBuses(new RegisterEvent(registry));
        postModBuses(new EntityAttributeCreationEvent());
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) tab.m_269498_(new CreativeModeTab.ItemDisplayParameters());
        postModBuses(new FMLCommonSetupEvent());
    }

    // side null: the subscribers for both sides, else those for that side only
    private void registerSubscribers(Dist side) {
        subscribers.forEach((type, modId) -> {
            Mod.EventBusSubscriber ann = type.getAnnotation(Mod.EventBusSubscriber.class);
            boolean both = ann.value().length == Dist.values().length;
            if (side == null ? both : !both && ann.value()[0] == side) {
                (ann.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBuses.get(modId) : MinecraftForge.EVENT_BUS).register(type);
            }
        });
    }

    public void postModBuses(Event event) {
        modBuses.values().forEach(bus -> bus.post(event));
    }

    // the starting event, then the trade events
    public void startServer(MinecraftServer server) {
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        for (VillagerProfession profession : PROFESSIONS) {
            Int2ObjectMap<List<ItemListing>> levels = new Int2ObjectOpenHashMap<>();
            for (int level = 1; level <= 5; level++) levels.put(level, new ArrayList<>());
            MinecraftForge.EVENT_BUS.post(new VillagerTradesEvent(levels, profession));
            trades.put(profession, levels);
        }
        wandererGenericTrades.clear();
        wandererRareTrades.clear();
        MinecraftForge.EVENT_BUS.post(new WandererTradesEvent(wandererGenericTrades, wandererRareTrades));
    }

    // classes naming Forge's Mod annotations, under the roots holding a mods.toml (else all directory roots)
    private static List<Class<?>> scan(List<String> modIds) throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        List<Path> roots = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            for (String table : new String(url.openStream().readAllBytes()).split("\\[\\[")) {
                Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(table);
                if (table.startsWith("mods]]") && m.find()) modIds.add(m.group(1));
            }
            roots.add(Path.of(url.toURI()).getParent().getParent());
        }
        if (roots.isEmpty()) for (URL url : Collections.list(loader.getResources(""))) roots.add(Path.of(url.toURI()));
        List<String> names = new ArrayList<>();
        for (Path root : roots) {
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    if (Files.readString(file, StandardCharsets.ISO_8859_1).contains("Lnet/minecraftforge/fml/common/Mod")) names.add(name.substring(0, name.length() - 6));
                }
            }
        }
        Collections.sort(names);
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) classes.add(Class.forName(name, false, loader));
        return classes;
    }
}

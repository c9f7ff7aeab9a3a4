// The stand-in's own launcher: starts the host in one of its three modes.
package standin;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;

public final class Launcher {
    public static void main(String[] args) throws Exception {
        String mode = args.length > 0 ? args[0] : "";
        String arg = args.length > 1 ? args[1] : null;
        if (mode.equals("server")) {
            ModLoader loader = ModLoader.load(Dist.DEDICATED_SERVER);
            MinecraftServer server = new MinecraftServer();
            loader.startServer(server);
            int ticks = arg == null ? 20 : Integer.parseInt(arg);
            for (int i = 0; i < ticks; i++) server.tickServer();
            System.out.printf("server: %d ticks, game time %d, %s%n", ticks, server.overworld().m_46467_(), counts(loader));
        } else if (mode.equals("client")) {
            ModLoader loader = ModLoader.load(Dist.CLIENT);
            System.out.printf("client: %s, renderers for %d entity and %d block entity types, %d screens%n", counts(loader),
                    EntityRenderers.PROVIDERS.size(), BlockEntityRenderers.PROVIDERS.size(), MenuScreens.SCREENS.size());
        } else if (mode.equals("data")) {
            ModLoader loader = ModLoader.load(Dist.DEDICATED_SERVER);
            DataGenerator generator = new DataGenerator(Path.of(arg == null ? "src/generated/resources" : arg));
            loader.postModBuses(new GatherDataEvent(generator, new ExistingFileHelper(), CompletableFuture.completedFuture(RegistryAccess.BUILTIN)));
            generator.run();
            System.out.printf("data: %d providers written to %s%n", generator.providers.size(), generator.getPackOutput().getOutputFolder().toAbsolutePath());
        } else {
            System.out.println("usage: standin.Launcher server N | client | data DIR");
        }
    }

    private static String counts(ModLoader loader) {
        return "mods " + loader.mods.keySet() + ": " + count(loader, BuiltInRegistries.BLOCK) + " blocks, " + count(loader, BuiltInRegistries.ITEM)
                + " items, " + count(loader, BuiltInRegistries.f_256780_) + " entity types, " + count(loader, BuiltInRegistries.BLOCK_ENTITY_TYPE) + " block entity types";
    }

    private static long count(ModLoader loader, MappedRegistry<?> registry) {
        return registry.keySet().stream().filter(id -> loader.mods.containsKey(id.getNamespace())).count();
    }
}

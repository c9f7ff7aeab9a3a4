// Stand-in for Minecraft's MinecraftServer: one overworld ticked with Forge's server tick events around it.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    /**
     * Simulation distance is fixed at 10 here, where Minecraft takes it from the server settings.
     */
    private final PlayerList playerList = new PlayerList(10);
    private final RecipeManager recipeManager = RecipeManager.fromClassPath();
    private final ServerLevel overworld = new ServerLevel(this, Level.f_46428_, 0L);

    public PlayerList m_6846_() {
        return playerList;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        // Ticks only the overworld, unlike Minecraft, which ticks every loaded level.
        overworld.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}

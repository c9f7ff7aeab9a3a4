// Stand-in for Minecraft's Minecraft: the client without a window.
package net.minecraft.client;

import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft {
    private static Minecraft instance;
    private final ResourceManager resourceManager = new ResourceManager("assets");
    private final ItemRenderer itemRenderer = new ItemRenderer();

    /**
     * Creates the instance lazily on first call, while Minecraft's instance is set once by the
     * client's own constructor.
     */
    public static Minecraft m_91087_() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    public ResourceManager m_91098_() {
        return resourceManager;
    }

    public ItemRenderer m_91291_() {
        return itemRenderer;
    }
}

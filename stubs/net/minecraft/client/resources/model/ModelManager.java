// Stand-in for Minecraft's ModelManager (the baked models are not needed by the stand-in's renderers).
package net.minecraft.client.resources.model;

public class ModelManager {
}

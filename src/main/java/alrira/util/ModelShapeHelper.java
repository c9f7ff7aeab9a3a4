/*
 * Builds a VoxelShape from a block model JSON file by merging one box for each entry in its
 * elements array. Each box is scaled from 0 to 16 model units down to 0 to 1 block units. If the
 * file or its elements are missing, it logs a warning and returns the m_83144_ shape. Any other
 * failure is logged, and the boxes merged up to that point are returned. It reads the file through
 * the net.minecraft.client.Minecraft instance.
 */
package alrira.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import alrira.TavernMod;

public class ModelShapeHelper {

    public static VoxelShape loadVoxelShapeFromModel(ResourceLocation blockModelLocation) {
        // This is the starting shape that each element box is merged into, and it is returned
        // unchanged when the elements array is empty.
        VoxelShape shape = Shapes.m_83040_();

        ResourceManager resourceManager = Minecraft.m_91087_().m_91098_();
        Optional<Resource> resource = resourceManager.m_213713_(blockModelLocation);

        if (resource.isEmpty()) {
            TavernMod.LOGGER.warn("Unable to load block model shape from model, no file found, resource location: " + blockModelLocation);
            return Shapes.m_83144_();
        }

        try (InputStream stream = resource.get().m_215507_()) {

            // The model root must be a JSON object, or getAsJsonObject throws and the catch below
            // handles it.
            JsonObject json = JsonParser.parseReader(new InputStreamReader(stream)).getAsJsonObject();
            if(!json.has("elements")) {
                TavernMod.LOGGER.warn("Unable to load block model shape from model, no elements found, resource location: " + blockModelLocation);
                return Shapes.m_83144_();
            }

            JsonArray elements = json.getAsJsonArray("elements");

            for (JsonElement e : elements) {
                JsonObject element = e.getAsJsonObject();

                // Get 'from' and 'to' arrays (in 0-16 scale)
                JsonArray from = element.getAsJsonArray("from");
                JsonArray to   = element.getAsJsonArray("to");

                // Convert to 0-1 scale
                double minX = from.get(0).getAsDouble() / 16.0;
                double minY = from.get(1).getAsDouble() / 16.0;
                double minZ = from.get(2).getAsDouble() / 16.0;

                double maxX = to.get(0).getAsDouble() / 16.0;
                double maxY = to.get(1).getAsDouble() / 16.0;
                double maxZ = to.get(2).getAsDouble() / 16.0;

                // Create box and merge with shape
                VoxelShape cuboid = Shapes.m_83048_(minX, minY, minZ, maxX, maxY, maxZ);
                // Each merge replaces shape, so a failure on a later element still leaves every
                // earlier box in place.
                shape = Shapes.m_83110_(shape, cuboid);
            }


        } catch (Exception ex) {
            // This also catches a missing from or to array, or a coordinate that is not a number,
            // part way through the loop.
            TavernMod.LOGGER.error("Unable to load block model shape from model resource location: " + blockModelLocation + " ex:" + ex.getMessage());
            ex.printStackTrace();
        }

        return shape;
    }

}

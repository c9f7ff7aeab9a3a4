// Stand-in for Minecraft's EntityModelSet: bakes a layer into a fresh tree of named parts.
package net.minecraft.client.model.geom;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.MatchResult;
import java.util.regex.Pattern;

public class EntityModelSet {
    private static final String HUMANOID = "head hat body right_arm left_arm right_leg left_leg";
    private static final Map<String, String> TREES = Map.of(
            "zombie", HUMANOID,
            "skeleton", HUMANOID,
            "creeper", "head body right_hind_leg left_hind_leg right_front_leg left_front_leg",
            "villager", "head(hat(hat_rim) nose) body(jacket) arms right_leg left_leg",
            "witch", "head(hat(hat2(hat3(hat4))) nose(mole)) body(jacket) arms right_leg left_leg",
            "evoker", "head(hat nose) body arms right_leg left_leg right_arm left_arm");

    /**
     * Parts come from the fixed name trees above with a zero pose and no cubes, and every armor
     * layer except the creeper's gets the humanoid tree; Minecraft bakes registered layer
     * definitions instead.
     */
    public ModelPart m_171103_(ModelLayerLocation layer) {
        String model = layer.model().getPath();
        String tree = layer.layer().endsWith("armor") && !model.equals("creeper") ? HUMANOID : TREES.get(model);
        if (tree == null) {
            throw new IllegalArgumentException("No model for layer " + layer);
        }
        return new ModelPart("root", parse(Pattern.compile("\\w+|[()]").matcher(tree).results().map(MatchResult::group).iterator()));
    }

    private static Map<String, ModelPart> parse(Iterator<String> tokens) {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        String name = null;
        while (tokens.hasNext()) {
            String token = tokens.next();
            if (token.equals(")")) {
                break;
            }
            name = token.equals("(") ? name : token;
            parts.put(name, new ModelPart(name, token.equals("(") ? parse(tokens) : Map.of()));
        }
        return parts;
    }
}

// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public interface Component {
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    String getString();

    class Serializer {
        public static String m_130703_(Component component) {
            return toJsonTree(component).toString();
        }

        private static JsonObject toJsonTree(Component component) {
            MutableComponent c = (MutableComponent) component;
            JsonObject json = new JsonObject();
            if (c.key == null) {
                json.addProperty("text", c.text);
                return json;
            }
            json.addProperty("translate", c.key);
            if (c.args.length > 0) {
                JsonArray with = new JsonArray();
                for (Object arg : c.args) {
                    with.add(arg instanceof Component a ? toJsonTree(a) : new JsonPrimitive(String.valueOf(arg)));
                }
                json.add("with", with);
            }
            return json;
        }
    }
}

// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.Objects;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Holds only literal text or a key with arguments, with no siblings or style as Minecraft's
 * component has.
 */
public class MutableComponent implements Component {
    private static final String LANG = "lang/en_us.json";
    private static Map<String, String> translations;
    final String text;
    final String key;
    final Object[] args;

    MutableComponent(String text, String key, Object... args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    @Override
    public String getString() {
        if (key == null) {
            return text;
        }
        String pattern = translations().getOrDefault(key, key);
        Object[] values = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        try {
            // String.format accepts any Java specifier such as %d, while Minecraft's translation
            // parser takes only %s, %n$s and %%, so some patterns format here that the game would
            // show raw.
            return String.format(pattern, values);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    private static synchronized Map<String, String> translations() {
        if (translations == null) {
            translations = new HashMap<>();
            try {
                ClassLoader loader = Objects.requireNonNullElse(Thread.currentThread().getContextClassLoader(), MutableComponent.class.getClassLoader());
                // Only en_us files under assets on the classpath are read, later files overriding
                // earlier keys, instead of the game's selected language.
                for (Enumeration<URL> roots = loader.getResources("assets"); roots.hasMoreElements(); ) {
                    URL root = roots.nextElement();
                    if (root.getProtocol().equals("file")) {
                        for (File dir : Objects.requireNonNull(new File(root.toURI()).listFiles())) {
                            File lang = new File(dir, LANG);
                            if (lang.isFile()) {
                                read(lang.toURI().toURL().openStream());
                            }
                        }
                    } else if (root.openConnection() instanceof JarURLConnection connection) {
                        JarFile jar = connection.getJarFile();
                        for (JarEntry entry : jar.stream().toList()) {
                            if (entry.getName().matches("assets/[^/]+/" + LANG)) {
                                read(jar.getInputStream(entry));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("stand-in: cannot read lang files", e);
            }
        }
        return translations;
    }

    private static void read(InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                translations.put(e.getKey(), e.getValue().getAsString());
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent c && Objects.equals(c.text, text) && Objects.equals(c.key, key) && Arrays.equals(c.args, args);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, key, Arrays.hashCode(args));
    }

    @Override
    public String toString() {
        return Component.Serializer.m_130703_(this);
    }
}

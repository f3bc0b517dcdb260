// Stand-in for Minecraft's Component: literal text, or a key looked up in the mod's en_us.json.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Component {
    private static final Map<String, String> LANG = new HashMap<>();
    private final String text;
    private final boolean translatable;

    static {
        // Only this mod's en_us.json is read, unlike Minecraft, which loads the selected language
        // from all resource packs.
        InputStream in = Component.class.getResourceAsStream("/assets/weldalia/lang/en_us.json");
        if (in != null) {
            Map<?, ?> entries = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
            entries.forEach((key, value) -> LANG.put((String) key, (String) value));
        }
    }

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component m_237113_(String text) {
        return new Component(text, false);
    }

    public static Component m_237115_(String key) {
        return new Component(key, true);
    }

    public String getString() {
        return translatable ? LANG.getOrDefault(text, text) : text;
    }
}

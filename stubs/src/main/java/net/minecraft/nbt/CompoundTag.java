// Stand-in for Minecraft's CompoundTag: named values (ints, strings, tags), written as SNBT by toString.
package net.minecraft.nbt;

import com.google.gson.Gson;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class CompoundTag implements Tag {
    final Map<String, Object> values = new TreeMap<>();

    public void m_128365_(String key, Tag value) {
        values.put(key, value);
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public int m_128451_(String key) {
        return values.get(key) instanceof Integer value ? value : 0;
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    /**
     * The type argument is ignored; Minecraft returns an empty list when the stored list's
     * elements are of another type.
     */
    public ListTag m_128437_(String key, int type) {
        return values.get(key) instanceof ListTag value ? value : new ListTag();
    }

    @Override
    public String toString() {
        return values.entrySet().stream()
                .map(e -> e.getKey() + ":" + (e.getValue() instanceof String s ? new Gson().toJson(s) : e.getValue()))
                .collect(Collectors.joining(",", "{", "}"));
    }
}

// Stand-in for Minecraft's TagParser: reads SNBT back into tags through Gson's lenient reader.
package net.minecraft.nbt;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

public class TagParser {
    public static CompoundTag m_129359_(String text) {
        return (CompoundTag) toTag(JsonParser.parseString(text));
    }

    private static Object toTag(JsonElement element) {
        if (element.isJsonObject()) {
            CompoundTag tag = new CompoundTag();
            element.getAsJsonObject().entrySet().forEach(e -> tag.values.put(e.getKey(), toTag(e.getValue())));
            return tag;
        }
        if (element.isJsonArray()) {
            ListTag list = new ListTag();
            element.getAsJsonArray().forEach(e -> list.add((Tag) toTag(e)));
            return list;
        }
        JsonPrimitive value = element.getAsJsonPrimitive();
        // Every number becomes an int; Minecraft's parser keeps long, byte and double types.
        return value.isNumber() ? (Object) value.getAsInt() : value.getAsString();
    }
}

// Stand-in for Minecraft's GuiGraphics: records each draw call as a line of text in screen coordinates.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> lines = new ArrayList<>();
    /** Where the pose is moved to, as for a screen's labels. */
    public int offsetX;
    public int offsetY;

    public void record(String what, int x, int y) {
        lines.add(what + " at " + (x + offsetX) + "," + (y + offsetY));
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                          int textureWidth, int textureHeight) {
        // A texture missing from the classpath throws here, where Minecraft draws its
        // missing-texture pattern instead.
        if (GuiGraphics.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()) == null) {
            throw new IllegalStateException("Missing texture " + texture);
        }
        record("blit " + texture + " " + width + "x" + height + " from " + (int) u + "," + (int) v, x, y);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        record("text \"" + text.getString() + "\"", x, y);
        // Returns x itself; Minecraft returns the x where the drawn text ends.
        return x;
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        record("centered text \"" + text.getString() + "\"", x, y);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        record("item " + stack, x, y);
    }

    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        record("count " + stack.m_41613_(), x, y);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        record("fill " + (x2 - x1) + "x" + (y2 - y1), x1, y1);
    }
}

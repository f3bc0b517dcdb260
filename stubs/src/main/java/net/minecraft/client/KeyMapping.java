// Stand-in for Minecraft's KeyMapping: counts presses and hands them out one click at a time.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
    public final KeyConflictContext context;
    public final int key;
    private int clicks;

    /**
     * Unlike Minecraft, name, type and category are dropped.
     */
    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int key, String category) {
        this.context = context;
        this.key = key;
    }

    public void press() {
        clicks++;
    }

    public boolean m_90859_() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }
}

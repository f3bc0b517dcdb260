// Stand-in for Minecraft's Player: an inventory, a game mode, and chat and drops printed by the host.
package net.minecraft.world.entity.player;

import host.GameHost;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class Player {
    private final Inventory inventory = new Inventory();
    public boolean creative;

    public Inventory m_150109_() {
        return inventory;
    }

    public boolean m_7500_() {
        return creative;
    }

    public void m_213846_(Component message) {
        GameHost.out.println("[chat] " + message.getString());
    }

    /**
     * Prints only; Minecraft spawns an item entity.
     */
    public void m_36176_(ItemStack stack, boolean throwRandomly) {
        GameHost.out.println("[dropped] " + stack);
    }
}

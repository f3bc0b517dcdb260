// Stand-in for Minecraft's Slot: one inventory index shown at x, y inside a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final Inventory container;
    private final int index;
    public final int x;
    public final int y;

    public Slot(Inventory container, int index, int x, int y) {
        this.container = container;
        this.index = index;
        this.x = x;
        this.y = y;
    }

    public ItemStack m_7993_() {
        return container.m_8020_(index);
    }

    /**
     * No setChanged call here, unlike Minecraft.
     */
    public void m_5852_(ItemStack stack) {
        container.m_6836_(index, stack);
    }
}

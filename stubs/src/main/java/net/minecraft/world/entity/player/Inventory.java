// Stand-in for Minecraft's player Inventory: 36 slots, 0 to 8 being the hotbar.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[36];

    public Inventory() {
        Arrays.fill(items, ItemStack.f_41583_);
    }

    /**
     * 36 here; Minecraft's Inventory adds armor and offhand, giving 41.
     */
    public int m_6643_() {
        return items.length;
    }

    public ItemStack m_8020_(int index) {
        return items[index];
    }

    public void m_6836_(int index, ItemStack stack) {
        items[index] = stack;
    }

    /**
     * Tops up stacks of the same item to 64, then fills empty slots; shrinks the given stack by what
     * fitted and says whether all of it did.
     */
    public boolean m_36054_(ItemStack stack) {
        for (ItemStack slot : items) {
            if (!slot.m_41619_() && ItemStack.m_150942_(slot, stack)) move(stack, slot);
        }
        for (int i = 0; i < items.length && !stack.m_41619_(); i++) {
            if (items[i].m_41619_()) {
                items[i] = stack.m_41777_();
                items[i].m_41764_(0);
                move(stack, items[i]);
            }
        }
        return stack.m_41619_();
    }

    private static void move(ItemStack from, ItemStack to) {
        int moved = Math.min(from.m_41613_(), 64 - to.m_41613_());
        to.m_41764_(to.m_41613_() + moved);
        from.m_41774_(moved);
    }
}

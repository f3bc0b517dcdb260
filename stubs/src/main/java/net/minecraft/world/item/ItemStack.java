// Stand-in for Minecraft's ItemStack: an item id and a count.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack("minecraft:air", 0);
    private final String id;
    private int count;

    public ItemStack(String id, int count) {
        this.id = id;
        this.count = count;
    }

    public boolean m_41619_() {
        // Air with a positive count isn't empty here, unlike Minecraft.
        return this == f_41583_ || count <= 0;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public ItemStack m_41777_() {
        return m_41619_() ? f_41583_ : new ItemStack(id, count);
    }

    public CompoundTag m_41739_(CompoundTag tag) {
        tag.m_128359_("id", id);
        // Minecraft saves Count as a byte, not an int.
        tag.m_128405_("Count", count);
        return tag;
    }

    public static ItemStack m_41712_(CompoundTag tag) {
        return tag.m_128441_("id") ? new ItemStack(tag.m_128461_("id"), tag.m_128451_("Count")) : f_41583_;
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.id.equals(b.id);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + id;
    }
}

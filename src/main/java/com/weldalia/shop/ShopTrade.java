/*
 * Describes one trade: a result stack, a first cost, an optional second cost and a use counter.
 * The constructors, getters and setters pass every stack through m_41777_ on the way in or out.
 * save and load turn a trade into an NBT compound and back; that compound is what ShopData writes
 * to disk and what the network packets carry.
 */
package com.weldalia.shop;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ShopTrade {
    private ItemStack result;
    private ItemStack costA;
    private ItemStack costB;
    private int uses;
    /**
     * Set to Integer.MAX_VALUE in the constructor and never saved or loaded; isOutOfStock returns
     * false regardless of it or uses.
     */
    private final int maxUses;
    
    public ShopTrade(ItemStack result, ItemStack costA, ItemStack costB) {
        this.result = result.m_41777_();
        this.costA = costA.m_41777_();
        // A costB that passes m_41619_ is stored as ItemStack.f_41583_, and save then leaves its
        // key out.
        this.costB = costB.m_41619_() ? ItemStack.f_41583_ : costB.m_41777_();
        this.uses = 0;
        this.maxUses = Integer.MAX_VALUE;
    }
    
    public ShopTrade(ItemStack result, ItemStack costA) {
        this(result, costA, ItemStack.f_41583_);
    }
    
    public ItemStack getResult() {
        return result.m_41777_();
    }
    
    public ItemStack getCostA() {
        return costA.m_41777_();
    }
    
    public ItemStack getCostB() {
        return costB.m_41777_();
    }
    
    public boolean hasCostB() {
        return !costB.m_41619_();
    }
    
    public int getUses() {
        return uses;
    }
    
    public int getMaxUses() {
        return maxUses;
    }
    
    public boolean isOutOfStock() {
        return false;
    }
    
    public void incrementUses() {
        this.uses++;
    }
    
    public void setResult(ItemStack result) {
        this.result = result.m_41777_();
    }
    
    public void setCostA(ItemStack costA) {
        this.costA = costA.m_41777_();
    }
    
    public void setCostB(ItemStack costB) {
        this.costB = costB.m_41619_() ? ItemStack.f_41583_ : costB.m_41777_();
    }
    
    /**
     * Writes result, costA, costB only when present, and uses; maxUses is not written, so each
     * load gets the constructor's value.
     */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("result", this.result.m_41739_(new CompoundTag()));
        tag.m_128365_("costA", this.costA.m_41739_(new CompoundTag()));
        if (!this.costB.m_41619_()) {
            tag.m_128365_("costB", this.costB.m_41739_(new CompoundTag()));
        }
        tag.m_128405_("uses", this.uses);
        return tag;
    }
    
    public static ShopTrade load(CompoundTag tag) {
        ItemStack result = ItemStack.m_41712_(tag.m_128469_("result"));
        ItemStack costA = ItemStack.m_41712_(tag.m_128469_("costA"));
        // A missing costB key falls back to ItemStack.f_41583_, matching how save omits it.
        ItemStack costB = tag.m_128441_("costB") ? ItemStack.m_41712_(tag.m_128469_("costB")) : ItemStack.f_41583_;
        ShopTrade trade = new ShopTrade(result, costA, costB);
        // uses is set after construction because the constructor always starts it at zero.
        trade.uses = tag.m_128451_("uses");
        return trade;
    }
    
    /**
     * Goes through the constructor, so each stack passes m_41777_ again; uses is then carried
     * over.
     */
    public ShopTrade copy() {
        ShopTrade copy = new ShopTrade(this.result, this.costA, this.costB);
        copy.uses = this.uses;
        return copy;
    }
}

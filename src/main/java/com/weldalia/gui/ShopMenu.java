/*
 * Container menu for the shop that holds only the player's 36 inventory slots, a creative flag
 * fixed at construction, and a selected trade index written by the screen. The index is resolved
 * against the shared ShopData list only when asked for. m_7648_ returns ItemStack.f_41583_ for
 * every index and m_6875_ accepts every player.
 */
package com.weldalia.gui;

import com.weldalia.shop.ShopData;
import com.weldalia.shop.ShopTrade;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class ShopMenu extends AbstractContainerMenu {

    private final boolean isCreativeMode;
    private int selectedTrade = -1;

    private static final int INV_X = 108;
    private static final int INV_Y = 140;

    public ShopMenu(int containerId, Inventory playerInventory, boolean isCreativeMode) {
        super(ModMenuTypes.SHOP_MENU.get(), containerId);
        this.isCreativeMode = isCreativeMode;

        // Main inventory indices 9 to 35 sit in three rows of nine at 18-pixel spacing from (108,
        // 140). The hotbar below uses indices 0 to 8 at y 198, which is 4 pixels lower than a
        // fourth row would be.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.m_38897_(new Slot(playerInventory, col + row * 9 + 9,
                        INV_X + col * 18,
                        INV_Y + row * 18));
            }
        }

        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(playerInventory, col,
                    INV_X + col * 18,
                    INV_Y + 3 * 18 + 4));
        }
    }

    public boolean isCreativeMode() {
        return isCreativeMode;
    }

    public int getSelectedTrade() {
        return selectedTrade;
    }

    public void setSelectedTrade(int index) {
        this.selectedTrade = index;
    }

    /**
     * The index is checked against the current trade count on each call, so -1 or a stale index
     * gives null, e.g. 5 when only three trades exist.
     */
    public ShopTrade getSelectedTradeData() {
        if (selectedTrade >= 0 && selectedTrade < ShopData.get().getTradeCount()) {
            return ShopData.get().getTrade(selectedTrade);
        }
        return null;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }
}

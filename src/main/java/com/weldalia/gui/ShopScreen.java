/*
 * Client screen for the shop: it lists ShopData trades ten rows at a time from scrollOffset and
 * shows a trade area with two cost positions and one result. The screen keeps its own
 * selectedTradeIndex and mirrors every change into the menu with setSelectedTrade. Outside
 * creative, a left-click on a row or a click on the result position sends a PurchasePacket with
 * that index. In creative with nothing selected, clicks on the trade area fill an edit trade from
 * the carried stack, and the + and remove buttons send UpdateTradePacket addTrade or removeTrade.
 */
package com.weldalia.gui;

import com.weldalia.network.ModNetworking;
import com.weldalia.network.PurchasePacket;
import com.weldalia.network.UpdateTradePacket;
import com.weldalia.shop.ShopData;
import com.weldalia.shop.ShopTrade;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class ShopScreen extends AbstractContainerScreen<ShopMenu> {

    /**
     * The sheet is 512 by 256 and every blit passes that size; the row highlights and scrollbar
     * sprites lie outside the 276 by 224 background.
     */
    private static final ResourceLocation MERCHANT_TEXTURE =
            new ResourceLocation("weldalia", "textures/gui/shop.png");

    private int scrollOffset = 0;
    private int selectedTradeIndex = -1;

    private Button addTradeButton;
    private Button removeTradeButton;
    private Button clearSelectionButton;

    /**
     * Stacks for the trade being built in creative; they are only shown or used while
     * selectedTradeIndex is -1.
     */
    private ItemStack editResult = ItemStack.f_41583_;
    private ItemStack editCostA = ItemStack.f_41583_;
    private ItemStack editCostB = ItemStack.f_41583_;

    private int editSlotHovered = -1;

    public ShopScreen(ShopMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // Sets the inherited layout fields to 276, 224, 108, 129 and 5; 108 and 129 become the
        // inventory label position, at the grid's x of 108 and 11 pixels above its y of 140.
        this.f_97726_ = 276;
        this.f_97727_ = 224;
        this.f_97730_ = 108;
        this.f_97731_ = 129;
        this.f_97728_ = 5;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // The buttons exist only in creative, so both fields stay null otherwise and each later
        // use checks isCreativeMode first.
        if (this.f_97732_.isCreativeMode()) {
            this.addTradeButton = Button.m_253074_(
                    Component.m_237113_("+"), btn -> addCurrentTrade())
                    .m_252987_(this.f_97735_ + 242, this.f_97736_ + 36, 18, 18)
                    .m_253136_();
            this.m_142416_(addTradeButton);

            this.removeTradeButton = Button.m_253074_(
                    Component.m_237115_("gui.weldalia.remove_trade"), btn -> removeSelectedTrade())
                    .m_252987_(this.f_97735_ + 136, this.f_97736_ + 65, 100, 20)
                    .m_253136_();
            this.m_142416_(removeTradeButton);
            // Hidden at start because nothing is selected yet; updateButtons then shows exactly
            // one of the two buttons.
            this.removeTradeButton.f_93624_ = false;
        }
    }

    /**
     * Resets the screen's and the menu's index together and drops the edit stacks, so in creative
     * the trade area returns to an empty edit trade and + shows again.
     */
    private void clearSelection() {
        this.selectedTradeIndex = -1;
        this.f_97732_.setSelectedTrade(-1);
        this.editResult = ItemStack.f_41583_;
        this.editCostA = ItemStack.f_41583_;
        this.editCostB = ItemStack.f_41583_;
        updateButtons();
    }

    private void updateButtons() {
        if (this.f_97732_.isCreativeMode()) {
            boolean hasSelection = selectedTradeIndex >= 0;
            this.removeTradeButton.f_93624_ = hasSelection;
            this.addTradeButton.f_93624_ = !hasSelection;
        }
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        graphics.m_280163_(MERCHANT_TEXTURE, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, 512, 256);

        // Highlights use the same boxes as the click test in m_6375_: rows 88 pixels wide at x 5,
        // 20 pixels tall from y 18. The selected row uses texture (300, 0) and wins over hover at
        // (300, 20).
        List<ShopTrade> trades = ShopData.get().getTrades();
        for (int i = 0; i < 10 && i + scrollOffset < trades.size(); i++) {
            int y = this.f_97736_ + 18 + i * 20;

            int texX = -1, texY = -1;

            if (i + scrollOffset == selectedTradeIndex) {
                texX = 300; texY = 0;
            } else if (mouseX >= f_97735_ + 5 && mouseX < f_97735_ + 93 && mouseY >= y && mouseY < y + 20) {
                texX = 300; texY = 20;
            }

            if (texX != -1) {
                graphics.m_280163_(MERCHANT_TEXTURE, this.f_97735_ + 5, y, texX, texY, 88, 20, 512, 256);
            }
        }

        // The 27-pixel knob moves over 200 pixels in proportion to scrollOffset / (size - 10),
        // clamped to 173. With 15 trades maxScroll is 5: offset 2 gives 80, offset 5 gives 200,
        // clamped to 173. Ten or fewer trades draw a different sprite fixed at the top.
        if (trades.size() > 10) {
            int scrollAreaHeight = 200;
            int maxScroll = Math.max(1, trades.size() - 10);
            int scrollPos = (int) ((float) (scrollAreaHeight * scrollOffset) / maxScroll);
            scrollPos = Math.min(scrollPos, scrollAreaHeight - 27);
            graphics.m_280163_(MERCHANT_TEXTURE, this.f_97735_ + 94, this.f_97736_ + 18 + scrollPos, 0, 232, 6, 27, 512, 256);
        } else {
            graphics.m_280163_(MERCHANT_TEXTURE, this.f_97735_ + 94, this.f_97736_ + 18, 6, 232, 6, 27, 512, 256);
        }
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Title in gold at (f_97728_, 6); the inventory label uses the position set in the
        // constructor.
        graphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, 6, 0xFFD700, false);
        graphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 0xFFFFFF, false);

        if (ShopData.get().getTrades().isEmpty()) {
            graphics.m_280653_(this.f_96547_, Component.m_237115_("gui.weldalia.no_trades"), 50, 80, 0xAAAAAA);
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // List and trade-area items are drawn after the super call so they appear over the
        // background, and m_280072_ runs last.
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);

        renderTradeListItems(graphics);
        renderActiveTradeArea(graphics, mouseX, mouseY);

        this.m_280072_(graphics, mouseX, mouseY);
    }

    private void renderTradeListItems(GuiGraphics graphics) {
        List<ShopTrade> trades = ShopData.get().getTrades();

        // Each row draws costA at x 8, costB at x 30 only when hasCostB, and the result at x 68,
        // each followed by its overlay at the same spot.
        for (int i = 0; i < 10 && i + scrollOffset < trades.size(); i++) {
            ShopTrade trade = trades.get(i + scrollOffset);
            int y = this.f_97736_ + 18 + i * 20;

            graphics.m_280480_(trade.getCostA(), this.f_97735_ + 8, y + 2);
            graphics.m_280370_(this.f_96547_, trade.getCostA(), this.f_97735_ + 8, y + 2);
            if (trade.hasCostB()) {
                graphics.m_280480_(trade.getCostB(), this.f_97735_ + 30, y + 2);
                graphics.m_280370_(this.f_96547_, trade.getCostB(), this.f_97735_ + 30, y + 2);
            }
            graphics.m_280480_(trade.getResult(), this.f_97735_ + 68, y + 2);
            graphics.m_280370_(this.f_96547_, trade.getResult(), this.f_97735_ + 68, y + 2);
        }
    }

    private void renderActiveTradeArea(GuiGraphics graphics, int mouseX, int mouseY) {
        ItemStack displayCostA = ItemStack.f_41583_;
        ItemStack displayCostB = ItemStack.f_41583_;
        ItemStack displayResult = ItemStack.f_41583_;

        // W trybie creative rysujemy pustą ofertę tylko gdy nic nie jest aktywnie zaznaczone.
        boolean isEditing = this.f_97732_.isCreativeMode() && selectedTradeIndex == -1;

        // A selected index past the list's end, e.g. just after a removal shrinks it, leaves all
        // three positions blank instead of throwing.
        if (selectedTradeIndex != -1) {
            if (selectedTradeIndex < ShopData.get().getTrades().size()) {
                ShopTrade trade = ShopData.get().getTrades().get(selectedTradeIndex);
                displayCostA = trade.getCostA();
                displayCostB = trade.getCostB();
                displayResult = trade.getResult();
            }
        } else if (isEditing) {
            displayCostA = editCostA;
            displayCostB = editCostB;
            displayResult = editResult;

            if (displayCostA.m_41619_()) drawGhostSlot(graphics, this.f_97735_ + 136, this.f_97736_ + 37);
            if (displayCostB.m_41619_()) drawGhostSlot(graphics, this.f_97735_ + 162, this.f_97736_ + 37);
            if (displayResult.m_41619_()) drawGhostSlot(graphics, this.f_97735_ + 220, this.f_97736_ + 37);
        }

        // Positions 136, 162 and 220 at y 37 match the hit boxes checked in m_6375_, so what is
        // drawn is what gets clicked.
        if (!displayCostA.m_41619_()) {
            graphics.m_280480_(displayCostA, this.f_97735_ + 136, this.f_97736_ + 37);
            graphics.m_280370_(this.f_96547_, displayCostA, this.f_97735_ + 136, this.f_97736_ + 37);
        }
        if (!displayCostB.m_41619_()) {
            graphics.m_280480_(displayCostB, this.f_97735_ + 162, this.f_97736_ + 37);
            graphics.m_280370_(this.f_96547_, displayCostB, this.f_97735_ + 162, this.f_97736_ + 37);
        }
        if (!displayResult.m_41619_()) {
            graphics.m_280480_(displayResult, this.f_97735_ + 220, this.f_97736_ + 37);
            graphics.m_280370_(this.f_96547_, displayResult, this.f_97735_ + 220, this.f_97736_ + 37);
        }
    }

    private void drawGhostSlot(GuiGraphics graphics, int x, int y) {
        // Half-transparent white covering one 16 by 16 item position.
        int color = 0x80FFFFFF;
        graphics.m_280509_(x, y, x + 16, y + 16, color);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        List<ShopTrade> trades = ShopData.get().getTrades();

        // Klikanie w listę ofert (lewe kliknięcie kupuje poza creative).
        boolean listClicked = false;
        // Rows are tested first and return on a hit, so outside creative a right-click only
        // selects while a left-click also buys.
        for (int i = 0; i < 10 && i + scrollOffset < trades.size(); i++) {
            int y = this.f_97736_ + 18 + i * 20;
            if (mouseX >= f_97735_ + 5 && mouseX < f_97735_ + 93 && mouseY >= y && mouseY < y + 20) {
                selectedTradeIndex = i + scrollOffset;
                this.f_97732_.setSelectedTrade(selectedTradeIndex);
                updateButtons();

                if (!this.f_97732_.isCreativeMode() && button == 0) {
                    purchaseSelectedTrade();
                }
                return true;
            }
        }

        // Kliknięcie w obszar listy poza pozycjami -> wyczyść zaznaczenie.
        if (mouseX >= f_97735_ + 5 && mouseX < f_97735_ + 100 && mouseY >= f_97736_ + 18 && mouseY < f_97736_ + 218) {
            clearSelection();
            return true;
        }

        if (this.f_97732_.isCreativeMode()) {
            // Kliknij w sloty creative do ustawiania edytowanego trade gdy nic nie jest zaznaczone.
            if (selectedTradeIndex == -1) {
                if (m_6774_(136, 37, 16, 16, mouseX, mouseY)) { setEditSlot(0); return true; }
                if (m_6774_(162, 37, 16, 16, mouseX, mouseY)) { setEditSlot(1); return true; }
                if (m_6774_(220, 37, 16, 16, mouseX, mouseY)) { setEditSlot(2); return true; }
            }
        } else {
            // Gracz niebędący w creative, kliknięcie na slot wyniku kupuje zaznaczony trade.
            if (m_6774_(220, 37, 16, 16, mouseX, mouseY)) {
                purchaseSelectedTrade();
                return true;
            }
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    protected boolean m_6774_(int x, int y, int w, int h, double mouseX, double mouseY) {
        // Offsets are relative to f_97735_ and f_97736_ and the box is half-open: the result box
        // at 220 with width 16 covers 220 to 235.
        return mouseX >= f_97735_ + x && mouseX < f_97735_ + x + w && mouseY >= f_97736_ + y && mouseY < f_97736_ + y + h;
    }

    private void setEditSlot(int slotId) {
        // Ids 0, 1 and 2 set editCostA, editCostB and editResult, and any other id changes
        // nothing. A carried stack that is not m_41619_ is stored as its m_41777_ result; clicking
        // with an empty hand resets the chosen field to ItemStack.f_41583_.
        ItemStack carried = this.f_97732_.m_142621_();
        if (!carried.m_41619_()) {
            ItemStack copy = carried.m_41777_();

            switch(slotId) {
                case 0: editCostA = copy; break;
                case 1: editCostB = copy; break;
                case 2: editResult = copy; break;
            }
        } else {
            switch(slotId) {
                case 0: editCostA = ItemStack.f_41583_; break;
                case 1: editCostB = ItemStack.f_41583_; break;
                case 2: editResult = ItemStack.f_41583_; break;
            }
        }
    }

    private void addCurrentTrade() {
        if (!this.f_97732_.isCreativeMode()) return;
        // Result and costA are required while costB may stay f_41583_. The edit fields reset as
        // soon as the packet is sent, without waiting for a reply, so the list only changes when
        // ShopData does.
        if (editResult.m_41619_() || editCostA.m_41619_()) return;

        ShopTrade newTrade = new ShopTrade(editResult, editCostA, editCostB);
        ModNetworking.sendToServer(UpdateTradePacket.addTrade(newTrade));

        editResult = ItemStack.f_41583_;
        editCostA = ItemStack.f_41583_;
        editCostB = ItemStack.f_41583_;
    }

    private void removeSelectedTrade() {
        if (!this.f_97732_.isCreativeMode()) return;
        if (selectedTradeIndex < 0) return;

        // Clearing right after sending keeps the now stale index from being reused for another
        // remove or a purchase.
        ModNetworking.sendToServer(UpdateTradePacket.removeTrade(selectedTradeIndex));
        clearSelection();
    }

    private void purchaseSelectedTrade() {
        if (selectedTradeIndex < 0) return;
        // Only the index is sent; this screen checks no costs, and with no selection nothing is
        // sent.
        ModNetworking.sendToServer(new PurchasePacket(selectedTradeIndex));
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        List<ShopTrade> trades = ShopData.get().getTrades();
        // The wheel scrolls the list wherever the pointer is. A positive delta moves up one row
        // and zero or negative moves down, clamped to 0 through size - 10; with ten or fewer
        // trades the offset stays 0.
        int maxScroll = Math.max(0, trades.size() - 10);

        if (delta > 0) {
            scrollOffset = Math.max(0, scrollOffset - 1);
        } else {
            scrollOffset = Math.min(maxScroll, scrollOffset + 1);
        }
        return true;
    }
}

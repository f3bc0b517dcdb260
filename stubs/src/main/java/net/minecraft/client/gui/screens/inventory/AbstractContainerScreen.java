// Stand-in for Minecraft's AbstractContainerScreen: lays out, draws and clicks a menu's screen.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    private final List<Button> widgets = new ArrayList<>();
    protected final Font f_96547_ = new Font();
    protected final Component f_96539_;
    protected final Component f_169604_ = Component.m_237113_("Inventory");
    protected final T f_97732_;
    protected int f_96543_;
    protected int f_96544_;
    protected int f_97726_;
    protected int f_97727_;
    protected int f_97728_;
    protected int f_97730_;
    protected int f_97731_;
    protected int f_97735_;
    protected int f_97736_;

    protected AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        this.f_97732_ = menu;
        this.f_96539_ = title;
    }

    public T m_6262_() {
        return f_97732_;
    }

    public void init(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    protected <W extends Button> W m_142416_(W widget) {
        widgets.add(widget);
        return widget;
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
    }

    public void m_280273_(GuiGraphics graphics) {
    }

    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
    }

    /**
     * The slot highlight and the carried stack that Minecraft draws are left out; only the
     * background, buttons, slot items and labels are recorded.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        for (Button button : widgets) {
            if (button.f_93624_) graphics.record("button \"" + button.message.getString() + "\"", button.x, button.y);
        }
        graphics.offsetX = f_97735_;
        graphics.offsetY = f_97736_;
        for (Slot slot : f_97732_.f_38839_) {
            if (!slot.m_7993_().m_41619_()) graphics.m_280480_(slot.m_7993_(), slot.x, slot.y);
        }
        m_280003_(graphics, mouseX, mouseY);
        graphics.offsetX = 0;
        graphics.offsetY = 0;
    }

    /**
     * Presses a visible button under the mouse; on a slot, swaps the carried stack with the slot's.
     */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (Button widget : widgets) {
            if (widget.f_93624_ && widget.isOver(mouseX, mouseY)) {
                widget.press();
                return true;
            }
        }
        for (Slot slot : f_97732_.f_38839_) {
            int x = f_97735_ + slot.x;
            int y = f_97736_ + slot.y;
            // Any mouse button swaps whole stacks here; Minecraft hands the click to the menu's
            // slot-click logic, where the button decides whether to pick up, split or place one
            // and like stacks merge.
            if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
                ItemStack carried = f_97732_.m_142621_();
                f_97732_.m_142503_(slot.m_7993_());
                slot.m_5852_(carried);
                return true;
            }
        }
        return false;
    }

    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }
}

/*
 * Carries a trade index from client to server and, on the server thread, exchanges the sender's
 * inventory items for that trade's result. handle looks the trade up in the shared ShopData
 * instance and checks the inventory with hasItems. Only when both costs are covered does it take
 * them with removeItems, hand over the result and bump the trade's use count. encode and decode
 * must write and read the same single int. The sender gets a translated chat message in either
 * outcome.
 */
package com.weldalia.network;

import com.weldalia.shop.ShopData;
import com.weldalia.shop.ShopTrade;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class PurchasePacket {
    /**
     * Index into ShopData's trade list, not checked here; an out-of-range or stale value makes
     * getTrade return null and the handler does nothing.
     */
    private final int tradeIndex;

    public PurchasePacket(int tradeIndex) {
        this.tradeIndex = tradeIndex;
    }

    public static void encode(PurchasePacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.tradeIndex);
    }

    public static PurchasePacket decode(FriendlyByteBuf buf) {
        return new PurchasePacket(buf.readInt());
    }

    public static void handle(PurchasePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The lambda runs later through enqueueWork, while setPacketHandled below is called
        // straight away in this method.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // getSender can be null, and nothing is done then.
            if (player == null) return;
            ShopData shopData = ShopData.get();
            ShopTrade trade = shopData.getTrade(msg.tradeIndex);
            if (trade == null) return;
            ItemStack costA = trade.getCostA();
            ItemStack costB = trade.getCostB();
            // When both costs are the same item, the player must hold the two counts together.
            ItemStack totalA = costA.m_41777_();
            if (!costB.m_41619_() && ItemStack.m_150942_(costA, costB)) {
                totalA.m_41764_(costA.m_41613_() + costB.m_41613_());
            }
            boolean hasCostA = hasItems(player, totalA);
            // A costB that passes m_41619_ counts as met without scanning the inventory.
            boolean hasCostB = costB.m_41619_() || hasItems(player, costB);
            if (hasCostA && hasCostB) {
                // Removal happens only after both checks pass, so a failed purchase leaves the
                // inventory untouched; each cost is removed with its own count.
                removeItems(player, costA);
                if (!costB.m_41619_()) {
                    removeItems(player, costB);
                }
                ItemStack result = trade.getResult();
                // When m_36054_ returns false, the result is passed to m_36176_ instead.
                if (!player.m_150109_().m_36054_(result)) {
                    player.m_36176_(result, false);
                }
                // This changes the trade object held in ShopData's list, but no save or sync
                // follows here, so the new count exists only in memory.
                trade.incrementUses();
                player.m_213846_(Component.m_237115_("message.weldalia.purchase_success"));
            } else {
                player.m_213846_(Component.m_237115_("message.weldalia.not_enough_items"));
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Adds up the counts of slots that m_150942_ matches against required and returns true once
     * the running total reaches required's count; e.g. slots of 4 and 3 against a need of 6 return
     * true at the second slot. Even a required count of zero needs one matching slot, since the
     * check sits inside the match.
     */
    private static boolean hasItems(ServerPlayer player, ItemStack required) {
        int count = 0;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (ItemStack.m_150942_(stack, required)) {
                count += stack.m_41613_();
                if (count >= required.m_41613_()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Takes up to the remaining count from each matching slot in order, stopping when remaining
     * reaches zero; e.g. a need of 5 with slots of 3 and 4 takes 3, then 2. Slots that pass
     * m_41619_ after shrinking are set to ItemStack.f_41583_. Without a prior hasItems check it
     * removes only what it finds.
     */
    private static void removeItems(ServerPlayer player, ItemStack toRemove) {
        int remaining = toRemove.m_41613_();
        for (int i = 0; i < player.m_150109_().m_6643_() && remaining > 0; i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (ItemStack.m_150942_(stack, toRemove)) {
                int remove = Math.min(remaining, stack.m_41613_());
                stack.m_41774_(remove);
                remaining -= remove;
                if (stack.m_41619_()) {
                    player.m_150109_().m_6836_(i, ItemStack.f_41583_);
                }
            }
        }
    }
}

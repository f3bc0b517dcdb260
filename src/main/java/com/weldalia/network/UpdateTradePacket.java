/*
 * Lets a client ask the server to add, remove or replace a shop trade, then pushes the full
 * resulting list to every player. The factory methods turn a ShopTrade into NBT with save, and the
 * server rebuilds it with ShopTrade.load. The handler turns away senders that fail the m_7500_
 * check, applies the change to ShopData, which writes its file, and then broadcasts a
 * SyncTradesPacket.
 */
package com.weldalia.network;

import com.weldalia.shop.ShopData;
import com.weldalia.shop.ShopTrade;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class UpdateTradePacket {
    public enum Action {
        ADD,
        REMOVE,
        UPDATE
    }

    private final Action action;
    /**
     * ADD passes -1, which the handler never reads; REMOVE sends an empty tag since only the index
     * matters.
     */
    private final int tradeIndex;
    private final CompoundTag tradeData;

    public UpdateTradePacket(Action action, int tradeIndex, CompoundTag tradeData) {
        this.action = action;
        this.tradeIndex = tradeIndex;
        this.tradeData = tradeData;
    }

    public static UpdateTradePacket addTrade(ShopTrade trade) {
        return new UpdateTradePacket(Action.ADD, -1, trade.save());
    }

    public static UpdateTradePacket removeTrade(int index) {
        return new UpdateTradePacket(Action.REMOVE, index, new CompoundTag());
    }

    public static UpdateTradePacket updateTrade(int index, ShopTrade trade) {
        return new UpdateTradePacket(Action.UPDATE, index, trade.save());
    }

    /**
     * Field order here must match decode: enum, then int index, then the compound.
     */
    public static void encode(UpdateTradePacket msg, FriendlyByteBuf buf) {
        buf.m_130068_(msg.action);
        buf.writeInt(msg.tradeIndex);
        buf.m_130079_(msg.tradeData);
    }

    public static UpdateTradePacket decode(FriendlyByteBuf buf) {
        Action action = buf.m_130066_(Action.class);
        int index = buf.readInt();
        CompoundTag data = buf.m_130260_();
        return new UpdateTradePacket(action, index, data);
    }

    public static void handle(UpdateTradePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            
            // Senders failing m_7500_ get a message and return early, so no change and no sync
            // happen.
            if (!player.m_7500_()) {
                player.m_213846_(Component.m_237115_("gui.weldalia.creative_only"));
                return;
            }
            
            ShopData shopData = ShopData.get();
            switch (msg.action) {
                case ADD:
                    ShopTrade newTrade = ShopTrade.load(msg.tradeData);
                    shopData.addTrade(newTrade);
                    player.m_213846_(Component.m_237115_("message.weldalia.trade_added"));
                    break;
                case REMOVE:
                    // ShopData ignores an out-of-range index, yet the success message and the sync
                    // below still go out.
                    shopData.removeTrade(msg.tradeIndex);
                    player.m_213846_(Component.m_237115_("message.weldalia.trade_removed"));
                    break;
                case UPDATE:
                    ShopTrade updatedTrade = ShopTrade.load(msg.tradeData);
                    // UPDATE sends no chat message, unlike the other two actions.
                    shopData.updateTrade(msg.tradeIndex, updatedTrade);
                    break;
            }
            
            // The full list is sent rather than just the change, so every client matches the
            // server's list after any action.
            ModNetworking.sendToAllPlayers(new SyncTradesPacket(shopData.toNbt()));
        });
        ctx.get().setPacketHandled(true);
    }
}

/*
 * Sends the whole trade list as one NBT compound from server to clients and replaces the client's
 * ShopData contents with it. The work runs only on the client side, and encode and decode must use
 * the matching m_130079_ and m_130260_ pair.
 */
package com.weldalia.network;

import com.weldalia.shop.ShopData;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SyncTradesPacket {
    private final CompoundTag tradesNbt;

    public SyncTradesPacket(CompoundTag tradesNbt) {
        this.tradesNbt = tradesNbt;
    }

    public static void encode(SyncTradesPacket msg, FriendlyByteBuf buf) {
        buf.m_130079_(msg.tradesNbt);
    }

    public static SyncTradesPacket decode(FriendlyByteBuf buf) {
        return new SyncTradesPacket(buf.m_130260_());
    }

    public static void handle(SyncTradesPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                // fromNbt clears and refills the list without calling save, so this copy is not
                // written to the client's trades.json.
                ShopData.get().fromNbt(msg.tradesNbt);
            });
        });
        ctx.get().setPacketHandled(true);
    }
}

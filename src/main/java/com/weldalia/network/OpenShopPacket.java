package com.weldalia.network;

import com.weldalia.gui.ShopMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

/**
 * Asks the server to open the shop; the menu is creative when the sender is in creative mode.
 */
public class OpenShopPacket {

    public static void encode(OpenShopPacket msg, FriendlyByteBuf buf) {
    }

    public static OpenShopPacket decode(FriendlyByteBuf buf) {
        return new OpenShopPacket();
    }

    public static void handle(OpenShopPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // The sender is null when the packet was not sent by a client player.
            if (player == null) return;
            // Read once per request, so the menu keeps this mode even if the player switches while
            // it is open.
            boolean creative = player.m_7500_();
            // ModMenuTypes' client factory reads exactly this one boolean.
            NetworkHooks.openScreen(player, new SimpleMenuProvider(
                    (id, inv, p) -> new ShopMenu(id, inv, creative),
                    Component.m_237115_("gui.weldalia.shop")), buf -> buf.writeBoolean(creative));
        });
        // Marked handled at once; the queued work runs later on the server thread.
        ctx.get().setPacketHandled(true);
    }
}

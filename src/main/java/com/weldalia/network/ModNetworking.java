/*
 * Holds the mod's single SimpleChannel, registers the messages it carries, and wraps its sends to
 * the server, to one player and to every player.
 */
package com.weldalia.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's one channel and the messages it carries.
 */
public class ModNetworking {
    private static final String PROTOCOL_VERSION = "1";

    /**
     * The two equals checks accept a peer only when it reports exactly this version string, so a
     * side with a different PROTOCOL_VERSION cannot connect.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("weldalia", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register() {
        // Ids follow call order, so client and server must register the same messages in the same
        // order; inserting one in the middle renumbers every later message, and mismatched sides
        // would decode the wrong type.
        int id = 0;
        CHANNEL.registerMessage(id++, PurchasePacket.class, PurchasePacket::encode, PurchasePacket::decode, PurchasePacket::handle);
        CHANNEL.registerMessage(id++, UpdateTradePacket.class, UpdateTradePacket::encode, UpdateTradePacket::decode, UpdateTradePacket::handle);
        CHANNEL.registerMessage(id++, SyncTradesPacket.class, SyncTradesPacket::encode, SyncTradesPacket::decode, SyncTradesPacket::handle);
        CHANNEL.registerMessage(id++, OpenShopPacket.class, OpenShopPacket::encode, OpenShopPacket::decode, OpenShopPacket::handle);
    }

    public static <MSG> void sendToServer(MSG msg) {
        CHANNEL.sendToServer(msg);
    }

    public static <MSG> void sendToPlayer(ServerPlayer player, MSG msg) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }

    public static <MSG> void sendToAllPlayers(MSG msg) {
        CHANNEL.send(PacketDistributor.ALL.noArg(), msg);
    }
}

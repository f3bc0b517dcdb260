/*
 * Runs the client side of opening the shop: the open-shop key is registered with the game, the
 * shop menu type is bound to ShopScreen at setup, and each client tick turns every pending key
 * press into an OpenShopPacket for the server.
 */
package com.weldalia.client;

import com.weldalia.gui.ModMenuTypes;
import com.weldalia.gui.ShopScreen;
import com.weldalia.network.ModNetworking;
import com.weldalia.network.OpenShopPacket;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client-only listeners: the key mapping and the screen on the mod bus, the key press on the Forge
 * bus.
 */
public class ClientEvents {

    public static void register(IEventBus modEventBus) {
        modEventBus.register(ModBusEvents.class);
        MinecraftForge.EVENT_BUS.register(ForgeBusEvents.class);
    }

    public static class ModBusEvents {
        @SubscribeEvent
        public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
            event.register(ModKeyBindings.openShopKey);
        }

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Client setup may run off the main thread, so binding the screen and calling
            // ModKeyBindings.register are queued to run on it.
            event.enqueueWork(() -> {
                MenuScreens.m_96206_(ModMenuTypes.SHOP_MENU.get(), ShopScreen::new);
                ModKeyBindings.register();
            });
        }
    }

    public static class ForgeBusEvents {
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Looping until the key reports no further click sends one request for each press made
            // since the last tick, instead of merging them into one.
            while (ModKeyBindings.openShopKey.m_90859_()) {
                ModNetworking.sendToServer(new OpenShopPacket());
            }
        }
    }
}

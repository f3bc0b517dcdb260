/*
 * Starts the mod: the constructor registers the shop's menu type on the mod bus, the network
 * messages, this class's listeners on the Forge bus and, on a client only, the client listeners.
 * Each player who logs in then gets the full trade list as one SyncTradesPacket.
 */
package com.weldalia;

import com.weldalia.client.ClientEvents;
import com.weldalia.gui.ModMenuTypes;
import com.weldalia.network.ModNetworking;
import com.weldalia.network.SyncTradesPacket;
import com.weldalia.shop.ShopData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's entry point: registers the menu type, the network channel and the event listeners.
 */
@Mod("weldalia")
public class WeldaLiaMod {

    public static final Logger LOGGER = LoggerFactory.getLogger("weldalia");

    public WeldaLiaMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModMenuTypes.register(modEventBus);
        ModNetworking.register();
        // Registering the class rather than an instance subscribes only its static handlers, so
        // onPlayerLoggedIn has to stay static.
        MinecraftForge.EVENT_BUS.register(WeldaLiaMod.class);
        // The nested lambda keeps ClientEvents, and the client classes it names, from being loaded
        // where there is no client.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientEvents.register(modEventBus));
    }

    /**
     * Clients know the server's trades only through SyncTradesPacket, so a joining player gets them
     * at once.
     */
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ModNetworking.sendToPlayer(player, new SyncTradesPacket(ShopData.get().toNbt()));
        }
    }
}

// Stand-in for Forge's NetworkHooks: opens a menu on the server and its screen on the host's client.
package net.minecraftforge.network;

import host.GameHost;
import java.util.function.Consumer;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    public static void openScreen(ServerPlayer player, SimpleMenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        // The window id is always 1 here, where Forge takes the player's next container counter.
        AbstractContainerMenu serverMenu = provider.m_7208_(1, player.m_150109_(), player);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        extraData.accept(buf);
        AbstractContainerMenu clientMenu = serverMenu.m_6772_().create(1, player.m_150109_(), buf.flip());
        GameHost.open(MenuScreens.create(clientMenu, player.m_150109_(), provider.m_5446_()));
    }
}

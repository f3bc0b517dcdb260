/*
 * Registers the shop menu type through a deferred register that takes effect once register is
 * called with an event bus; the factory builds a ShopMenu from one boolean read from the extra
 * open data.
 */
package com.weldalia.gui;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers the shop menu type under the "weldalia" namespace.
 */
public class ModMenuTypes {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "weldalia");

    public static final RegistryObject<MenuType<ShopMenu>> SHOP_MENU =
            MENUS.register("shop_menu", () -> IForgeMenuType.create((windowId, inv, data) -> {
                // Whoever opens the menu must write this boolean first in the extra data, or the
                // creative flag is read from the wrong bytes.
                boolean isCreative = data.readBoolean();
                return new ShopMenu(windowId, inv, isCreative);
            }));

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}

/*
 * Declares one in-game key mapping for opening the shop, bound to raw key code 295 under the mod's
 * own category; register() only logs and does not register the mapping itself.
 */
package com.weldalia.client;

import com.weldalia.WeldaLiaMod;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;

public class ModKeyBindings {

    public static final String KEY_CATEGORY = "key.categories.weldalia";
    public static KeyMapping openShopKey = new KeyMapping(
            "key.weldalia.open_shop",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            295,
            KEY_CATEGORY
    );

    public static void register() {
        WeldaLiaMod.LOGGER.info("Keybindings initialized");
    }
}

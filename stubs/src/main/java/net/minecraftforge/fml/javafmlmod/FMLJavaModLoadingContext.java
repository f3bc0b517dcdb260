// Stand-in for Forge's FMLJavaModLoadingContext: hands the mod the event bus that the host made for it.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    public static IEventBus modEventBus;

    public static FMLJavaModLoadingContext get() {
        return new FMLJavaModLoadingContext();
    }

    public IEventBus getModEventBus() {
        // Null until the host sets it; Forge always supplies the mod's bus.
        return modEventBus;
    }
}

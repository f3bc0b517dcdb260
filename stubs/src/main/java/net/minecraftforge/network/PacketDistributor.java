// Stand-in for Forge's PacketDistributor: every target is the host's one client.
package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>();

    public static class PacketTarget {
    }

    /**
     * Unlike Forge, the supplier is ignored and never called.
     */
    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget();
    }

    public PacketTarget noArg() {
        return new PacketTarget();
    }
}

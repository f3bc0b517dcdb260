// Stand-in for Forge's SimpleChannel: encodes each message with its index, decodes and handles it in this process.
package net.minecraftforge.network.simple;

import host.GameHost;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        void receive(FriendlyByteBuf buf, NetworkEvent.Context context) {
            M msg = decoder.apply(buf);
            handler.accept(msg, () -> context);
        }
    }

    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(index, encoder, decoder, handler);
        byType.put(type, message);
        byIndex.put(index, message);
    }

    public <M> void sendToServer(M msg) {
        deliver(msg, GameHost.player);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M msg) {
        deliver(msg, null);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M msg, ServerPlayer sender) {
        Message<M> message = (Message<M>) byType.get(msg.getClass());
        if (message == null) throw new IllegalStateException("Unregistered message " + msg.getClass().getName());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        // Forge writes the index as one byte, not an int.
        buf.writeInt(message.index);
        message.encoder.accept(msg, buf);
        buf.flip();
        // Decoding and handling happen at once on the calling thread, unlike Forge, which queues
        // the bytes and handles them on a network thread.
        byIndex.get(buf.readInt()).receive(buf, new NetworkEvent.Context(sender));
    }
}

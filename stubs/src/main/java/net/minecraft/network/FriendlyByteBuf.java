// Stand-in for Minecraft's FriendlyByteBuf: writes into a byte buffer, then reads the same bytes back after flip.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;

public class FriendlyByteBuf {
    private final ByteBuffer bytes = ByteBuffer.allocate(1 << 20);

    public FriendlyByteBuf flip() {
        bytes.flip();
        return this;
    }

    public void writeInt(int value) {
        bytes.putInt(value);
    }

    public int readInt() {
        return bytes.getInt();
    }

    public void writeBoolean(boolean value) {
        bytes.put((byte) (value ? 1 : 0));
    }

    public boolean readBoolean() {
        return bytes.get() != 0;
    }

    public void m_130068_(Enum<?> value) {
        // An int ordinal; Minecraft writes a VarInt.
        writeInt(value.ordinal());
    }

    public <T extends Enum<T>> T m_130066_(Class<T> type) {
        return type.getEnumConstants()[readInt()];
    }

    public void m_130079_(CompoundTag tag) {
        // SNBT text; Minecraft writes the tag as binary NBT.
        byte[] text = tag.toString().getBytes(StandardCharsets.UTF_8);
        writeInt(text.length);
        bytes.put(text);
    }

    public CompoundTag m_130260_() {
        byte[] text = new byte[readInt()];
        bytes.get(text);
        return TagParser.m_129359_(new String(text, StandardCharsets.UTF_8));
    }
}

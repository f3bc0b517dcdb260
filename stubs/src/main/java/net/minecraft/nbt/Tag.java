// Stand-in for Minecraft's NBT Tag: what CompoundTag and ListTag hold.
package net.minecraft.nbt;

public interface Tag {
}

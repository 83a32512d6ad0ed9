// Stand-in for Minecraft 1.20.1 (not served here): a network buffer over a growable byte array.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int writerIndex;
    private int readerIndex;

    private void ensure(int more) {
        if (writerIndex + more > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + more));
    }

    public FriendlyByteBuf writeByte(int value) {
        ensure(1);
        data[writerIndex++] = (byte) value;
        return this;
    }

    public byte readByte() {
        if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("readerIndex " + readerIndex + " past writerIndex " + writerIndex);
        return data[readerIndex++];
    }

    public FriendlyByteBuf writeInt(int value) {
        for (int shift = 24; shift >= 0; shift -= 8) writeByte(value >>> shift);
        return this;
    }

    public int readInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) value = (value << 8) | (readByte() & 0xFF);
        return value;
    }

    public FriendlyByteBuf writeBoolean(boolean value) { return writeByte(value ? 1 : 0); }

    public boolean readBoolean() { return readByte() != 0; }

    /** The length, then the bytes. */
    private FriendlyByteBuf writeByteArray(byte[] bytes) {
        writeInt(bytes.length);
        for (byte b : bytes) writeByte(b);
        return this;
    }

    private byte[] readByteArray() {
        byte[] bytes = new byte[readInt()];
        for (int i = 0; i < bytes.length; i++) bytes[i] = readByte();
        return bytes;
    }

    /**
     * Lengths here are four-byte ints rather than the game's VarInt, and strings have no
     * 32767-character limit.
     */
    public FriendlyByteBuf writeUtf(String value) { return writeByteArray(value.getBytes(java.nio.charset.StandardCharsets.UTF_8)); }

    public String readUtf() { return new String(readByteArray(), java.nio.charset.StandardCharsets.UTF_8); }

    public FriendlyByteBuf writeBlockPos(BlockPos pos) {
        // This writes three ints, where the game packs the position into one long.
        return writeInt(pos.m_123341_()).writeInt(pos.m_123342_()).writeInt(pos.m_123343_());
    }

    /** readBlockPos() */
    public BlockPos m_130135_() {
        return new BlockPos(readInt(), readInt(), readInt());
    }

    public FriendlyByteBuf writeNbt(CompoundTag tag) {
        // A null tag is a false flag here, where the game writes a single end-tag byte.
        if (tag == null) return writeBoolean(false);
        writeBoolean(true);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            tag.write(new DataOutputStream(bytes));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return writeByteArray(bytes.toByteArray());
    }

    public CompoundTag readNbt() {
        if (!readBoolean()) return null;
        try {
            return (CompoundTag) Tag.read(Tag.TAG_COMPOUND, new DataInputStream(new ByteArrayInputStream(readByteArray())));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Forge's writeItemStack(stack, limitedTag): item id, count and tag, or a single false for an empty stack. */
    public FriendlyByteBuf writeItemStack(ItemStack stack, boolean limitedTag) {
        if (stack.m_41619_()) return writeBoolean(false);
        writeBoolean(true);
        // The item goes by its id string, not the game's numeric registry id, and limitedTag is
        // ignored, where Forge would send the share tag.
        writeUtf(ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString());
        writeByte(stack.m_41613_());
        return writeNbt(stack.m_41783_());
    }

    /** readItem() */
    public ItemStack m_130267_() {
        if (!readBoolean()) return ItemStack.f_41583_;
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(readUtf()));
        ItemStack stack = new ItemStack(item, readByte());
        CompoundTag tag = readNbt();
        if (tag != null) stack.setTag(tag);
        return stack;
    }

    public int readableBytes() { return writerIndex - readerIndex; }
}

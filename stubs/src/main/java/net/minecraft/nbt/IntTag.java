// Stand-in for Minecraft 1.20.1 (not served here): an int NBT value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag implements Tag {
    private final int value;

    /**
     * The valueOf below always makes a new tag; the game caches small values.
     */
    private IntTag(int value) { this.value = value; }

    /** valueOf(n) */
    public static IntTag m_128679_(int value) { return new IntTag(value); }

    public int getAsInt() { return value; }

    @Override
    public byte getId() { return TAG_INT; }

    @Override
    public Tag copy() { return this; }

    @Override
    public void write(DataOutput out) throws IOException { out.writeInt(value); }

    @Override
    public boolean equals(Object o) { return o instanceof IntTag t && t.value == value; }

    @Override
    public int hashCode() { return value; }

    @Override
    public String toString() { return Integer.toString(value); }
}

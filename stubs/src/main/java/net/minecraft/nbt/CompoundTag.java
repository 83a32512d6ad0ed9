// Stand-in for Minecraft 1.20.1 (not served here): a compound NBT value, keys kept in insertion order.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    /** put(key, tag) */
    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }

    /** putInt(key, n) */
    public void m_128405_(String key, int value) { tags.put(key, IntTag.m_128679_(value)); }

    public void putString(String key, String value) { tags.put(key, StringTag.valueOf(value)); }

    /** get(key) */
    public Tag m_128423_(String key) { return tags.get(key); }

    /** contains(key, typeId) */
    public boolean m_128425_(String key, int type) {
        // A type of 99 matches only an id of 99 here; the game treats 99 as any numeric tag.
        Tag tag = tags.get(key);
        return tag != null && tag.getId() == type;
    }

    /** contains(key) */
    public boolean m_128441_(String key) { return tags.containsKey(key); }

    /** getInt(key): 0 when absent */
    public int m_128451_(String key) { return tags.get(key) instanceof IntTag t ? t.getAsInt() : 0; }

    public String getString(String key) { return tags.get(key) instanceof StringTag t ? t.getAsString() : ""; }

    /**
     * No element type is taken; the game's getList(key, type) also gives an empty list when the
     * elements are of another type.
     */
    public ListTag getList(String key) { return tags.get(key) instanceof ListTag t ? t : new ListTag(); }

    /** getCompound(key): empty when absent */
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }

    public boolean isEmpty() { return tags.isEmpty(); }

    @Override
    public byte getId() { return TAG_COMPOUND; }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.copy()));
        return copy;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().getId());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }

    /**
     * No nesting depth limit, unlike the game's reader.
     */
    static CompoundTag readBody(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        byte type;
        while ((type = in.readByte()) != 0) {
            String key = in.readUTF();
            tag.tags.put(key, Tag.read(type, in));
        }
        return tag;
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag t && t.tags.equals(tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        tags.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':').append(v));
        return sb.append('}').toString();
    }
}

// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;
import java.util.stream.Collectors;

/**
 * Keeps keys in insertion order, which the tests' expected strings rely on; Minecraft's compound
 * is HashMap-backed, with no set order.
 */
public class CompoundTag extends LinkedHashMap<String, Tag> implements Tag {
    public boolean contains(String key) {
        return containsKey(key);
    }

    public Optional<String> getString(String key) {
        return get(key) instanceof StringTag string ? Optional.of(string.value()) : Optional.empty();
    }

    public void putString(String key, String value) {
        put(key, StringTag.valueOf(value));
    }

    public void putInt(String key, int value) {
        put(key, IntTag.valueOf(value));
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        forEach((key, tag) -> copy.put(key, tag.copy()));
        return copy;
    }

    public String toString() {
        return entrySet().stream().map(e -> e.getKey() + ":" + e.getValue()).collect(Collectors.joining(",", "{", "}"));
    }
}

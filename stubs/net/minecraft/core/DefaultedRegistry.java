// Stand-in for Minecraft's DefaultedRegistry.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.Identifier;

public class DefaultedRegistry<T> {
    private final Identifier defaultKey;
    private final Map<Identifier, T> values = new HashMap<>();

    public DefaultedRegistry(String defaultKey) {
        this.defaultKey = Identifier.parse(defaultKey);
    }

    public void register(Identifier id, T value) {
        // A repeated id overwrites here; Minecraft's registry refuses duplicate keys.
        values.put(id, value);
    }

    public T getValue(Identifier id) {
        return values.getOrDefault(id, values.get(defaultKey));
    }

    public Identifier getKey(T value) {
        return values.keySet().stream().filter(id -> values.get(id) == value).findFirst().orElse(defaultKey);
    }
}

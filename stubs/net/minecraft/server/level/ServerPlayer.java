// Stand-in for Minecraft's ServerPlayer, keeping the compounds sent to its client.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

public class ServerPlayer {
    private final List<CompoundTag> sentCompounds = new ArrayList<>();
    private final UUID uuid = UUID.randomUUID();

    public UUID getUUID() {
        return uuid;
    }

    public HolderLookup.Provider registryAccess() {
        // Gives a new empty provider on each call; Minecraft's gives the server's registries.
        return new HolderLookup.Provider() {
        };
    }

    public List<CompoundTag> sentCompounds() {
        return sentCompounds;
    }
}

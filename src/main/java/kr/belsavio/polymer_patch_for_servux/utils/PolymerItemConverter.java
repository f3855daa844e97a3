/*
 * Rewrites item entries inside an NBT tree into a player-specific form, caching each result.
 * walkAndConvert recurses through compounds and lists; for each qualifying item, applyConvertedNbt
 * decodes an ItemStack with the player's registries, asks NbtCodecEncoder for the player's
 * encoding and caches it without Slot and count. replaceNbtData then overwrites the original
 * compound with that cached form while keeping its own Slot and count, so a single cache entry
 * serves any stack size or slot.
 */
package kr.belsavio.polymer_patch_for_servux.utils;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.RegistryOps;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class PolymerItemConverter {
    /**
     * Cached by player, item id and components, as each player's client may be shown another item.
     */
    private static final Map<String, CompoundTag> CONVERSION_CACHE = new ConcurrentHashMap<>();
    /**
     * Once this many entries are held, the whole cache is cleared before the next insert.
     */
    private static final int MAX_CACHE_SIZE = 5000;

    /**
     * Walks compounds and lists in place; any item entry (a compound with a count) whose id lacks the
     * minecraft: namespace is replaced and not descended into.
     */
    public static void walkAndConvert(Tag element, ServerPlayer player) {
        if (element instanceof CompoundTag compound) {
            if (compound.contains("id")) {
                String id = String.valueOf(compound.getString("id"));
                // String.valueOf on an Optional yields text like "Optional[mod:gem]"; substring(9,
                // length - 1) strips the 9-character prefix and the closing bracket, giving
                // "mod:gem".
                if (id.startsWith("Optional[")) {
                    id = id.substring(9, id.length() - 1);
                }

                // Checking both spellings lets lowercase count and capitalised Count entries
                // qualify.
                if (!id.startsWith("minecraft:") && (compound.contains("count") || compound.contains("Count"))) {
                    applyConvertedNbt(compound, id, player);
                    return;
                }
            }
            for (String key : new ArrayList<>(compound.keySet())) {
                walkAndConvert(compound.get(key), player);
            }
        } else if (element instanceof ListTag list) {
            for (Tag child : list) {
                walkAndConvert(child, player);
            }
        }
    }

    private static void applyConvertedNbt(CompoundTag itemNbt, String originalId, ServerPlayer player) {
        // The key joins UUID, id and the components tag's text; an item without components
        // contributes "null", so such items still share one entry per player and id.
        String cacheKey = player.getUUID() + originalId + itemNbt.get("components");
        CompoundTag cached = CONVERSION_CACHE.get(cacheKey);
        if (cached != null) {
            replaceNbtData(itemNbt, cached);
            return;
        }

        try {
            // getOrThrow throws when the NBT does not decode as a stack; the catch below then
            // marks the item as a barrier.
            ItemStack originalStack = ItemStack.CODEC.parse(RegistryOps.create(NbtOps.INSTANCE, player.registryAccess()), itemNbt).getOrThrow();
            CompoundTag safeNbt = NbtCodecEncoder.encodeFilamentStackSelectively(originalStack, player);

            // Slot과 count를 제외한 깔끔한 설계도(Blueprint)만 캐시에 저장
            CompoundTag toCache = safeNbt.copy();
            toCache.remove("count");
            toCache.remove("Slot");

            // Clearing all entries keeps memory bounded at the cost of re-encoding everything
            // after the reset.
            if (CONVERSION_CACHE.size() >= MAX_CACHE_SIZE) {
                CONVERSION_CACHE.clear();
            }

            CONVERSION_CACHE.put(cacheKey, toCache);
            replaceNbtData(itemNbt, toCache);

        } catch (Exception e) {
            System.err.println("[PolymerPatch Debug] Failed to convert item: " + originalId);
            e.printStackTrace();
            // On failure only the id is replaced; the entry's other keys, count included, are
            // kept.
            itemNbt.putString("id", "minecraft:barrier");
        }
    }

    /**
     * Keeps the target's own Slot and count, so a cached blueprint fits any stack. A ByteTag count
     * is written back as "Count", anything else as "count": a legacy Count byte of 3 returns under
     * "Count".
     */
    private static void replaceNbtData(CompoundTag target, CompoundTag source) {
        Tag slot = target.get("Slot");
        Tag count = target.get("count");
        if (count == null) count = target.get("Count");

        // Emptying first stops keys missing from the source from surviving into the result.
        target.keySet().clear();

        for (String key : source.keySet()) {
            // Copying each value keeps the cached blueprint separate from the packet, so later
            // edits to the packet cannot reach the cache.
            target.put(key, source.get(key).copy());
        }

        if (slot != null) {
            target.put("Slot", slot);
        }
        if (count != null) {
            target.put(count instanceof ByteTag ? "Count" : "count", count);
        }
    }
}

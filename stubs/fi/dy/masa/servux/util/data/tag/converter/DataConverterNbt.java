// Stand-in for Servux's DataConverterNbt.
package fi.dy.masa.servux.util.data.tag.converter;

import fi.dy.masa.servux.util.data.tag.CompoundData;
import net.minecraft.nbt.CompoundTag;

/**
 * Converts by copying the vanilla compound that CompoundData wraps, not by rebuilding Servux's own
 * tag types.
 */
public final class DataConverterNbt {
    public static CompoundTag toVanillaCompound(CompoundData data) {
        return data.tag().copy();
    }

    public static CompoundData fromVanillaCompound(CompoundTag tag) {
        return new CompoundData(tag.copy());
    }
}

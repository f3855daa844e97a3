// Stand-in for Servux's CompoundData, holding a vanilla compound.
package fi.dy.masa.servux.util.data.tag;

import net.minecraft.nbt.CompoundTag;

public record CompoundData(CompoundTag tag) {
    public boolean isEmpty() {
        return tag.isEmpty();
    }
}

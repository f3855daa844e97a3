// Stand-in for Minecraft's RegistryOps: gives back the format, as no stand-in needs a registry lookup.
package net.minecraft.resources;

import com.mojang.serialization.DynamicOps;
import net.minecraft.core.HolderLookup;

public final class RegistryOps {
    public static <T> DynamicOps<T> create(DynamicOps<T> delegate, HolderLookup.Provider registries) {
        return delegate;
    }
}

package kr.belsavio.polymer_patch_for_servux.utils;

import eu.pb4.polymer.core.api.item.PolymerItemUtils;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.resources.RegistryOps;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import xyz.nucleoid.packettweaker.PacketContext;

public final class NbtCodecEncoder {
    /**
     * Encodes the stack that this player's client is shown; one that can't be encoded, such as air, throws.
     */
    public static CompoundTag encodeFilamentStackSelectively(ItemStack originalStack, ServerPlayer player) {
        // Converted for this player first, so a Polymer item is encoded as the item that player's
        // client sees.
        ItemStack clientStack = PolymerItemUtils.getPolymerItemStack(originalStack, PacketContext.create(player));
        // RegistryOps resolves registry entries through the player's registries. An encoded item
        // stack is a compound, so the cast holds.
        return (CompoundTag) ItemStack.CODEC.encodeStart(
                RegistryOps.create(NbtOps.INSTANCE, player.registryAccess()), clientStack).getOrThrow();
    }
}

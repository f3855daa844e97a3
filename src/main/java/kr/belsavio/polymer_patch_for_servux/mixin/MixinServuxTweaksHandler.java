/*
 * Hooks the head of the Servux tweaks handler's encodeServerData to swap modded item entries in a
 * tweaks packet for the form produced for the receiving player. The compound moves to vanilla NBT,
 * PolymerItemConverter rewrites it in place, and the converted CompoundData is written back into
 * the payload through reflection. The injection never cancels, so the original encoding continues
 * right after this hook.
 */
package kr.belsavio.polymer_patch_for_servux.mixin;

import fi.dy.masa.servux.network.IServerPayloadData;
import fi.dy.masa.servux.network.packet.ServuxTweaksHandler;
import fi.dy.masa.servux.network.packet.ServuxTweaksPacket;
import fi.dy.masa.servux.util.data.tag.CompoundData;
import fi.dy.masa.servux.util.data.tag.converter.DataConverterNbt;

import java.lang.reflect.Field;

import kr.belsavio.polymer_patch_for_servux.utils.PolymerItemConverter;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ServuxTweaksHandler.class, remap = false)
public class MixinServuxTweaksHandler {
    @Inject(method = "encodeServerData", at = @At("HEAD"))
    private <P extends IServerPayloadData> void beforeEncode(
            ServerPlayer target, P payload, CallbackInfo ci
    ) {
        // Any other payload type is ignored.
        if (!(payload instanceof ServuxTweaksPacket tweaksPacket)) return;

        try {
            CompoundData compoundData = tweaksPacket.getCompound();
            // No data means no items to convert.
            if (compoundData == null || compoundData.isEmpty()) return;

            CompoundTag vanillaNbt = DataConverterNbt.toVanillaCompound(compoundData);
            if (vanillaNbt == null || vanillaNbt.isEmpty()) return;

            // Rewrites the NBT tree in place for this particular player.
            PolymerItemConverter.walkAndConvert(vanillaNbt, target);

            CompoundData convertedData = DataConverterNbt.fromVanillaCompound(vanillaNbt);
            if (convertedData == null) return;

            // Writes only the first field of the packet's own class whose type fits CompoundData,
            // then stops.
            for (Field field : payload.getClass().getDeclaredFields()) {
                if (CompoundData.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    field.set(payload, convertedData);
                    break;
                }
            }
        } catch (Exception e) {
            // The exception is printed and the packet is encoded regardless.
            e.printStackTrace();
        }
    }
}

// Stand-in for Polymer's PolymerItemUtils.
package eu.pb4.polymer.core.api.item;

import net.minecraft.world.item.ItemStack;
import xyz.nucleoid.packettweaker.PacketContext;

public final class PolymerItemUtils {
    public static ItemStack getPolymerItemStack(ItemStack itemStack, PacketContext context) {
        if (itemStack.getItem() instanceof PolymerItem polymerItem) {
            // Swaps only the item and passes the same components object on; Polymer's version also
            // rebuilds the client stack's components.
            return new ItemStack(polymerItem.getPolymerItem(itemStack, context), itemStack.getCount(), itemStack.getComponentsPatch());
        }
        return itemStack;
    }
}

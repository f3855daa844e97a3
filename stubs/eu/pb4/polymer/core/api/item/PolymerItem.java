// Stand-in for Polymer's PolymerItem.
package eu.pb4.polymer.core.api.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import xyz.nucleoid.packettweaker.PacketContext;

/**
 * Declares only getPolymerItem; Polymer's interface also has default methods.
 */
public interface PolymerItem {
    Item getPolymerItem(ItemStack itemStack, PacketContext context);
}

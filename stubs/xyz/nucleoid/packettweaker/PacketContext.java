// Stand-in for packet-tweaker's PacketContext.
package xyz.nucleoid.packettweaker;

import net.minecraft.server.level.ServerPlayer;

/**
 * Holds just the player; packet-tweaker's context carries more.
 */
public record PacketContext(ServerPlayer getPlayer) {
    public static PacketContext create(ServerPlayer player) {
        return new PacketContext(player);
    }
}

// Stand-in for Servux's Tweaks handler.
package fi.dy.masa.servux.network.packet;

import fi.dy.masa.servux.network.IServerPayloadData;
import fi.dy.masa.servux.util.data.tag.converter.DataConverterNbt;
import net.minecraft.server.level.ServerPlayer;

public class ServuxTweaksHandler {
    public <P extends IServerPayloadData> void encodeServerData(ServerPlayer player, P data) {
        // Adds a copy of the compound to the player's list; Servux sends it to the client.
        player.sentCompounds().add(DataConverterNbt.toVanillaCompound(((ServuxTweaksPacket) data).getCompound()));
    }
}

// Stand-in for Servux's Structures handler.
package fi.dy.masa.servux.network.packet;

import fi.dy.masa.servux.network.IServerPayloadData;
import fi.dy.masa.servux.util.data.tag.converter.DataConverterNbt;
import net.minecraft.server.level.ServerPlayer;

public class ServuxStructuresHandler {
    public <P extends IServerPayloadData> void encodeServerData(ServerPlayer player, P data) {
        // Stores a copy of the compound on the player; Servux sends it over the network instead.
        player.sentCompounds().add(DataConverterNbt.toVanillaCompound(((ServuxStructuresPacket) data).getCompound()));
    }
}

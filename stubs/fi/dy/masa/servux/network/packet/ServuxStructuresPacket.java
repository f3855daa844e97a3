// Stand-in for Servux's Structures packet.
package fi.dy.masa.servux.network.packet;

import fi.dy.masa.servux.network.IServerPayloadData;
import fi.dy.masa.servux.util.data.tag.CompoundData;

/**
 * Holds only a compound, with no packet type as Servux's packets have.
 */
public class ServuxStructuresPacket implements IServerPayloadData {
    private CompoundData compound;

    public ServuxStructuresPacket(CompoundData compound) {
        this.compound = compound;
    }

    public CompoundData getCompound() {
        return compound;
    }
}

// Stand-in for Servux's Litematica packet.
package fi.dy.masa.servux.network.packet;

import fi.dy.masa.servux.network.IServerPayloadData;
import fi.dy.masa.servux.util.data.tag.CompoundData;

/**
 * Holds just a compound, without the packet type Servux's packets carry.
 */
public class ServuxLitematicaPacket implements IServerPayloadData {
    private CompoundData compound;

    public ServuxLitematicaPacket(CompoundData compound) {
        this.compound = compound;
    }

    public CompoundData getCompound() {
        return compound;
    }
}

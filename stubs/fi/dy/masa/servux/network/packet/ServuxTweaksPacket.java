// Stand-in for Servux's Tweaks packet.
package fi.dy.masa.servux.network.packet;

import fi.dy.masa.servux.network.IServerPayloadData;
import fi.dy.masa.servux.util.data.tag.CompoundData;

/**
 * Carries just a compound, lacking the packet type of Servux's packets.
 */
public class ServuxTweaksPacket implements IServerPayloadData {
    private CompoundData compound;

    public ServuxTweaksPacket(CompoundData compound) {
        this.compound = compound;
    }

    public CompoundData getCompound() {
        return compound;
    }
}

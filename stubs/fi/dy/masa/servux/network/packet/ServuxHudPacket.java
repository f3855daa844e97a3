// Stand-in for Servux's HUD packet.
package fi.dy.masa.servux.network.packet;

import fi.dy.masa.servux.network.IServerPayloadData;
import fi.dy.masa.servux.util.data.tag.CompoundData;

/**
 * Carries only a compound, without the packet type Servux's packets hold.
 */
public class ServuxHudPacket implements IServerPayloadData {
    private CompoundData compound;

    public ServuxHudPacket(CompoundData compound) {
        this.compound = compound;
    }

    public CompoundData getCompound() {
        return compound;
    }
}

// Stand-in for Servux's IServerPayloadData.
package fi.dy.masa.servux.network;

public interface IServerPayloadData {
}

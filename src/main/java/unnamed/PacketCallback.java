package unnamed;

/**
 * Receives, in order, each byte chunk that PacketUtils.sendInChunks emits.
 */
public interface PacketCallback {
    void onPacket(byte[] data);
}

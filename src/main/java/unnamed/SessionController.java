package unnamed;

/**
 * The page that takes the device's stroke records of a session from MainActivity.
 */
public interface SessionController {
	/** The page (6) was shown. */
	void onPageShown();

	/** A command could not be sent because no sensor is connected. */
	void onSendFailed();

	/** A stroke record packet (0x05). */
	void handleSessionPacket(byte[] data);

	/** The device ended the session dump (0x22 00). */
	void onSessionAcknowledged();
}

package unnamed;

/**
 * The home page's side of the sensor link: MainActivity hands it the connection state and the
 * device's packets (SportFragment implements it and registers through setDeviceController).
 */
public interface DeviceCallback {
	/** The sensor was connected (true) or lost (false). */
	void onConnectionChanged(boolean connected);

	/** A reply to a rename or control command (0xA1, 0xA2, 0xA5). */
	void onCommandReceived(byte[] data);

	/** A day's record packet (0x07): day number, total, amount, duration. */
	void onDataReceived(byte[] data);

	/** A day's summary packet (0x08): the stroke counts and the top speed. */
	void onSummaryReceived(byte[] data);

	/** The device ended the daily upload (0x20 00). */
	void saveAndUpload();

	/** The battery level (0x28) is stored in MyApplication.batteryLevel. */
	void updateBattery();

	/** The device button was pressed while connected. */
	void toggleDrawer();
}

/*
 * Fixed short GATT ids, mutable statics that other code reads when it uses them, and the
 * share-image path built from StoragePaths.appDir.
 */
package unnamed;

/**
 * The sensor's GATT ids in short form, the set in use (switched by product id when a sensor is
 * bound), and where pictures made for sharing are saved.
 */
public class AppPaths {
	/** Service and characteristic that commands are written to, and the one that notifies. */
	public static final String SERVICE_UUID = "ffe5";
	public static final String WRITE_UUID = "ffe9";
	public static final String NOTIFY_UUID = "ffe4";

	/**
	 * Not final: these are starting values, and descriptorUuid starts out equal to notifyUuid.
	 */
	public static String serviceUuid = "ffe0";
	public static String notifyUuid = "ffe4";
	public static String descriptorUuid = "ffe4";
	public static String writeUuid = "ffe5";
	public static String readUuid = "ffe9";

	/**
	 * Built once when the class loads, so a later change to StoragePaths.appDir does not move
	 * these paths.
	 */
	public static String imageDir = StoragePaths.appDir + "image/";
	public static String SHARE_IMAGE_PATH = imageDir + "MyA9ShareImage.jpg";
}

/*
 * Three public fields and no logic; callers fill and read them directly.
 */
package unnamed;

/**
 * The picture cropped for sharing: where it is saved, where it came from, and whether it is a
 * local file.
 */
public class ShareImageInfo {
	public String imagePath;
	public String sourcePath;
	public boolean isLocal;
}

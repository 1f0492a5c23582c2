/*
 * A plain data holder with public fields and no behaviour; new items start with null strings and
 * isSelected false.
 */
package unnamed;

import java.io.Serializable;

/**
 * One picture picked for a post or an avatar: its media id, thumbnail and file path, and whether
 * it is selected. Passed between screens as Serializable.
 */
public class ImageItem implements Serializable {
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected;
}

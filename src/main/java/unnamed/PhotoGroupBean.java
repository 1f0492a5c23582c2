/*
 * count is a separate field that starts at 0 and is not updated when imageList changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One photo album (bucket) of the phone: its name, its pictures and how many there are.
 */
public class PhotoGroupBean {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList = new ArrayList<ImageItem>();
}

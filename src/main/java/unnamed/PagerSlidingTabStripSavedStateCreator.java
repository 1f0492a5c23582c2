/*
 * Parcelable creator for the tab strip's SavedState. The framework's createFromParcel and newArray
 * calls are forwarded to parseParcel, which builds a state from the parcel, and to createArray,
 * which returns a null-filled array of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.kulangxiaoyu.views.PagerSlidingTabStrip.SavedState;

public class PagerSlidingTabStripSavedStateCreator implements Parcelable.Creator<SavedState> {

    public SavedState parseParcel(Parcel in) {
        return new SavedState(in, null);
    }

    public SavedState[] createArray(int size) {
        return new SavedState[size];
    }

	@Override
	public SavedState createFromParcel(Parcel source) {
		return parseParcel(source);
	}

	@Override
	public SavedState[] newArray(int size) {
		return createArray(size);
	}
}

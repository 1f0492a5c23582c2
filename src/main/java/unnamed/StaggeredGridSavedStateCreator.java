/*
 * createFromParcel and newArray are forwarded to parseParcel, which builds a SavedState from the
 * parcel, and to createArray, which returns a null-filled array of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.kulangxiaoyu.views.StaggeredGridView.SavedState;

/**
 * Creates StaggeredGridView saved states from parcels.
 */
public class StaggeredGridSavedStateCreator implements Parcelable.Creator<SavedState> {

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

/*
 * Parcelable creator for the grid's ColMap. createFromParcel and newArray are forwarded to
 * parseParcel, which builds a ColMap from the parcel, and to createArray, which returns a
 * null-filled array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.kulangxiaoyu.views.StaggeredGridView.ColMap;

public class StaggeredGridColMapCreator implements Parcelable.Creator<ColMap>{

    public ColMap parseParcel(Parcel in) {
        return new ColMap(in, null);
    }

    public ColMap[] createArray(int size) {
        return new ColMap[size];
    }

	@Override
	public ColMap createFromParcel(Parcel source) {
		return parseParcel(source);
	}

	@Override
	public ColMap[] newArray(int size) {
		return createArray(size);
	}
}

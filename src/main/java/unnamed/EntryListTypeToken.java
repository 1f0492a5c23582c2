/*
 * Gson type token for a list of entry lists, letting Gson rebuild the generic type
 * ArrayList<ArrayList<Entry>> from JSON.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.CurveActivity;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class EntryListTypeToken extends TypeToken<ArrayList<ArrayList<Entry>>> {
    final CurveActivity activity;

    public EntryListTypeToken(CurveActivity activity) {
        this.activity = activity;
    }
}

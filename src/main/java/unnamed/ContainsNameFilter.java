/*
 * File name filter that accepts a file when its name, URL-decoded as UTF-8, contains the
 * activity's current trail type; the trail type is read again for every file checked.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.CurveActivity;

import java.io.File;
import java.io.FilenameFilter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ContainsNameFilter implements FilenameFilter {
    final CurveActivity activity;

    public ContainsNameFilter(CurveActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File dir, String filename) {
        boolean flag = false;
        try {
            if (URLDecoder.decode(filename, "utf8").contains(CurveActivity.getTrailType(activity)))
                flag = true;
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name leaves flag false, so the file is excluded rather than
            // accepted.
            e.printStackTrace();
        }
        return flag;
    }
}

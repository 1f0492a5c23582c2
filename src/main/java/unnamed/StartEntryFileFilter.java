/*
 * Filename filter that accepts a file when its name, URL-decoded as UTF-8, contains the activity's
 * current practice type. The directory argument is not read.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.StartEntry;

import java.io.File;
import java.io.FilenameFilter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/*
 * 文件过滤
 */
public class StartEntryFileFilter implements FilenameFilter {

    final StartEntry activity;

    public StartEntryFileFilter(StartEntry startEntry) {
        activity = startEntry;
    }

    @Override
    public boolean accept(File file, String fileName) {
        try {
            // Decoding turns a '+' in the name into a space before the match.
            return URLDecoder.decode(fileName, "utf8").contains(
                    StartEntry.getPracticeType(activity));
        } catch (UnsupportedEncodingException e) {
            // An unsupported-encoding error is printed and the name rejected.
            e.printStackTrace();
        }
        return false;
    }

}

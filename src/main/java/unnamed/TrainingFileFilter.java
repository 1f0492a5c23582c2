/*
 * Accepts a file when its URL-decoded name contains the entry of adapter.typeNames at
 * adapter.checkedId. Both are read on every call, so the result follows the current selection. A
 * decoding error prints the trace and rejects the file.
 */
package unnamed;

import com.example.kulangxiaoyu.adapter.TrainingPageAdapter;

import java.io.File;
import java.io.FilenameFilter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class TrainingFileFilter
  implements FilenameFilter
{
  final TrainingPageAdapter adapter;

  public TrainingFileFilter(TrainingPageAdapter paramTrainingPageAdapter)
  {
    this.adapter = paramTrainingPageAdapter;
  }

  public boolean accept(File paramFile, String paramString)
  {
    boolean bool = false;
    try
    {
      bool = URLDecoder.decode(paramString, "utf8").contains(adapter.typeNames.get(adapter.checkedId));
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      localUnsupportedEncodingException.printStackTrace();
    }
    return bool;
  }
}

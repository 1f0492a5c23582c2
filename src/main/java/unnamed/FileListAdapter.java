/*
 * Backs a list of training files with one check box per row. Each row's text is parsed from the
 * file's URL-decoded name, and only the row at selectedPosition is checked. setFiles swaps the
 * array and redraws.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileListAdapter extends BaseAdapter
{
  Context context;
  File[] files;
  private SimpleDateFormat dateFormat;
  /**
   * -1 matches no position, so no row starts checked.
   */
  int selectedPosition = -1;

  public FileListAdapter(Context paramContext, File[] paramArrayOfFile)
  {
    this.context = paramContext;
    this.files = paramArrayOfFile;
    this.dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
  }

  /**
   * Does not redraw; the caller must refresh before visible rows change their check state.
   */
  public void setSelectedPosition(int paramInt)
  {
    this.selectedPosition = paramInt;
  }

  public void setFiles(File[] paramArrayOfFile)
  {
    this.files = paramArrayOfFile;
    notifyDataSetChanged();
  }

  public int getCount()
  {
    return this.files.length;
  }

  public Object getItem(int paramInt)
  {
    return this.files[paramInt];
  }

  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    FileViewHolder holder = null;
    View localView = convertView;
    if (localView == null)
    {
      localView = View.inflate(this.context, R.layout.training_file_item, null);
      holder = new FileViewHolder(this);
      holder.checkBox = ((CheckBox)localView.findViewById(R.id.training_file_item_rb));
      holder.timeView = ((TextView)localView.findViewById(R.id.item_time_tv));
      holder.sizeView = ((TextView)localView.findViewById(R.id.item_size_tv));
      localView.setTag(holder);
    }
    else
    {
      holder = (FileViewHolder)localView.getTag();
    }
    
    
    try
    {
      // the decoded file name holds the time in seconds and two more fields, separated by '_'
      String str = URLDecoder.decode(this.files[position].getName(), "utf8");
      // For a name "100_Run_2KB", the check box shows "Run", the size shows "2KB", and the time is
      // 100 seconds turned into milliseconds. A name with fewer than three parts or a non-numeric
      // first part throws out of getView, since only the encoding exception is caught.
      String[] arrayOfString = str.split("_");
      holder.checkBox.setText(arrayOfString[1]);
      holder.sizeView.setText(arrayOfString[2]);
      // Set on every bind because a recycled view keeps the previous row's check state.
      if (this.selectedPosition != position)
      	holder.checkBox.setChecked(false);
      else
      	holder.checkBox.setChecked(true);
      holder.timeView.setText(this.dateFormat.format(new Date(Long.parseLong(arrayOfString[0]) * 1000L)));
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
    }
    return localView;
  }
}

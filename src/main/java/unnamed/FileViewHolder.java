/*
 * Caches one file row's check box and text views in the row's tag, so getView skips lookups.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

class FileViewHolder
{
  TextView sizeView;
  TextView timeView;
  CheckBox checkBox;
  final FileListAdapter adapter;
  
  FileViewHolder(FileListAdapter paramFileListAdapter)
  {
    this.adapter = paramFileListAdapter;
  }
}

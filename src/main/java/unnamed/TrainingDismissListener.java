/*
 * Whenever the popup is dismissed, by any means, calls TrainingPageAdapter.setDialogShowing with
 * false, telling the adapter the dialog is no longer showing.
 */
package unnamed;

import android.widget.PopupWindow;

import com.example.kulangxiaoyu.adapter.TrainingPageAdapter;

public class TrainingDismissListener
  implements PopupWindow.OnDismissListener
{
  final TrainingPageAdapter adapter;
  
  public TrainingDismissListener(TrainingPageAdapter paramTrainingPageAdapter)
  {
	  this.adapter=paramTrainingPageAdapter;
  }

  public void onDismiss()
  {
    TrainingPageAdapter.setDialogShowing(adapter, false);
  }
}

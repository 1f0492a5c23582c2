/*
 * On a click, passes the view it was built with (held in the field named position) to the
 * adapter's startCloseAnimation; the clicked view itself is ignored.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.adapter.TrainingPageAdapter;

public class TrainingClickListener
  implements View.OnClickListener
{
  private final View position;
  final TrainingPageAdapter adapter;
  public TrainingClickListener(TrainingPageAdapter paramTrainingPageAdapter,View paramInt)
  {
	  this.adapter = paramTrainingPageAdapter;
	  this.position=paramInt;
	  
  }

  public void onClick(View paramView)
  {
    adapter.startCloseAnimation(position);
  }
}

/*
 * Always returns false, so touches are never consumed here and the view's own touch handling still
 * runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.adapter.TrainingPageAdapter;

public class TrainingTouchListener
  implements View.OnTouchListener
{
  final TrainingPageAdapter adapter;
  
  public TrainingTouchListener(TrainingPageAdapter paramTrainingPageAdapter)
  {
	  this.adapter=paramTrainingPageAdapter;
  }

  public boolean onTouch( View paramView, MotionEvent paramMotionEvent)
  {
    return false;
  }
}

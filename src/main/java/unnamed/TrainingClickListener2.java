/*
 * Acts as the click handler for the training screen. Based on the clicked view's id, it opens the
 * video, action training or real-time activity from the fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.ActionTrainingActivity;
import com.example.kulangxiaoyu.activity.RealtimeActivity;
import com.example.kulangxiaoyu.fragment.TrainingFragmentNew;
import com.example.kulangxiaoyu.vedio.VedioActivity;

public class TrainingClickListener2 implements View.OnClickListener{
	
	final TrainingFragmentNew fragment;
	
	public TrainingClickListener2(TrainingFragmentNew fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onClick(View v) {
		
		// Only the three topic buttons start anything; clicks from any other view fall to default
		// and do nothing. Each Intent uses the fragment's activity as its context, so this assumes
		// the fragment is attached to an activity.
		switch (v.getId()) {
		case R.id.topic_left_ib:
			
			Intent intent_vedio = new Intent(fragment.getActivity(),VedioActivity.class);
			fragment.startActivity(intent_vedio);
			
			break;
		case R.id.topic_second_ib:
			
			Intent intent_action = new Intent(fragment.getActivity(),ActionTrainingActivity.class);
			fragment.startActivity(intent_action);
			
			break;
		case R.id.topic_right_ib:
			Intent intent_realtime = new Intent(fragment.getActivity(),RealtimeActivity.class);
			fragment.startActivity(intent_realtime);
			
			break;

		default:
			break;
		}
		
	}

}

/*
 * Shows messages in one shared Toast with a custom layout, whose TextView is held in a static
 * field. The Toast is built on the first call only, so its duration and placement come from
 * whichever method ran first. showToastRes centers it, while showToastText puts it at the top, 150
 * pixels down. Later calls only change the text and show it again.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.kulangxiaoyu.R;

public class ToastUtils {
	
	private static TextView messageView = null;
	private static Toast toast = null;
	
	public static View inflateView(Context context){
		View mView = LayoutInflater.from(context).inflate(R.layout.custom_toast,null);
		// messageView is replaced on each inflate and is written by both show methods, so it must
		// be set before either one runs.
		messageView = (TextView)mView.findViewById(R.id.toast_message);
		return mView;
	}
	
	public static void showToastRes(Context context,int resId,int duration){
		if(toast == null){
			toast = new Toast(context);
			toast.setDuration(duration);
			toast.setView(inflateView(context));
			toast.setGravity(Gravity.CENTER, 0, 0);
		}
		messageView.setText(resId);
		toast.show();
	} 
	
	public static void showToastText(Context context,String text,int duration){
		if(toast == null){
			toast = new Toast(context);
			toast.setDuration(duration);
			toast.setView(inflateView(context));
			toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 150);
		}
		messageView.setText(text);
		toast.show();
		
	}
	
}

/*
 * Themed confirm dialog that shows a message with positive, negative and close controls. The
 * constructor reads a theme string from the application, and onCreate builds resource names from
 * it for backgrounds and colors. The positive and negative views report to the listener and then
 * dismiss; the close button only dismisses.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;

public class ActionDialog extends AlertDialog implements View.OnClickListener{
	
	private TextView positiveView;
	private TextView negativeView;
	private Button closeButton;
	private TextView messageView;
	private ActionListener listener;
	private String message;
	private String theme;
	private Context context;

	public ActionDialog( Context context, String message, ActionListener listener) {
		super(context,R.style.dialog);
		this.context = context;
		this.listener = listener;
		this.message = message;
		// The context must be an Activity whose application is MyApplication, or the casts throw
		// ClassCastException; the lowercased value is what goes into the resource names below.
		theme = ((MyApplication) ((Activity)context).getApplication()).mapType.toLowerCase();
	}
	
	@Override
	public void onClick(View v) {
		
		// The listener is called before dismiss, so its handler runs while the dialog is still
		// showing; ids other than the three bound views are ignored.
		switch (v.getId()) {
		case R.id.update_tv:
			this.listener.onPositiveClick();
			this.dismiss();
			break;
		case R.id.later_Tv:
			this.listener.onNegativeClick();
			this.dismiss();
			break;
		case R.id.cancel_btn:
			this.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_operating);
		positiveView = (TextView) findViewById(R.id.update_tv);
		negativeView = (TextView) findViewById(R.id.later_Tv);
		closeButton = (Button) findViewById(R.id.cancel_btn);
		messageView = (TextView) findViewById(R.id.title_content);
		messageView.setText(message);
		positiveView.setOnClickListener(this);
		negativeView.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		LinearLayout layout = (LinearLayout) findViewById(R.id.rl_alert_dialog);
		View top = findViewById(R.id.top);
		View left = findViewById(R.id.left);
		View right = findViewById(R.id.right);
		// Resource names are built from the theme, e.g. theme "ku" gives "updateyuanjiao_ku" and
		// "bgbutton_ku".
		StyleUtils.setViewBackground(context, "updateyuanjiao_"+theme, layout);
		StyleUtils.setViewBackground(context, "bgbutton_"+theme, closeButton);
		// The "ku" theme paints the top, left and right views plain white; any other theme looks
		// up a color named "blue_title_bcg_color_" plus the theme.
		if("ku".equals(theme)){
			top.setBackgroundColor(Color.WHITE);
			left.setBackgroundColor(Color.WHITE);
			right.setBackgroundColor(Color.WHITE);
		}else{
			StyleUtils.setBackgroundColorById(context, "blue_title_bcg_color_"+theme, top);
			StyleUtils.setBackgroundColorById(context, "blue_title_bcg_color_"+theme, left);
			StyleUtils.setBackgroundColorById(context, "blue_title_bcg_color_"+theme, right);
		}
	}

}

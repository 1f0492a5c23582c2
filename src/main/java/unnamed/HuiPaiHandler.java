/*
 * Main-thread handler for the HuiPai details screen. Message 0 looks up the pie chart, the chart
 * content layout, the tip icon, the tip text and the empty image from the activity's layout. It
 * stores each on the activity, styles the chart and shows the tip. Every other message is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.HuiPaiDetailsActivity;
import com.github.mikephil.charting.charts.PieChart;

/**
 * 收到消息0时初始化饼状图及相关视图
 * 
 */
public class HuiPaiHandler extends Handler {
	final HuiPaiDetailsActivity activity;

	private HuiPaiHandler(HuiPaiDetailsActivity activity) {
		this.activity = activity;
	}

	/**
	 * The other handler argument is ignored; only the activity is kept.
	 */
	public HuiPaiHandler(HuiPaiDetailsActivity activity, HuiPaiHandler other) {
		this(activity);
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			/*-------拍拍圈界面布局-------*/
			HuiPaiDetailsActivity.setPieChart(activity, (PieChart) activity.findViewById(R.id.huipaiPChart));
			// Styling reads the chart just stored, so setPieChart has to run before
			// applyChartStyle. The views only exist once the activity's layout has been set.
			HuiPaiDetailsActivity.applyChartStyle(activity, HuiPaiDetailsActivity.getPieChart(activity));
			
			HuiPaiDetailsActivity.setChartContentLayout(activity, (RelativeLayout) activity.findViewById(R.id.chartContentsLayout));
			HuiPaiDetailsActivity.setTipIcon(activity, (ImageView) activity.findViewById(R.id.image1));
			HuiPaiDetailsActivity.setTipText(activity, (TextView) activity.findViewById(R.id.textview1));
			HuiPaiDetailsActivity.setEmptyImage(activity, (ImageView) activity.findViewById(R.id.emptyImage));
			HuiPaiDetailsActivity.showTip(activity);
			
			break;
		default:
			break;
		}
	}
}

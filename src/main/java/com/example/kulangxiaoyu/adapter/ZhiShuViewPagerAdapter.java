/*
 * Supplies four description pages to a ViewPager, one per index. Each page is inflated from the
 * same layout and filled with its own title string, left icon and description text; destroyItem
 * removes exactly the view instantiateItem returned.
 */
package com.example.kulangxiaoyu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;

public class ZhiShuViewPagerAdapter extends PagerAdapter {
	private Context context;

	public ZhiShuViewPagerAdapter(Context context) {
		this.context = context;
	}
    /**
     * Overwritten on every instantiateItem, so these refer only to the views of the page built
     * last.
     */
    private TextView descriptionView;
    private RadioButton radioButton;
	// 删除指定位置上的对象
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	// 返回ViewPager中有多少对象
	@Override
	public int getCount() {
		return 4;
	}

	// 判定当前所有显示的View与加载过的Object是否是关联的
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	// 加载指定位置上应该显示的View加载到ViewPager容器中
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A fresh view per call; a position outside 0 to 3 keeps the layout's default texts.
		View view = View.inflate(context,
				R.layout.item_zhishu_popupwindow_layout,
				null);

		switch (position) {
		case 0:
		
			radioButton = (RadioButton) view
				.findViewById(R.id.zhishu_name);
			radioButton.setText(R.string.cd);
			Drawable drawables1 = this.context.getResources().getDrawable(
					R.drawable.par1_ball);
			// Places the icon left of the title at the drawable's own size.
			radioButton.setCompoundDrawablesWithIntrinsicBounds(drawables1, null,
					null, null);
			descriptionView = (TextView) view
					.findViewById(R.id.zhishu_description);
			descriptionView.setText(R.string.cdd);

			break;
		case 1:
			//不同的值设定不同的数据
			radioButton = (RadioButton) view
					.findViewById(R.id.zhishu_name);
			radioButton.setText(R.string.sj);
			
			Drawable drawable2 = this.context.getResources().getDrawable(
					R.drawable.par2_time);
			radioButton.setCompoundDrawablesWithIntrinsicBounds(drawable2,
					null, null, null);
			descriptionView = (TextView) view
					.findViewById(R.id.zhishu_description);
			descriptionView.setText(R.string.sjd);

			break;
		case 2:
			radioButton = (RadioButton) view
					.findViewById(R.id.zhishu_name);
			radioButton.setText(R.string.jd);
			
			Drawable drawable3 = this.context.getResources().getDrawable(
					R.drawable.par3_angle);
			radioButton.setCompoundDrawablesWithIntrinsicBounds(drawable3,
					null, null, null);
			descriptionView = (TextView) view
					.findViewById(R.id.zhishu_description);
			descriptionView.setText(R.string.jdd);

			break;
		case 3:
			radioButton = (RadioButton) view
					.findViewById(R.id.zhishu_name);
			radioButton.setText(R.string.sd);
			Drawable drawable4 = this.context.getResources().getDrawable(
					R.drawable.par4_speed);
			radioButton.setCompoundDrawablesWithIntrinsicBounds(drawable4,
					null, null, null);
			descriptionView = (TextView) view
					.findViewById(R.id.zhishu_description);
			descriptionView.setText(R.string.sdd);
			
			break;
		}
		((ViewPager) container).addView(view);
		return view;
	}
}

/*
 * Cancel handler that dismisses whatever popup window SportFragment.getPopupWindow returns for the
 * fragment at click time.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.fragment.SportFragment;

/**
 * 改名/确认浮窗的取消按钮：关闭浮窗
 */
public class PopupDismissListener3 implements View.OnClickListener {

	final SportFragment fragment;
	private final View popupView;

	public PopupDismissListener3(SportFragment fragment, View popupView) {
		this.fragment = fragment;
		this.popupView = popupView;
	}

	@Override
	public void onClick(View v) {
		SportFragment.getPopupWindow(fragment).dismiss();
	}
}

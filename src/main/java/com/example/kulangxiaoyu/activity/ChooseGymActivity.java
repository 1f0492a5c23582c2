/*
 * Lets the user pick a gym from a server list and then go scan a code there. onCreate starts a
 * chain: requestCityId fetches the user's city, its handler passes the CityID to requestGymList,
 * and a non-empty parsed list reaches showGymList, which installs GymAdapter and a row-tap
 * listener. The selection lives in shared fields: the chosen ID, the name and the three
 * highlighted text views. The click listener and getView both read and write these fields. The
 * confirm button reads them to open CaptureActivity, and a result code of 100 coming back closes
 * this screen.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvevo.oem.R;
import com.example.kulangxiaoyu.beans.A9GymListBean;
import com.example.kulangxiaoyu.beans.A9MyCity;
import com.lidroid.xutils.util.LogUtils;

import unnamed.ConfirmDialog;
import unnamed.GymRequest;
import unnamed.JsonUtils;
import unnamed.NetworkRequest;
import unnamed.StyleUtils;

public class ChooseGymActivity extends Activity {
	private ImageButton backButton;
	private ListView gymListView;
	/**
	 * "-1" means no gym is chosen. The confirm button and getView both compare against this value.
	 */
	protected String selectedCourtId = "-1";
	/**
	 * These point at the text views of the currently red row, so the next tap can grey them. They
	 * are null until the first selection.
	 */
	protected TextView selectedIndexView;
	protected TextView selectedNameView;
	protected TextView selectedExplainView;
	/**
	 * Shown in the confirm dialog text. It is set together with selectedCourtId when a row is
	 * chosen.
	 */
	private String selectedGymName = "";

	private void showGymList(final A9GymListBean gymList) {
		final GymAdapter adapter = new GymAdapter(gymList);
		gymListView.setAdapter(adapter);
		gymListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The previous row is greyed first so that at most one row shows red.
				if (selectedIndexView != null) {
					selectedIndexView.setTextColor(getResources().getColor(
							R.color.color_a9_grey));
					selectedNameView.setTextColor(getResources().getColor(
							R.color.color_a9_grey));
					selectedExplainView.setTextColor(getResources().getColor(
							R.color.color_a9_grey));
				}
				// Tapping the already-selected gym resets the ID to "-1" and leaves the row grey.
				// Tapping any other gym records its ID and name and paints its views red.
				if (selectedCourtId.contentEquals(gymList.errDesc.get(position).ID)) {
					selectedCourtId = "-1";
				} else {
					selectedCourtId = gymList.errDesc.get(position).ID;
					selectedGymName = gymList.errDesc.get(position).Name;
					selectedIndexView = (TextView) view
							.findViewById(R.id.index_gym);
					selectedNameView = (TextView) view
							.findViewById(R.id.name_gym);
					selectedExplainView = (TextView) view
							.findViewById(R.id.text_explain);
					selectedIndexView.setTextColor(getResources().getColor(
							R.color.red_bcg_color_m4));
					selectedNameView.setTextColor(getResources().getColor(
							R.color.red_bcg_color_m4));
					selectedExplainView.setTextColor(getResources().getColor(
							R.color.red_bcg_color_m4));
				}
			}
		});
	}

	/**
	 * The handler treats what == -1 and what == 0 as failures and only shows a toast. On 1 it
	 * parses the JSON reply and continues to requestGymList with the city ID.
	 */
	public void requestCityId(final NetworkRequest networkRequest) {

		networkRequest.getMyCity(new Handler() {
			@Override
			public void handleMessage(final Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case -1:
					Toast.makeText(ChooseGymActivity.this,
							getString(R.string.nonet1), Toast.LENGTH_SHORT).show();
					break;
				case 0:
					Toast.makeText(ChooseGymActivity.this, "请求数据失败",
							Toast.LENGTH_SHORT).show();
					break;
				case 1:
					final A9MyCity myCity = new A9MyCity();
					final A9MyCity mA9MyCity = (A9MyCity) JsonUtils.fromJson(msg.obj
							.toString(), myCity);
					// If parsing gives null, the chain stops here and the list stays empty.
					if (mA9MyCity != null) {
						requestGymList(networkRequest, mA9MyCity.errDesc.CityID);
						LogUtils.w("===========" + mA9MyCity.errDesc.CityID);
					}
					break;
				default:
					break;
				}
			}
		});
	}

	public void requestGymList(final NetworkRequest networkRequest,
			final String cityId) {

		// Uses the same result codes as requestCityId. The city ID is passed as the last argument
		// to getGymList.
		networkRequest.getGymList(new Handler() {
			@Override
			public void handleMessage(final Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case -1:
					Toast.makeText(ChooseGymActivity.this,
							getString(R.string.nonet1), Toast.LENGTH_SHORT).show();
					break;
				case 0:
					Toast.makeText(ChooseGymActivity.this, "请求数据失败",
							Toast.LENGTH_SHORT).show();
					break;
				case 1:
					LogUtils.w("===========" + msg.obj.toString());
					final A9GymListBean gymList = new A9GymListBean();
					final A9GymListBean mGymList = (A9GymListBean) JsonUtils.fromJson(
							msg.obj.toString(), gymList);
					if (mGymList == null) {
						Toast.makeText(ChooseGymActivity.this, "请求数据失败",
								Toast.LENGTH_SHORT).show();
						return;
					}
					// A null or empty errDesc returns without setting an adapter. Because of this,
					// GymAdapter only ever receives a non-empty list.
					if (mGymList.errDesc != null) {

						if (mGymList.errDesc.size() == 0) {
							return;
						}
						LogUtils.w("==显示球馆列表=======");
						showGymList(mGymList);

					}

					break;
				default:
					break;

				}
			}
		}, cityId);

	}

	/**
	 * The adapter reads errDesc directly. getCount would fail on a null list, which the check in
	 * requestGymList prevents.
	 */
	class GymAdapter extends BaseAdapter {
		private A9GymListBean gymList = new A9GymListBean();

		public GymAdapter(final A9GymListBean gymList) {
			this.gymList = gymList;
		}

		@Override
		public int getCount() {
			return gymList.errDesc.size();
		}

		@Override
		public Object getItem(final int position) {
			return gymList.errDesc.get(position);
		}

		@Override
		public long getItemId(final int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			// Row views are recycled, so every text and colour below is set again on each call.
			if (convertView == null) {
				convertView = View.inflate(ChooseGymActivity.this,
						R.layout.item_list_gym, null);
			}
			final TextView index_gym = (TextView) convertView
					.findViewById(R.id.index_gym);
			final TextView name_gym = (TextView) convertView
					.findViewById(R.id.name_gym);
			final TextView text_count = (TextView) convertView
					.findViewById(R.id.count_gym);
			final RelativeLayout rl_gym = (RelativeLayout) convertView
					.findViewById(R.id.rl_gum);
			// alternate row backgrounds
			if (position % 2 != 0) {
				StyleUtils.setBackgroundColorById(ChooseGymActivity.this,
						"color_15_white", rl_gym);
			} else {
				StyleUtils.setBackgroundColorById(ChooseGymActivity.this,
						"transparent", rl_gym);
			}
			// Index labels are one-based: position 0 shows "1".
			index_gym.setText((position + 1) + "");
			name_gym.setText(gymList.errDesc.get(position).Name);
			text_count.setText(gymList.errDesc.get(position).Count);
			final TextView text_explain = (TextView) convertView
					.findViewById(R.id.text_explain);
			// The colour comes from selectedCourtId rather than from the tapped view. A recycled
			// row now showing another gym therefore turns grey again. When the selected row is
			// redrawn it re-registers its views, so the click handler greys the views actually on
			// screen.
			final boolean selected = selectedCourtId
					.contentEquals(gymList.errDesc.get(position).ID);
			final int color = getResources().getColor(
					selected ? R.color.red_bcg_color_m4 : R.color.color_a9_grey);
			index_gym.setTextColor(color);
			name_gym.setTextColor(color);
			text_explain.setTextColor(color);
			if (selected) {
				selectedIndexView = index_gym;
				selectedNameView = name_gym;
				selectedExplainView = text_explain;
			}

			return convertView;
		}

	}

	/**
	 * A result code of 100 from any launched activity makes this screen return 888888 to its
	 * caller and close.
	 */
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 100) {
			setResult(888888);
			finish();
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choosegym);
		backButton = (ImageButton) findViewById(R.id.ib_backarrow);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				finish();
			}
		});
		gymListView = (ListView) findViewById(R.id.gym_list);
		((TextView) findViewById(R.id.tv_head)).setText("选择球馆");

		requestCityId(new GymRequest());
		((Button) findViewById(R.id.bt_sure))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(final View v) {
						// Nothing happens until a gym is selected. Confirming starts
						// CaptureActivity with the CourtID and request code 100, and its answer
						// arrives in onActivityResult.
						if (!selectedCourtId.contentEquals("-1")) {
							final ConfirmDialog dialog = new ConfirmDialog(
									ChooseGymActivity.this, "",
									"请到  " + selectedGymName + " 前台扫描二维码加入竞速",
									new ConfirmDialog.OnConfirmListener() {

										@Override
										public void onConfirm() {
											final Intent i = new Intent(
													ChooseGymActivity.this,
													CaptureActivity.class);
											i.putExtra("CourtID",
													selectedCourtId);
											startActivityForResult(i, 100);

										}

										@Override
										public void onCancel() {

										}
									});
							dialog.show();
							dialog.setDialogCancelable(true);
							dialog.setCancelOnTouchOutside(false);
						}
					}
				});
	}

}

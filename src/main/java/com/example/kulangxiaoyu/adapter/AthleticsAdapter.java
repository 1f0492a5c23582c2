/*
 * Drives a three-page ViewPager of rankings: position 0 shows counts, 1 calories and 2 durations,
 * and each page has a header for the user's own entry above a RefreshListView of other users.
 * Instantiating a page binds its views into that type's fields, attaches listener objects that
 * receive this adapter, and calls requestRank. requestRank shows a full-screen progress popup and
 * sends the type and its page counter to getRankByType with an AthleticsHandler. The static
 * accessors at the end expose private steps: parseResponse cuts response text into rawEntries, and
 * showRankData turns those entries into the header and list and dismisses the popup.
 */
package com.example.kulangxiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.AthleticsShare;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.CaloriMyBean;
import com.example.kulangxiaoyu.beans.NumberMyBean;
import com.example.kulangxiaoyu.beans.TimeMyBean;
import com.example.kulangxiaoyu.views.CircleImageView;
import com.example.kulangxiaoyu.views.RefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.AthleticsHandler;
import unnamed.RankAdapter;
import unnamed.HttpApiImpl;
import unnamed.RankAdapter2;
import unnamed.OpenPersonItemListener;
import unnamed.OpenPersonItemListenerB;
import unnamed.OpenPersonItemListenerC;
import unnamed.PopupTouchListener;
import unnamed.PrefUtils;
import unnamed.RefreshNumberCallback;
import unnamed.RefreshOneCallback;
import unnamed.RefreshTwoCallback;
import unnamed.ResourceUtils;
import unnamed.ShowMainTabOnClickListener;
import unnamed.ShowMainTabOnClickListenerB;
import unnamed.SortOption0ClickListener;
import unnamed.SortOption1ClickListener;
import unnamed.SortOption2ClickListener;
import unnamed.StyleUtils;
import unnamed.RankingAdapter;
import unnamed.TypeCheckChangeListener0;
import unnamed.TypeCheckChangeListener1;
import unnamed.TypeCheckChangeListener2;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 运动排行适配器
 */
public class AthleticsAdapter extends PagerAdapter {
    private Context context;
    /**
     * Filled by parseEntries and read by fillData; index 0 holds the user's own entry, index 1 the
     * leftover text before the first page tag, and later indexes one other user each.
     */
    public List<String> rawEntries;
    /**
     * Progress popup; null when none is shown, and set back to null by fillData after dismissing
     * it.
     */
    private PopupWindow popupWindow;
    /**
     * When true, the next showPopup call shows nothing and resets this to false, so it suppresses
     * a single popup.
     */
    private boolean popupDismissed;
    /**
     * Overwritten by every instantiateItem call, so it and titleView refer to the last page built.
     */
    private RelativeLayout pageLayout;
    //排行榜类型
    private int currentTab = 0;
    private HttpUtils httpUtils;
    private RequestParams requestParams;
    /**
     * Recreated lazily in fillData if it is ever null.
     */
    private Gson gson;

    //排名数据列表
    private RefreshListView numberListView;
    private RefreshListView caloriListView;
    private RefreshListView timeListView;

    /**
     * These lists are the same objects handed to the list adapters, so fillData clears and refills
     * them in place.
     */
    public List<NumberMyBean.NumberOhterBean> numberRecords;
    public List<CaloriMyBean.CaloriOhterBean> caloriRecords;
    public List<TimeMyBean.TimeOhterBean> timeRecords;
    /**
     * Created once in the page init methods and reused when a page is instantiated again.
     */
    private RankAdapter2 numberAdapter;
    private RankAdapter caloriAdapter;
    private RankingAdapter timeAdapter;
    /**
     * Header views of page 0, replaced each time that page is instantiated; requestRank(0) uses
     * numberRankView as the popup anchor.
     */
    private TextView numberRankView;
    private TextView numberUnitView;
    private CircleImageView numberAvatar;
    private TextView numberNameView;
    private TextView numberSignatureView;
    private TextView numberAddressView;
    private TextView numberBattingView;

    /**
     * Header views of page 1, bound by initCaloriPage and filled by fillData(1).
     */
    private TextView caloriRankView;
    private TextView caloriUnitView;
    private CircleImageView caloriAvatar;
    private TextView caloriNameView;
    private TextView caloriSignatureView;
    private TextView caloriAddressView;
    private TextView caloriValueView;

    /**
     * Header views of page 2, bound by initTimePage and filled by fillData(2).
     */
    private TextView timeRankView;
    private TextView timeUnitView;
    private CircleImageView timeAvatar;
    private TextView timeNameView;
    private TextView timeSignatureView;
    private TextView timeAddressView;
    private TextView timeValueView;
    /**
     * The tabrank_radio0 button of each page, checked when the page is built.
     */
    private RadioButton numberRadio;
    private RadioButton caloriRadio;
    private RadioButton timeRadio;
    //  当前页码
    private int numberPage = 2;
    private int caloriPage = 2;
    private int timePage = 2;
    private TextView titleView;
    /**
     * The user's own entry per type, parsed from rawEntries index 0 in fillData; null until then,
     * and handed to the share activity.
     */
    private CaloriMyBean caloriMyBean;
    private TimeMyBean timeMyBean;
    private NumberMyBean numberMyBean;

    /**
     * Starts with empty lists and no popup; no views are bound until instantiateItem runs.
     */
    public AthleticsAdapter(Context context) {
        super();
        this.context = context;
        numberRecords = new ArrayList<>();
        caloriRecords = new ArrayList<>();
        timeRecords = new ArrayList<>();
        rawEntries = new ArrayList<>();
        popupDismissed = false;
        httpUtils = new HttpUtils();
        requestParams = new RequestParams();
        gson = new Gson();
    }

    @Override
    public int getCount() {
        // Fixed page count matching the types 0, 1 and 2 used by requestRank and fillData.
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the page key, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.tabrank_layout, null);
        pageLayout = (RelativeLayout) view.findViewById(R.id.common_page_layout);
        titleView = (TextView) view.findViewById(R.id.tabrank_title);
        // mapType "ku" is matched ignoring case; any other value is lowercased into resource
        // names, e.g. "M5" gives "popubg_m5" and "athletic_me_bcg_m5".
        if (!MyApplication.getInstance().mapType.equalsIgnoreCase("ku")) {
            StyleUtils.setBackgroundColorById(context, "popubg_" + MyApplication.getInstance().mapType.toLowerCase(), pageLayout);
            StyleUtils.setViewBackground(context, "athletic_me_bcg_" + MyApplication.getInstance().mapType.toLowerCase(), titleView);
        } else {
            pageLayout.setBackgroundColor(context.getResources().getColor(R.color.bg));
        }
        // Position selects the ranking type; positions outside 0 to 2 get an empty styled page.
        if (position == 0) {
            initNumberPage(view);
        } else if (position == 1) {
            initCaloriPage(view);
        } else if (position == 2) {
            initTimePage(view);
        }
        ((ViewPager) container).addView(view);
        return view;
    }

    /**
     * 次数
     * 初始化运动次数
     *
     * @param view
     */
    private void initNumberPage(View view) {
        RadioGroup typeRadioGroup = (RadioGroup) view.findViewById(R.id.tabrank_radiogroup);
        numberRadio = (RadioButton) view.findViewById(R.id.tabrank_radio0);
        // Exact, case-sensitive match on "M5", unlike the case-insensitive "ku" check above.
        if (MyApplication.getInstance().mapType.contentEquals("M5"))
            StyleUtils.setViewBackground(context, "selector_athletic_radio_left_m5", numberRadio);
        RadioButton weekRadio = (RadioButton) view.findViewById(R.id.tabrank_radio2);
        if (MyApplication.getInstance().mapType.contentEquals("M5"))
            StyleUtils.setViewBackground(context, "selector_athletic_radio_right_m5", weekRadio);
        RadioButton monthRadio = (RadioButton) view.findViewById(R.id.tabrank_radio1);
        if (MyApplication.getInstance().mapType.contentEquals("M5"))
            StyleUtils.setViewBackground(context, "selector_athletic_radio_center_m5", monthRadio);
        Button sortButton = (Button) view.findViewById(R.id.tabrank_sort);
        numberRankView = (TextView) view.findViewById(R.id.awrank_rank);
        numberUnitView = (TextView) view.findViewById(R.id.awrank_unit);
        numberAvatar = (CircleImageView) view.findViewById(R.id.awrank_avatar);
        numberNameView = (TextView) view.findViewById(R.id.awrank_name);
        numberSignatureView = (TextView) view.findViewById(R.id.awrank_signature);
        numberAddressView = (TextView) view.findViewById(R.id.awrank_address);
        numberBattingView = (TextView) view.findViewById(R.id.awrank_value);
        numberListView = (RefreshListView) view.findViewById(R.id.awrank_listview);
        // Reused across re-instantiation so the list keeps pointing at numberRecords.
        if (numberAdapter == null) {
            numberAdapter = new RankAdapter2(context, numberRecords);
        }
        numberListView.setAdapter(numberAdapter);


        //监听listview到哪一页了
        numberListView.setonRefreshListener(new RefreshNumberCallback(this));
        numberAvatar.setOnClickListener(new ShowMainTabOnClickListener(this));
        numberListView.setOnItemClickListener(new OpenPersonItemListener(this));
        sortButton.setOnClickListener(new SortOption0ClickListener(this, typeRadioGroup));

        // The listener is attached before setChecked, so it receives the check when radio0 was not
        // already checked.
        typeRadioGroup.setOnCheckedChangeListener(new TypeCheckChangeListener0(this));
        numberRadio.setChecked(true);
        // Each build of the page issues a fresh request for type 0.
        requestRank(0);
    }

    private void showPopup(View anchor) {
        // Creates a popup only when none exists and no skip is pending; the anchor is used only in
        // this branch and must already be bound.
        if (popupWindow == null && !popupDismissed) {
            View popupView = View.inflate(context, R.layout.layout_progressdialog, null);
            // Full-screen and focusable, so it covers the page and takes input while the request
            // runs.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setTouchInterceptor(new PopupTouchListener(this));
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        } else {
            // Reached both when a popup already exists and when a skip was pending; either way the
            // skip flag is cleared.
            popupDismissed = false;
        }
    }

    /**
     * 获取所有的rank
     *
     * @param type
     */
    public void requestRank(int type) {
        // Stays empty for a type outside 0 to 2, and then no popup is shown.
        String pageString = "";
        if (type == 0) {
            showPopup(numberRankView);
            pageString = String.valueOf(numberPage);
        } else if (type == 1) {
            showPopup(caloriRankView);
            pageString = String.valueOf(caloriPage);
        } else if (type == 2) {
            showPopup(timeRankView);
            pageString = String.valueOf(timePage);
        }
        // The handler is given the type so the response can be routed back to the matching page.
        new HttpApiImpl().getRankByType(String.valueOf(type), pageString, "0", new AthleticsHandler(this, type));
    }

    /**
     * Maps tabrank_radio1 to 1 and tabrank_radio2 to 2; tabrank_radio0, or no checked button (id
     * -1), gives 0.
     */
    private int getCheckedIndex(RadioGroup typeRadioGroup) {
        int currentIndex = 0;
        switch (typeRadioGroup.getCheckedRadioButtonId()) {
            case R.id.tabrank_radio1:
                currentIndex = 1;
                break;
            case R.id.tabrank_radio2:
                currentIndex = 2;
                break;
            default:
                break;
        }
        return currentIndex;
    }

    /**
     * 填充ui，数据
     *
     * @param type
     */
    private void fillData(int type) {
        // Clears first so a refill replaces the list instead of appending to old rows.
        if (type == 0) {
            numberRecords.clear();
        } else if (type == 1) {
            caloriRecords.clear();
        } else if (type == 2) {
            timeRecords.clear();
        }
        if (gson == null) {
            gson = new Gson();
        }
        // Dismissing here ends the progress display once data arrives; nulling it lets the next
        // showPopup create a new one.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        // rawEntries is read as it stands and not cleared here, so callers decide whether entries
        // from an earlier response remain.
        for (int i = 0; i < rawEntries.size(); i++) {
            if (i == 0) {
                if (type == 0) {
                    numberMyBean = gson.fromJson(rawEntries.get(i), NumberMyBean.class);
                    numberRankView.setText(numberMyBean.rank);
                    // Units differ per type: a string resource for counts, "Cal" for calories and
                    // "h" for durations.
                    numberUnitView.setText(ResourceUtils.getStringById(context, R.string.TimeUnit));
                    numberNameView.setText(numberMyBean.info.UserName);
                    numberSignatureView.setText(numberMyBean.info.Signature);
                    numberAddressView.setText(numberMyBean.info.Address);
                    numberBattingView.setText(numberMyBean.info.BattingTimes);
                    ImageLoader.getInstance().displayImage(numberMyBean.info.Icon, numberAvatar);
                    // Stores the Icon value under "myselfid"; whichever type was filled last wins.
                    PrefUtils.putString(context, "myselfid", numberMyBean.info.Icon);
                } else if (type == 1) {
                    caloriMyBean = gson.fromJson(rawEntries.get(i), CaloriMyBean.class);
                    caloriRankView.setText(caloriMyBean.rank);
                    caloriUnitView.setText("Cal");
                    caloriNameView.setText(caloriMyBean.info.UserName);
                    caloriSignatureView.setText(caloriMyBean.info.Signature);
                    caloriAddressView.setText(caloriMyBean.info.Address);
                    caloriValueView.setText(caloriMyBean.info.Caroline);
                    ImageLoader.getInstance().displayImage(caloriMyBean.info.Icon, caloriAvatar);
                    PrefUtils.putString(context, "myselfid", caloriMyBean.info.Icon);
                } else if (type == 2) {
                    timeMyBean = gson.fromJson(rawEntries.get(i), TimeMyBean.class);
                    timeRankView.setText(timeMyBean.rank);
                    timeUnitView.setText("h");
                    timeNameView.setText(timeMyBean.info.UserName);
                    timeSignatureView.setText(timeMyBean.info.Signature);
                    timeAddressView.setText(timeMyBean.info.Address);
                    timeValueView.setText(timeMyBean.info.Duration);
                    ImageLoader.getInstance().displayImage(timeMyBean.info.Icon, timeAvatar);
                    PrefUtils.putString(context, "myselfid", timeMyBean.info.Icon);
                }
                // Index 0 is the header only; index 1 matches neither branch and is skipped.
                continue;
            } else if (i > 1) {// 其他人的记录
                if (type == 0) {
                    NumberMyBean.NumberOhterBean numberRecord = gson.fromJson(rawEntries.get(i), NumberMyBean.NumberOhterBean.class);
                    numberRecords.add(numberRecord);
                } else if (type == 1) {
                    CaloriMyBean.CaloriOhterBean caloriRecord = gson.fromJson(rawEntries.get(i), CaloriMyBean.CaloriOhterBean.class);
                    caloriRecords.add(caloriRecord);
                } else if (type == 2) {
                    TimeMyBean.TimeOhterBean timeRecord = gson.fromJson(rawEntries.get(i), TimeMyBean.TimeOhterBean.class);
                    timeRecords.add(timeRecord);
                }
            }
        }
        // Rebinds the adapter, hands it the refreshed list and resets the list's refresh state.
        if (type == 0) {
            numberListView.setAdapter(numberAdapter);
            numberAdapter.updateBeans(numberRecords);
            numberListView.resetRefresh();
        } else if (type == 1) {
            caloriListView.setAdapter(caloriAdapter);
            caloriAdapter.setItems(caloriRecords);
            caloriListView.resetRefresh();
        } else if (type == 2) {
            timeListView.setAdapter(timeAdapter);
            timeAdapter.setRankings(timeRecords);
            timeListView.resetRefresh();
        }
    }

    /**
     * Splits response text by hand, without a full JSON parse. Example with page 1 and text
     * `{"1":{A},"2":{B},"my":{M}}`: the `"my":` tail becomes entry 0, then `{"1":{A},"2":{B},` is
     * split on `"1":` giving leftover `{` minus one character, then `{A}`, then `{B}` once `"3":`
     * is absent.
     */
    private void parseEntries(String response, int page) {
        // Builds the page tag, e.g. page 3 gives `"3":`.
        String tag = "\"" + Integer.toString(page) + "\":";
        // The "my" part is taken before any page tags so it always lands first in rawEntries.
        if (response.contains("\"my\":")) {
            String[] temp = response.split("\"my\":");
            // Keeps the text after the marker minus its final two characters, so a 10-character
            // tail yields 8.
            rawEntries.add(temp[1].substring(0, temp[1].length() - 2));
            // Recursion continues on the text before the marker with the same starting page.
            parseEntries(temp[0], page);
        } else {
            // Neither tag contains regex metacharacters, so String.split matches them literally.
            String[] temp = response.split(tag);
            // With the tag absent there is one piece; the remainder minus its last character
            // becomes the final entry and recursion stops.
            if (temp.length != 2) {
                rawEntries.add(temp[0].substring(0, temp[0].length() - 1));
            } else {
                rawEntries.add(temp[0].substring(0, temp[0].length() - 1));
                // Tags must run in consecutive numbers; a gap ends parsing and the rest stays in
                // one entry.
                parseEntries(temp[1], page + 1);
            }
        }
    }

    /**
     * 卡路里
     *
     * @param view
     */
    private void initCaloriPage(View view) {
        RadioGroup typeRadioGroup = (RadioGroup) view.findViewById(R.id.tabrank_radiogroup);
        caloriRadio = (RadioButton) view.findViewById(R.id.tabrank_radio0);
        if (MyApplication.getInstance().mapType.contentEquals("M5"))
            StyleUtils.setViewBackground(context, "selector_athletic_radio_left_m5", caloriRadio);
        RadioButton weekRadio = (RadioButton) view.findViewById(R.id.tabrank_radio2);
        if (MyApplication.getInstance().mapType.contentEquals("M5"))
            StyleUtils.setViewBackground(context, "selector_athletic_radio_right_m5", weekRadio);
        RadioButton monthRadio = (RadioButton) view.findViewById(R.id.tabrank_radio1);
        if (MyApplication.getInstance().mapType.contentEquals("M5"))
            StyleUtils.setViewBackground(context, "selector_athletic_radio_center_m5", monthRadio);
        Button sortButton = (Button) view.findViewById(R.id.tabrank_sort);
        caloriRankView = (TextView) view.findViewById(R.id.awrank_rank);
        caloriUnitView = (TextView) view.findViewById(R.id.awrank_unit);
        caloriAvatar = (CircleImageView) view.findViewById(R.id.awrank_avatar);
        caloriNameView = (TextView) view.findViewById(R.id.awrank_name);
        caloriSignatureView = (TextView) view.findViewById(R.id.awrank_signature);
        caloriAddressView = (TextView) view.findViewById(R.id.awrank_address);
        caloriValueView = (TextView) view.findViewById(R.id.awrank_value);

        caloriListView = (RefreshListView) view.findViewById(R.id.awrank_listview);
        if (caloriAdapter == null)
            caloriAdapter = new RankAdapter(context, caloriRecords);
        caloriListView.setAdapter(caloriAdapter);
        //监听listview到哪一页了
        caloriListView.setonRefreshListener(new RefreshOneCallback(this));
        // Attached before setChecked, as on page 0, so the check reaches this listener.
        typeRadioGroup.setOnCheckedChangeListener(new TypeCheckChangeListener1(this));
        caloriRadio.setChecked(true);
        sortButton.setOnClickListener(new SortOption1ClickListener(this, typeRadioGroup));
        caloriAvatar.setOnClickListener(new ShowMainTabOnClickListenerB(this));
        caloriListView.setOnItemClickListener(new OpenPersonItemListenerB(this));
        // Each build of the page issues a fresh request for type 1.
        requestRank(1);
    }

    /**
     * currentTab is only read and written through these two methods in this class.
     */
    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    public CaloriMyBean getCaloriMyBean() {
        return caloriMyBean;
    }


    public TimeMyBean getTimeMyBean() {
        return timeMyBean;
    }

    public NumberMyBean getNumberMyBean() {
        return numberMyBean;
    }

    /**
     * Mirrors initNumberPage for type 2, using RankingAdapter, RefreshTwoCallback and
     * OpenPersonItemListenerC, with the same avatar listener class as page 0.
     */
    private void initTimePage(View view) {
        RadioGroup typeRadioGroup = (RadioGroup) view.findViewById(R.id.tabrank_radiogroup);
        timeRadio = (RadioButton) view.findViewById(R.id.tabrank_radio0);
        if (MyApplication.getInstance().mapType.contentEquals("M5"))
            StyleUtils.setViewBackground(context, "selector_athletic_radio_left_m5", timeRadio);
        RadioButton weekRadio = (RadioButton) view.findViewById(R.id.tabrank_radio2);
        if (MyApplication.getInstance().mapType.contentEquals("M5"))
            StyleUtils.setViewBackground(context, "selector_athletic_radio_right_m5", weekRadio);
        RadioButton monthRadio = (RadioButton) view.findViewById(R.id.tabrank_radio1);
        if (MyApplication.getInstance().mapType.contentEquals("M5"))
            StyleUtils.setViewBackground(context, "selector_athletic_radio_center_m5", monthRadio);
        Button sortButton = (Button) view.findViewById(R.id.tabrank_sort);
        timeRankView = (TextView) view.findViewById(R.id.awrank_rank);
        timeUnitView = (TextView) view.findViewById(R.id.awrank_unit);
        timeAvatar = (CircleImageView) view.findViewById(R.id.awrank_avatar);
        timeNameView = (TextView) view.findViewById(R.id.awrank_name);
        timeSignatureView = (TextView) view.findViewById(R.id.awrank_signature);
        timeAddressView = (TextView) view.findViewById(R.id.awrank_address);
        timeValueView = (TextView) view.findViewById(R.id.awrank_value);

        timeListView = (RefreshListView) view.findViewById(R.id.awrank_listview);
        if (timeAdapter == null)
            timeAdapter = new RankingAdapter(context, timeRecords);
        timeListView.setAdapter(timeAdapter);
        timeListView.setonRefreshListener(new RefreshTwoCallback(this));
        typeRadioGroup.setOnCheckedChangeListener(new TypeCheckChangeListener2(this));
        timeRadio.setChecked(true);
        sortButton.setOnClickListener(new SortOption2ClickListener(this, typeRadioGroup));
        timeAvatar.setOnClickListener(new ShowMainTabOnClickListener(this));
        timeListView.setOnItemClickListener(new OpenPersonItemListenerC(this));
        // Each build of the page issues a fresh request for type 2.
        requestRank(2);
    }

    /**
     * Passes both indexes as extras and the own-entry bean for currentFrag under "myInfo"; that
     * bean is null until fillData has handled the type, and other frag values add no bean.
     */
    private void startShareActivity(int currentFrag, int currentPager) {
        Intent intent = new Intent(context, AthleticsShare.class);
        intent.putExtra("currentFrag", currentFrag);
        intent.putExtra("currentPager", currentPager);
        Bundle bundle = new Bundle();
        if (currentFrag == 0) {
            bundle.putSerializable("myInfo", getNumberMyBean());
        } else if (currentFrag == 1) {
            bundle.putSerializable("myInfo", getCaloriMyBean());
        } else if (currentFrag == 2) {
            bundle.putSerializable("myInfo", getTimeMyBean());
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    // Accessors used by the listener and callback classes
    public static int checkedIndexOf(AthleticsAdapter adapter, RadioGroup typeRadioGroup) {
        return adapter.getCheckedIndex(typeRadioGroup);
    }

    public static Context contextOf(AthleticsAdapter adapter) {
        return adapter.context;
    }

    /**
     * New page counters take effect on the next requestRank for that type.
     */
    public static void setNumberPage(AthleticsAdapter adapter, int page) {
        adapter.numberPage = page;
    }

    public static void setCaloriPage(AthleticsAdapter adapter, int page) {
        adapter.caloriPage = page;
    }

    public static void setTimePage(AthleticsAdapter adapter, int page) {
        adapter.timePage = page;
    }

    public static void startShare(AthleticsAdapter adapter, int currentFrag, int currentPager) {
        adapter.startShareActivity(currentFrag, currentPager);
    }

    /**
     * Replacing the popup reference changes what fillData dismisses and whether showPopup creates
     * a new one.
     */
    public static void setPopupWindow(AthleticsAdapter adapter, PopupWindow popupWindow) {
        adapter.popupWindow = popupWindow;
    }

    public static PopupWindow getPopupWindow(AthleticsAdapter adapter) {
        return adapter.popupWindow;
    }

    /**
     * Appends to rawEntries without clearing it, so the caller controls reuse between responses.
     */
    public static void parseResponse(AthleticsAdapter adapter, String response, int page) {
        adapter.parseEntries(response, page);
    }

    /**
     * Setting true makes the next showPopup skip once.
     */
    public static void setPopupDismissed(AthleticsAdapter adapter, boolean popupDismissed) {
        adapter.popupDismissed = popupDismissed;
    }

    /**
     * Requires the page for this type to be instantiated, since fillData writes its header views
     * and list.
     */
    public static void showRankData(AthleticsAdapter adapter, int type) {
        adapter.fillData(type);
    }
}

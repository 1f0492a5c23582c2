/*
 * Shows a rewards screen with two panels stacked in one FrameLayout: a banner and score panel, and
 * a task list. A RadioGroup toggles which panel is visible. onCreateView inflates both panels and
 * checks the banner tab. onResume starts both requests through HttpApiImpl: getPrizes, with
 * AwardMessageHandler, and getMemberTaskFinished, with AwardTaskHandler. The static setters and
 * bind...For wrappers give those handler classes access to private state. bindPrizeView needs
 * prizesBean, bannerList, prizesList and bannerItems to be set first, and bindTaskList needs
 * taskBean.
 */
package com.example.kulangxiaoyu.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.ExchangeRecordActivity;
import com.example.kulangxiaoyu.activity.RuleExplainActivity;
import com.example.kulangxiaoyu.beans.PrizesBean;
import com.example.kulangxiaoyu.beans.PrizesBean.errDesc.Banner;
import com.example.kulangxiaoyu.beans.PrizesBean.errDesc.Prizes;
import com.example.kulangxiaoyu.beans.TaskBean;
import com.google.gson.Gson;

import java.util.List;

import org.taptwo.android.widget.CircleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

import unnamed.AwardMessageHandler;
import unnamed.AwardTaskHandler;
import unnamed.BannerAdapter;
import unnamed.HttpApi;
import unnamed.HttpApiImpl;
import unnamed.Logger2;
import unnamed.PrizesAdapter;
import unnamed.TaskItemClickListener;
import unnamed.TaskListAdapter;

/**
 * @Description: 奖励页面
 */
public class AwardFragment extends BaseFragment implements OnClickListener,
        OnCheckedChangeListener {
    //兑奖记录
    private Button exchangeButton;
    private TextView taskLabel;
    //规则说明
    private ImageView ruleButton;

    /**
     * Both panels are added as children of this container, so they overlap and only visibility
     * decides which one shows.
     */
    private FrameLayout container;
    private View bannerView;
    private View prizesView;

    private TextView scoreText;
    private ListView scoreListView;
    private PrizesBean prizesBean;

    /**
     * Replaced by a new Gson on every load call; getGson hands out the latest instance.
     */
    private Gson gson;
    /**
     * Passed to BannerAdapter together with bannerItems; its size also sets the ViewFlow side
     * buffer in bindPrizeView.
     */
    private List<Banner> bannerList;



    //奖励任务列表
    private ListView prizesListView;
    private TaskListAdapter taskAdapter;
    private TaskBean taskBean;

    private ViewFlow bannerFlow;
    private CircleFlowIndicator flowIndicator;
    private List<Banner> bannerItems;

    /**
     * Assigned at the start of onCreateView, so it is the activity used for every later adapter,
     * inflation and Intent.
     */
    private Context context;

    private List<Prizes> prizesList;
    private PrizesAdapter prizesAdapter;

    public static Gson getGson(AwardFragment self) {
        return self.gson;
    }

    private void loadBanners() {
        gson = new Gson();
        HttpApi api = new HttpApiImpl();
        api.getPrizes(new AwardMessageHandler(this));
    }

    public static void setPrizesBean(AwardFragment self,
                                     PrizesBean prizes) {
        self.prizesBean = prizes;
    }


    public static void setTaskBean(AwardFragment self,
                                   TaskBean task) {
        self.taskBean = task;
    }

    /**
     * @设置广告内容
     * */
    public static void setBannerList(AwardFragment self,List banner)
    {
        self.bannerList=banner;
    }

    public static List getBannerList(AwardFragment self) {
        return self.bannerList;
    }

    /**
     * @绑定广告
     * */
    private void bindPrizeView() {
        // prizesBean and bannerList are dereferenced here, so both must be set before this runs;
        // either one being null throws NullPointerException at its first use.
        scoreText.setText(prizesBean.errDesc.Score);
        prizesAdapter = new PrizesAdapter(context, prizesList,
                prizesBean.errDesc.Score);
        scoreListView.setAdapter(prizesAdapter);

        bannerFlow.setAdapter(new BannerAdapter(context, bannerList,
                bannerItems));
        bannerFlow.setmSideBuffer(bannerList.size()); // 实际图片张数
        bannerFlow.setFlowIndicator(flowIndicator);
        bannerFlow.setTimeSpan(4500);

        bannerFlow.setSelection(0); // 设置初始位置
        bannerFlow.a(); // 开始自动翻页

        Logger2.error("AwardFragment", "bannerList=" + bannerList.size());
    }

    public static void setBannerItems(AwardFragment self,List viewPagerList)
    {
        self.bannerItems=viewPagerList;
    }

    public static List getPrizesList(AwardFragment self) {
        return self.prizesList;
    }

    private void loadPrizes() {
        gson = new Gson();
        HttpApi api = new HttpApiImpl();
        api.getMemberTaskFinished(new AwardTaskHandler(this));
    }

    public static void setPrizesList(AwardFragment self,
                                     List prizesList) {
        self.prizesList = prizesList;
    }


    public static List getBannerItems(AwardFragment self) {
        return self.bannerItems;
    }

    /**
     * @加载任务列表
     * */
    private void bindTaskList() {
        // taskBean must be set first. The adapter takes it directly, and TaskItemClickListener
        // receives the fragment to handle item clicks.
        taskAdapter = new TaskListAdapter(context,
                taskBean);
        prizesListView.setAdapter(taskAdapter);
        prizesListView.setOnItemClickListener(new TaskItemClickListener(this));
    }

    public static PrizesBean getPrizesBean(AwardFragment self) {
        return self.prizesBean;
    }

    public static void bindPrizeViewFor(AwardFragment self) {
        self.bindPrizeView();
    }

    public static Context getContext(AwardFragment self) {
        return self.context;
    }

    public static void bindTaskListFor(AwardFragment self) {
        self.bindTaskList();
    }

    /**
     * @监听事件
     * */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case shows one panel and its header control: the exchange-record button for
        // banners, or the task label for tasks. It then re-requests that panel's data, so every
        // tab switch triggers a network call.
        switch (checkedId) {
            case R.id.rb_award_banner:
                exchangeButton.setVisibility(View.VISIBLE);
                taskLabel.setVisibility(View.INVISIBLE);

                bannerView.setVisibility(View.VISIBLE);
                prizesView.setVisibility(View.INVISIBLE);

                loadBanners();
                break;
            case R.id.rb_award_items:
                exchangeButton.setVisibility(View.INVISIBLE);
                taskLabel.setVisibility(View.VISIBLE);

                bannerView.setVisibility(View.INVISIBLE);
                prizesView.setVisibility(View.VISIBLE);

                loadPrizes();
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // Both buttons start a new activity from context; any other id does nothing.
            case R.id.btn_prizes_record:
                //去跳转到兑换记录活动界面
                startActivity(new Intent(context,
                        ExchangeRecordActivity.class));
                break;
            case R.id.imgv_prizes_rule:
                //去跳转到规则说明
                startActivity(new Intent(context,
                        RuleExplainActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group,
                             Bundle savedInstanceState) {
        context = getActivity();

        View layoutView = View.inflate(context, R.layout.fragment_prizes_layout,
                null);
        RadioGroup rgListGroup = (RadioGroup) layoutView
                .findViewById(R.id.rg_prizes_container);
        RadioButton rbTask = (RadioButton) layoutView
                .findViewById(R.id.rb_award_banner);

        scoreText = (TextView) layoutView.findViewById(R.id.tv_score_num);
        ruleButton = (ImageView) layoutView.findViewById(R.id.imgv_prizes_rule);
        exchangeButton = (Button) layoutView.findViewById(R.id.btn_prizes_record);
        taskLabel = (TextView) layoutView.findViewById(R.id.tv_task_label);

        container = (FrameLayout) layoutView
                .findViewById(R.id.fl_prizes_container);

        // The two panels are inflated separately and both added to container; visibility alone
        // chooses which one is seen.
        bannerView = View.inflate(context, R.layout.viewpager_prizes, null);
        prizesView = View.inflate(context, R.layout.layout_task_list_listview,
                null);
        if (bannerView != null) {
            bannerFlow = (ViewFlow) bannerView
                    .findViewById(R.id.viewflow);
            flowIndicator = (CircleFlowIndicator) bannerView
                    .findViewById(R.id.flowindicator);

            scoreListView = (ListView) bannerView
                    .findViewById(R.id.lv_award_score_list);
            // A transparent selector removes the pressed highlight from score list rows.
            scoreListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            container.addView(bannerView);
        }

        if (prizesView != null) {
            prizesListView = (ListView) prizesView
                    .findViewById(R.id.lv_award_task_list_ac);
            container.addView(prizesView);
        }
        // The task panel starts hidden, so the banner panel, which matches the tab checked below,
        // is what shows first.
        prizesView.setVisibility(View.INVISIBLE);

        ruleButton.setOnClickListener(this);
        exchangeButton.setOnClickListener(this);
        // The listener is attached before the banner tab is checked, so that check reaches
        // onCheckedChanged if it changes the selection.
        rgListGroup.setOnCheckedChangeListener(this);
        rbTask.setChecked(true);

        return layoutView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both loads run on every resume, so each return to the screen refetches prizes and tasks,
        // whichever tab is showing.
        loadBanners();
        loadPrizes();
    }
}

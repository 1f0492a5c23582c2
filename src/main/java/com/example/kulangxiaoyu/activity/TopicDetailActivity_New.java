/*
 * Shows one feed post with its author, text, photos, like and reply counts and reply list, and
 * lets the user like it, reply to it or to one of its replies, and share it. onCreate reads the
 * post id and a "sign" flag from the Intent, binds the views, requests the post and applies the
 * theme colours. The first window-focus event shows a full-screen wait popup, which the getPost
 * success callback dismisses. Parsed JSON goes to bindPostDetail, which fills the header, lays out
 * the photo grids and rebuilds the reply list at full height. Sending a reply posts to addResponse
 * and reloads the post; replyToUser and parentId carry reply-to-reply state from a tapped row to
 * the send button.
 */
package com.example.kulangxiaoyu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvevo.oem.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.PostDetailBean;
import com.example.kulangxiaoyu.views.CircleImageView;
import com.example.kulangxiaoyu.views.MeasureListView;
import com.example.kulangxiaoyu.views.NoScrollGridView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.HttpHelper;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.ImageAdapter;
import unnamed.RequestCallback;
import unnamed.ResourceUtils;
import unnamed.ReplyAdapter;
import unnamed.ShareDialog;
import unnamed.StyleUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TopicDetailActivity_New extends Activity implements View.OnClickListener {
    private ImageButton backButton, rightButton;
    private TextView titleView;
    private Button sendButton;
    private EditText contentEdit;
    private MeasureListView responseList;
    private HttpUtils httpUtils;
    private PopupWindow waitPopup;
    /**
     * Stays true until the first onWindowFocusChanged shows the wait popup, so that popup appears
     * once per activity instance and not on every later focus change.
     */
    private boolean showPopupOnFocus = true;
    private Context context;
    private String postId;
    LinearLayout rootLayout;
    private LinearLayout topBarLayout;
    RelativeLayout headLayout;
    private RelativeLayout shareLayout;
    private View inflatedView;
    private CircleImageView avatarView;
    private TextView nameView, timeView, positionView, contentView;
    private NoScrollGridView photoGrid, photoGrid1;
    private TextView commentCountView, likeCountView, shareView;
    private View likeLayout;
    /**
     * signFlag comes from the "sign" extra (default 0); when it is 1, the edit box takes focus and
     * the keyboard opens once the post has loaded. screenWidth is read in initViews and must be
     * set before bindPostDetail divides it by columnCount.
     */
    private int columnCount, screenWidth, signFlag = 0;
    private ReplyAdapter responseAdapter;
    /**
     * Replaced by the parsed bean's list on every bind; the reply-row tap handler indexes into it
     * by list position.
     */
    private List<PostDetailBean.errDesc.Response> responses = new ArrayList<PostDetailBean.errDesc.Response>();
    /**
     * Empty means the response goes to the post itself; a tapped reply row sets it to that reply's
     * ID, it is sent as parentID, and a successful comment clears it.
     */
    private String parentId = "";
    /**
     * Created in onCreate before any bind; the news_pic click hands it to the photo viewer.
     */
    private ArrayList<String> photoUrls;
    private String userId, userName, userIcon, isFriend;
    private String shareText;
    private String shareUserName;
    private String shareUrl;
    /**
     * Null until the first successful getPost response; the share click checks for this.
     */
    protected PostDetailBean postBean;

    /**
     * Posts a like with the same value as both "like" and "type" and the content fixed to "0". It
     * uses its own HttpUtils with the shared cookie store. Success is detected by a substring
     * match for ret "0" in the raw response text, not by parsing JSON; a failure is ignored and
     * the count stays as it was.
     */
    private void sendLike(int type, final TextView likeView, String postId) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("postID", postId);
        params.addBodyParameter("content", 0 + "");
        params.addBodyParameter("like", Integer.toString(type));
        params.addBodyParameter("type", Integer.toString(type));
        httpUtils = new HttpUtils();
        httpUtils.configCookieStore(CommonUtils.cookieStore);

        httpUtils.send(HttpMethod.POST, "http://appserv.sportsns.example/SnsController/addResponse", params,
                new RequestCallBack<String>() {
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        if (responseInfo.result.contains("\"ret\":\"0\"")) {
                            likeView.setEnabled(true);
                            // The view text must be a plain integer, as set from likeCount in
                            // bindPostDetail, or parseInt throws NumberFormatException; for
                            // example "12" becomes "13".
                            int likeCount = Integer.parseInt(likeView.getText().toString());
                            ++likeCount;
                            likeView.setText(likeCount + "");
                            MobclickAgent.onEvent(TopicDetailActivity_New.this, "LikeCount");
                        }

                    }

                    public void onFailure(HttpException error, String msg) {

                    }
                });
    }

    /**
     * Starts CheckPhotoActivity with the whole URL list and the index to open first, so the viewer
     * can page through every photo.
     */
    private void openPhotoViewer(int position, ArrayList<String> urls) {
        Intent intent = new Intent(this, CheckPhotoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putStringArrayListExtra("urllist", urls);
        intent.putExtra("position", position);
        startActivity(intent);
    }


    /**
     * Takes the window token from getCurrentFocus(), so some view in the activity must hold focus
     * when this is called.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }


    /**
     * Fills every post view from a parsed bean whose ret was "0", wires the avatar and like taps,
     * and rebuilds the reply list. It runs again after each successful comment, so each step
     * overwrites the state left by the previous bind.
     */
    private void bindPostDetail(final PostDetailBean bean) {
        for (int i = 0; i < bean.errDesc.postDetail.File.size(); i++) {
            if (!photoUrls.contains(bean.errDesc.postDetail.File.get(i))) {
                photoUrls.addAll(bean.errDesc.postDetail.File);
            }
        }
        // Kept in fields so the avatar tap and the touxiang and relative click cases can pass the
        // same author data to PersonmainActiviity.
        userId = bean.errDesc.postDetail.UserID;
        userName = bean.errDesc.postDetail.UserName;
        userIcon = bean.errDesc.postDetail.Icon;

        ImageLoader.getInstance().displayImage(userIcon, avatarView);
        //头像点击事件
        avatarView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent into = new Intent(getApplicationContext(), PersonmainActiviity.class);
                into.putExtra("UserName", userName);
                into.putExtra("Icon", userIcon);
                into.putExtra("ID", userId);
                startActivity(into);
            }
        });
        nameView.setText(userName);

        String timeStr;
        // Logged-in users see CreateTime exactly as the server sent it; everyone else sees it
        // passed through JsonUtils.formatTime.
        if (MyApplication.getInstance().loggedIn) {
            timeStr = bean.errDesc.postDetail.CreateTime;
        } else {
            timeStr = JsonUtils.formatTime(bean.errDesc.postDetail.CreateTime);
        }
        timeView.setText(timeStr);
        positionView.setText(bean.errDesc.postDetail.Position);

        // A null or empty body hides the text view so it takes no space.
        if (TextUtils.isEmpty(bean.errDesc.postDetail.Content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(bean.errDesc.postDetail.Content);
        }

        likeCountView.setText(bean.errDesc.likeCount);
        // An isLike of "0" disables the like count view and any other value enables it; a
        // successful sendLike enables it again.
        if ("0".equalsIgnoreCase(bean.errDesc.isLike)) {
            likeCountView.setEnabled(false);
        } else {
            likeCountView.setEnabled(true);
        }
        // Every tap sends a type 1 like for this post id; repeat taps each send another request.
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLike(1, likeCountView, bean.errDesc.postDetail.ID);
            }
        });

        commentCountView.setText(bean.errDesc.responseCount);
        // The grids are set up only when the post has at least one file; with none, both grids
        // keep whatever state they had before.
        if (bean.errDesc.postDetail.File.size() > 0) {
            // Photo count picks the columns: 1, 2 and 3 photos use one row of 1, 2 and 3; 4 photos
            // make a 2 by 2 grid; 6 or more use 3 columns; 5 is split over two grids below.
            switch (bean.errDesc.postDetail.File.size()) {
                case 1:
                    columnCount = 1;
                    break;
                case 2:
                    columnCount = 2;
                    break;
                case 3:
                    columnCount = 3;
                    break;
                case 4:
                    columnCount = 2;
                    break;
                case 5:
                    columnCount = 2;
                    break;
                case 6:
                    columnCount = 3;
                    break;
                default:
                    columnCount = 3;
                    break;
            }
            photoGrid.setNumColumns(columnCount);
            photoGrid.setHorizontalSpacing(10);
            photoGrid.setVerticalSpacing(10);

            // Integer division gives the cell width passed to ImageAdapter, for example 1080 px
            // over 3 columns gives 360 px.
            int width = screenWidth / columnCount;

            // Five photos are split so the first two fill photoGrid at screenWidth/2 and the last
            // three fill photoGrid1 at screenWidth/3; on a 1080 px screen that is 540 px and 360
            // px cells.
            if (bean.errDesc.postDetail.File.size() == 5) {
                int width1 = screenWidth / (columnCount + 1);
                photoGrid1.setVisibility(View.VISIBLE);
                photoGrid1.setNumColumns(columnCount + 1);
                photoGrid1.setHorizontalSpacing(10);
                photoGrid1.setVerticalSpacing(10);

                photoGrid.setAdapter(new ImageAdapter(bean.errDesc.postDetail.File.subList(0, 2), this, width));
                photoGrid1.setAdapter(new ImageAdapter(bean.errDesc.postDetail.File.subList(2, 5), this, width1));

                photoGrid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Adds 2 so the second grid's first cell opens the third photo of the full
                        // list. Gson fills List fields with an ArrayList, so the cast holds for
                        // parsed beans.
                        openPhotoViewer(position + 2, (ArrayList<String>) bean.errDesc.postDetail.File);
                    }
                });
            } else {
                // Every other count hides the second grid, so a five-photo layout from an earlier
                // bind does not stay visible.
                photoGrid1.setVisibility(View.GONE);
                photoGrid.setAdapter(new ImageAdapter(bean.errDesc.postDetail.File, this, width));
            }


            photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    openPhotoViewer(position, (ArrayList<String>) bean.errDesc.postDetail.File);
                }
            });
        }
        //回复列表
        responses = bean.errDesc.responseList;
        // The adapter and the responses field share one list, so a row position in the view
        // matches an index into responses.
        responseAdapter = new ReplyAdapter(getApplicationContext(), bean.errDesc.responseList);
        responseList.setAdapter(responseAdapter);
        // Both helpers sum the measured row heights plus dividers and set that as the list's fixed
        // height, so all rows show at once.
        adjustListViewHeight(responseList);
        TopicDetailActivity_New.fitListViewHeightToChildren(responseList);
    }

    AdapterView.OnItemClickListener responseItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view,
                                final int _position, long id) {
            if (responses.size() > _position) {
                replyToUser = responses.get(_position).UserName;
                // Html.fromHtml renders only the colour; the visible text is "@name:", which is
                // the prefix the send button looks for to strip before posting.
                String text = "<font color='#f16509'>@" + responses.get(_position).UserName + ":</font>";
                contentEdit.setText(Html.fromHtml(text));
                parentId = responses.get(_position).ID;
                contentEdit.setFocusable(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
                moveCursorToEnd(contentEdit);
            }
        }
    };

    /**
     * Builds a new full-screen focusable popup from the wait layout and centres it on the title
     * view, replacing the reference in waitPopup. Touching its content dismisses it.
     */
    private void showWaitPopup() {
        View root = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.popupwindow_wait, null);

        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false after dismissing so the touch still goes on to normal handling.
                waitPopup.dismiss();
                return false;
            }
        });
        waitPopup = new PopupWindow(root, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT, true);
        waitPopup.setTouchable(true);
        waitPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        waitPopup.setBackgroundDrawable(new BitmapDrawable());
        waitPopup.showAtLocation(titleView, Gravity.CENTER, 0, 0);

    }

    /**
     * Static form of adjustListViewHeight that requires a ReplyAdapter; any other adapter type
     * throws ClassCastException on the cast. Example: three rows of 120 px with a 2 px divider
     * give 360 + 2 × 2 = 364 px; with zero rows the result is the negative of the divider height.
     */
    public static void fitListViewHeightToChildren(ListView listView) {

        ReplyAdapter mAdapter = (ReplyAdapter) listView.getAdapter();
        if (mAdapter == null) {
            return;
        }
        Logger2.debug("len============", "" + mAdapter.getCount());

        int totalHeight = 0;
        for (int i = 0, len = mAdapter.getCount(); i < len; i++) {

            View listItem = mAdapter.getView(i, null, listView);

            // measure(0, 0) passes MeasureSpec UNSPECIFIED for both sides, so each row reports its
            // natural size regardless of the list's width.
            listItem.measure(0, 0); // 计算子项的宽高

            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度

        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int divHeight = listView.getDividerHeight();
        params.height = totalHeight + divHeight * (mAdapter.getCount() - 1); // listView.getDividerHeight()获取子项间分隔符的高度

        // params.height最后得到的总高度
        Logger2.debug("BasedOnChildren============", "" + params.height);
        listView.setLayoutParams(params);

    }

    /**
     * Finds and stores all views, wires click listeners and reads the screen width. It must run
     * before loadPostDetail and applyThemeBackground, which use these fields.
     */
    @SuppressLint("ResourceAsColor")
    private void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        topBarLayout = (LinearLayout) findViewById(R.id.rl_top_huanfu);
        headLayout = (RelativeLayout) findViewById(R.id.ll_personalhead);
        headLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.topic_new_bg));
        titleView = (TextView) findViewById(R.id.tv_head);
        titleView.setText(getString(R.string.topicdetailactivity_text1_new));
        backButton = (ImageButton) findViewById(R.id.ib_backarrow);
        rightButton = (ImageButton) findViewById(R.id.ib_right);
        rightButton.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
        contentEdit = (EditText) findViewById(R.id.et_content);
        // 分享按钮
        shareLayout = (RelativeLayout) findViewById(R.id.rl_share);
        // Logged-out users do not see the share row; its click listener is still set.
        if (!MyApplication.getInstance().loggedIn) {
            shareLayout.setVisibility(View.GONE);
        }
        shareLayout.setOnClickListener(this);
        sendButton = (Button) findViewById(R.id.ib_send);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Display width in pixels from the default display; the photo cell widths are derived from
        // it.
        screenWidth = wm.getDefaultDisplay().getWidth();
        sendButton.setOnClickListener(this);

        responseList = (MeasureListView) findViewById(R.id.lv_responselist);
        responseList.setOnItemClickListener(responseItemClickListener);
        // Attaches keyboard-hiding touch listeners to every view that exists under the root at
        // this point.
        setupUI(findViewById(R.id.ll_root));

        avatarView = (CircleImageView) findViewById(R.id.imgHead);
        nameView = (TextView) findViewById(R.id.trands_name);
        timeView = (TextView) findViewById(R.id.trands_posttime);
        positionView = (TextView) findViewById(R.id.trands_position);
        contentView = (TextView) findViewById(R.id.trands_comment);
        photoGrid = (NoScrollGridView) findViewById(R.id.trands_photo);
        photoGrid1 = (NoScrollGridView) findViewById(R.id.trands_photo1);
        commentCountView = (TextView) findViewById(R.id.trands_commentnum);
        likeCountView = (TextView) findViewById(R.id.trands_like);
        shareView = (TextView) findViewById(R.id.trands_share);

        likeLayout = findViewById(R.id.rl_like);
    }

    /**
     * Posts the stored post id to getPost through HttpHelper. On success it dismisses the wait
     * popup and parses the JSON into postBean, then binds it only when ret is "0". It is called
     * from onCreate and again after each successful comment, so the reply list shows new replies.
     */
    private void loadPostDetail() {
        httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("postID", postId);

        HttpHelper.send("http://appserv.sportsns.example/SnsController/getPost", params,
                new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (waitPopup != null) {
                            waitPopup.dismiss();
                            // The sign-1 focus step runs only when a wait popup exists, and it
                            // runs on every load, including reloads after sending a comment.
                            if (signFlag == 1) {
                                contentEdit.requestFocus();
                                InputMethodManager imm = (InputMethodManager) contentEdit
                                        .getContext().getSystemService(
                                                Context.INPUT_METHOD_SERVICE);
                                imm.toggleSoftInput(0,
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                        // Only PostDetailBean fields marked @Expose are filled; any other field
                        // stays at its default.
                        Gson gsonBuilder = new GsonBuilder()
                                .excludeFieldsWithoutExposeAnnotation().create();
                        postBean = gsonBuilder.fromJson(result, PostDetailBean.class);
                        // isFriend is read before ret is checked, so the response must contain
                        // errDesc even when ret is not "0".
                        isFriend = postBean.errDesc.isFriend;
                        if (postBean.ret.contentEquals("0")) {
                            bindPostDetail(postBean);
                        }
                    }

                });
    }


    /**
     * 根据皮肤code应用皮肤
     */
    public void applyThemeBackground() {
        // The "KU" code keeps the layout's own backgrounds. Any other code looks up resources
        // named by a prefix plus the lower-cased code: for mapType "M5" the top bar gets
        // "quanzi_item_rl_top_bg_m5" and the header and root get "activity_shareheath_share_m5".
        // Only M5 also gets "etbg_m5" and "send_m5" for the edit box and the send button.
        if (!MyApplication.getInstance().mapType.equalsIgnoreCase("KU")) {
            StyleUtils.setBackgroundColorById(getApplicationContext(),
                    "quanzi_item_rl_top_bg_"
                            + MyApplication.getInstance().mapType.toLowerCase(),
                    topBarLayout);
            StyleUtils.setBackgroundColorById(getApplicationContext(),
                    "activity_shareheath_share_"
                            + MyApplication.getInstance().mapType.toLowerCase(),
                    headLayout);
            StyleUtils.setBackgroundColorById(getApplicationContext(), "activity_shareheath_share_"
                    + MyApplication.getInstance().mapType.toLowerCase(), rootLayout);
            if (MyApplication.getInstance().mapType
                    .equalsIgnoreCase("M5")) {
                StyleUtils.setViewBackground(getApplicationContext(), "etbg_" + MyApplication.getInstance().mapType.toLowerCase(), contentEdit);
                StyleUtils.setViewBackground(getApplicationContext(), "send_" + MyApplication.getInstance().mapType.toLowerCase(), sendButton);
            }
        }

    }


    /**
     * Shows the wait popup, then posts the response with type in both "like" and "type" and the
     * current parentId. onFinish dismisses the popup whether the request succeeds or fails.
     * onSuccess runs on any response without checking ret, and always records a "Comment" event.
     */
    public void sendResponse(final int type, String response) {
        showWaitPopup();
        RequestParams params = new RequestParams();
        params.addBodyParameter("postID", postId);
        params.addBodyParameter("content", response);
        params.addBodyParameter("like", Integer.toString(type));
        params.addBodyParameter("type", Integer.toString(type));
        params.addBodyParameter("parentID", parentId);
        HttpHelper.send("http://appserv.sportsns.example/SnsController/addResponse", params,
                new RequestCallback() {
                    @Override
                    public void onFinish() {
                        if (waitPopup != null) {
                            waitPopup.dismiss();
                        }
                        super.onFinish();
                    }

                    public void onSuccess(String result) {
                        // Type 0 is a comment: it clears the reply target, input text and
                        // parentId, hides the keyboard and reloads the post so the new reply shows
                        // in the list.
                        if (type == 0) {
                            replyToUser = "";
                            contentEdit.setText("");
                            parentId = "";
                            hideSoftKeyboard(TopicDetailActivity_New.this);
                            loadPostDetail();
                            MobclickAgent.onEvent(context, "CommentCount");
                        }
                        // Type 1 comes from the tv_zan click and records a LikeCount event.
                        if (type == 1) {
                            waitPopup.dismiss();
                            Drawable drawable2 = getResources().getDrawable(
                                    R.drawable.new_img_zaned);
                            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
                                    drawable2.getMinimumHeight());
                            MobclickAgent.onEvent(context, "LikeCount");
                        }
                        MobclickAgent.onEvent(getApplicationContext(), "Comment");
                    }

                });
    }

    /**
     * An EditText's text is Editable and so Spannable, so the cursor moves to the end, after text
     * set from Html.fromHtml.
     */
    public void moveCursorToEnd(EditText edit) {
        CharSequence etext = edit.getText();
        if (etext instanceof Spannable) {
            Selection.setSelection((Spannable) etext, etext.length());
        }
    }

    /**
     * Accepts any ListAdapter and uses the same sum-of-rows plus dividers formula as
     * fitListViewHeightToChildren, and returns early when no adapter is set.
     */
    public void adjustListViewHeight(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
            return;
        }

        int totalHeight = 0;
        int len = mAdapter.getCount();
        for (int i = 0; i < len; i++) {
            // 子项的个数
            View listItem = mAdapter.getView(i, null, listView);
            // 计算子项的宽高
            listItem.measure(0, 0);
            // 统计所有子项总高度
            totalHeight += listItem.getMeasuredHeight();
            Logger2.debug("totalHeight============", "" + totalHeight);
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int divHeight = listView.getDividerHeight();
        params.height = totalHeight + divHeight * (mAdapter.getCount() - 1); // listView.getDividerHeight()获取子项间分隔符的高度
        // params.height最后得到的总高度
        Logger2.debug("params.height ============", "" + params.height);
        listView.setLayoutParams(params);
    }

    /**
     * Name from the last tapped reply row; an empty value makes the send check look for "@:".
     */
    protected String replyToUser = "";

    /**
     * Dispatches clicks by view id; in initViews only the back, share and send views register this
     * listener.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_backarrow:
                finish();
                break;
            case R.id.rl_share:
                // Share does nothing until the post has loaded once.
                if (postBean == null) {
                    break;
                }
                shareUrl = "http://appserv.sportsns.example/Share/znyqPost/"
                        + postBean.errDesc.postDetail.ID;
                shareUserName = postBean.errDesc.postDetail.UserName;
                // A post with empty text uses the default share string after the author name;
                // otherwise the text is "name:content", for example "amy:nice game".
                if (postBean.errDesc.postDetail.Content.contentEquals("")) {
                    shareText = shareUserName + ":" + getApplicationContext().getString(R.string.share_string_content);
                } else {
                    shareText = shareUserName + ":" + postBean.errDesc.postDetail.Content;
                }
                // The first photo URL becomes the share icon, or an empty string when the post has
                // no photos.
                String shareIcon = postBean.errDesc.postDetail.File.size() > 0
                        ? postBean.errDesc.postDetail.File.get(0)
                        : "";
                ShareDialog shareDialog = new ShareDialog(context, shareUrl,
                        shareUserName, shareText, shareIcon);
                shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                shareDialog.show();
                break;
            case R.id.touxiang:
                Intent into = new Intent(getApplicationContext(), PersonmainActiviity.class);
                into.putExtra("UserName", userName);
                into.putExtra("Icon", userIcon);
                into.putExtra("ID", userId);
                startActivity(into);
                break;
            case R.id.relative:
                Intent intent = new Intent(getApplicationContext(),
                        PersonmainActiviity.class);
                intent.putExtra("UserName", userName);
                intent.putExtra("Icon", userIcon);
                intent.putExtra("ID", userId);
                startActivity(intent);
                break;
            case R.id.news_pic:

                // Opens the viewer at index 1 of the collected photo URLs.
                openPhotoViewer(1, photoUrls);
                break;
            case R.id.tv_zan:
                this.sendResponse(1, "0");
                break;
            case R.id.tv_huifu:

                contentEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) contentEdit
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.ib_send:
                // Trims the input; an empty result shows the empty-text toast. If it holds the
                // "@name:" reply prefix, only the part after the first colon is sent: "@amy:nice
                // shot" sends "nice shot", while "@amy:" and "@amy: " (trimmed to "@amy:") show
                // the toast. Any other text is sent whole.
                String response = contentEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(response)) {
                    if (response.contains("@" + replyToUser + ":")) {
                        // The limit of 2 splits only at the first colon, so "@amy:a:b" sends
                        // "a:b".
                        String text[] = response.split(":", 2);
                        if (!text[1].contentEquals("")) {
                            this.sendResponse(0, text[1]);
                        } else {
                            Toast.makeText(
                                    this,
                                    ResourceUtils.getStringById(getApplicationContext(), R.string.kong_text1),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        this.sendResponse(0, response);
                    }
                } else {
                    Toast.makeText(this,
                            ResourceUtils.getStringById(getApplicationContext(), R.string.kong_text1),
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Order matters: context is set first for the later analytics calls and ShareDialog, photoUrls
     * exists before any bind, and initViews runs before the load and the theme step, which use its
     * fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        inflatedView = View.inflate(context, R.layout.activity_topicdetail_new,
                null);
        setContentView(inflatedView);
        Intent intent = getIntent();
        postId = intent.getStringExtra("postID");
        // A missing "sign" extra gives 0, which skips the automatic keyboard opening after load.
        signFlag = intent.getIntExtra("sign", 0);
        photoUrls = new ArrayList<String>();
        initViews();
        loadPostDetail();
        applyThemeBackground();
    }

    /**
     * Pairs with MobclickAgent.onResume so the analytics session covers only the time the activity
     * is in the foreground.
     */
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Logs a "MomentsDetail" event on every resume, not only the first.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(getApplicationContext(), "MomentsDetail");
    }

    /**
     * The wait popup is shown here and not in onCreate because showAtLocation needs the anchor
     * view attached to a window, which it is once the window has focus.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (showPopupOnFocus) {
            showWaitPopup();
            showPopupOnFocus = false;
        }
    }

    /**
     * Recursively gives every view that is not an EditText a touch listener that hides the
     * keyboard on ACTION_UP and returns false, so clicks and scrolling still happen. EditTexts are
     * skipped so tapping the input keeps the keyboard open. It replaces any touch listener already
     * on those views and reaches only views present when called.
     */
    public void setupUI(View view) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        hideSoftKeyboard(TopicDetailActivity_New.this);
                    }
                    return false;
                }
            });
        }

        // If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

}

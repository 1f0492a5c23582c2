/*
 * Handles the server's reply to TrendingListAdapter.addFriend. When the reply's ret is "0", it
 * shows the added image on the tapped button and marks every post by that user as a friend. One
 * second later it hands the button to AddFriendFadeRunnable.
 */
package unnamed;

import android.os.Handler;
import android.widget.ImageButton;

import com.example.kulangxiaoyu.R;

import com.example.kulangxiaoyu.beans.InfoBean;
import com.example.kulangxiaoyu.beans.TrendingInfoBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class AddFriendCallback3 extends RequestCallBack<String>
{
  
  final TrendingListAdapter adapter;
  private final  ImageButton button ;
  private final TrendingInfoBean.NewsData data;
  AddFriendCallback3(TrendingListAdapter paramTrendingListAdapter, ImageButton paramImageButton, TrendingInfoBean.NewsData paramNewsData)
  {
  this.adapter=paramTrendingListAdapter;
  this.button=paramImageButton;
  this.data=paramNewsData;
  
  }

  /**
   * A failed request leaves the button and the posts as they were.
   */
  public void onFailure(HttpException paramHttpException, String paramString)
  {
  }

  public void onSuccess(ResponseInfo<String> paramResponseInfo)
  {
    // Unicode escapes are decoded before Gson parses the reply; any ret other than "0" does
    // nothing.
    String str = CommonUtils.decodeUnicodeEscapes(paramResponseInfo.result);
    LogUtils.i(str);
    if (new Gson().fromJson(str, InfoBean.class).ret.contentEquals("0"))
    {
      button.setImageResource(R.drawable.added_selector);
      // Marks every post with the same UserID, not only the tapped one, so the next refresh hides
      // the add button on all of them.
      for (int i = 0; i < adapter.news.size(); i++)
        if (adapter.news.get(i).UserID.contentEquals(data.UserID))
          adapter.news.get(i).isFriend = "1";
      new Handler().postDelayed(new AddFriendFadeRunnable(this,button), 1000L);
      return;
    }
  }
}

/*
 * Handles a user-info request for a MyPageAdapter. On success with "ret":"0", the adapter's Gson
 * parses the body into a UserInfoBean, which is stored back on the adapter; its errDesc.Icon is
 * loaded into the avatar view and the popup window is dismissed. On failure, the popup is
 * dismissed and the icon from any user info already stored is shown.
 */
package unnamed;

import com.example.kulangxiaoyu.adapter.MyPageAdapter;
import com.example.kulangxiaoyu.beans.UserInfoBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class UserInfoCallback4 extends RequestCallBack<String> {
    MyPageAdapter adapter;

    public UserInfoCallback4(MyPageAdapter adapter2) {
        super();
        adapter = adapter2;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        LogUtils.i(arg0.toString());
        if (MyPageAdapter.getPopupWindow(adapter) != null) {
            MyPageAdapter.getPopupWindow(adapter).dismiss();
        }

        // Without earlier user info, the avatar view is left as it is.
        if (MyPageAdapter.getUserInfo(adapter) != null) {
            ImageLoader.getInstance().displayImage(MyPageAdapter.getUserInfo(adapter).errDesc.Icon,
                    MyPageAdapter.getAvatarView(adapter));
        }

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        // Any other body changes nothing: the stored user info, the avatar and the popup stay as
        // they were.
        if (result.contains("\"ret\":\"0\"")) {
            MyPageAdapter.setUserInfo(adapter, MyPageAdapter.getGson(adapter).fromJson(result, UserInfoBean.class));
            ImageLoader.getInstance().displayImage(MyPageAdapter.getUserInfo(adapter).errDesc.Icon,
                    MyPageAdapter.getAvatarView(adapter));
            if (MyPageAdapter.getPopupWindow(adapter) != null) {
                MyPageAdapter.getPopupWindow(adapter).dismiss();
            }
        }

    }
}

/*
 * Handles the download of the user's avatar file for a MyPageAdapter. On success the file is
 * decoded into a bitmap, stored on the adapter and shown in its avatar view, and the host's icon
 * URL is saved in preferences under "iconurl". On failure only the message is logged.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.example.kulangxiaoyu.adapter.MyPageAdapter;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;

public class AvatarDownloadCallback extends RequestCallBack<File> {
    MyPageAdapter adapter;

    public AvatarDownloadCallback(MyPageAdapter adapter2) {
        super();
        adapter = adapter2;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.i(msg);
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        File file = responseInfo.result;

        try {
            FileInputStream fin = new FileInputStream(file);
            adapter.avatarBitmap = BitmapFactory.decodeStream(fin);
            MyPageAdapter.getAvatarView(adapter).setImageBitmap(adapter.avatarBitmap);
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after the try block, so the icon URL is saved even if reading or decoding the
        // file threw.
        PrefUtils.putString(adapter.context, "iconurl", MyPageAdapter.getHostInfo(adapter).info.Icon);

    }

}

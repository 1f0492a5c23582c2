/*
 * Finishes an avatar download started by FriendAdapter by decoding the saved file and showing it
 * in the row's avatar, but only if that row still shows the same friend.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class AvatarDownloadCallback2 extends RequestCallBack<File> {
    private final FriendViewHolder2 holder;
    private final int position;
    final FriendAdapter adapter;

    AvatarDownloadCallback2(FriendAdapter adapter, FriendViewHolder2 holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        Bitmap bitmap = BitmapFactory.decodeFile(responseInfo.result.getAbsolutePath());
        // The tag holds the Icon reference set when the row was bound. A reference match means the
        // recycled row still belongs to this position, so a late download is dropped when the row
        // now shows another friend's Icon.
        if (this.holder.avatar.getTag() == this.adapter.friends.get(this.position).Icon)
            holder.avatar.setImageBitmap(bitmap);
    }

    @Override
    public void onFailure(HttpException e, String s) {

    }
}

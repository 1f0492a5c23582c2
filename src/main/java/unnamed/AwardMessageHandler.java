/*
 * Receives the award fragment's prize request results as Handler messages. A message with what 1
 * carries the response text in obj; it is parsed into the prizes bean, the banner and prize lists
 * are cleared and replaced, and the prize views are bound. A what of -1 or 0 shows a short error
 * toast, and other values are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.kulangxiaoyu.beans.PrizesBean;
import com.example.kulangxiaoyu.fragment.AwardFragment;

public class AwardMessageHandler extends Handler{
    final AwardFragment fragment;

    public AwardMessageHandler(AwardFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what){
            case 1:
                AwardFragment.setPrizesBean(fragment, AwardFragment.getGson(fragment).fromJson(msg.obj.toString(), PrizesBean.class));
                // Old lists are cleared only when already set, so a first message, with null
                // lists, skips the clear.
                if(AwardFragment.getBannerItems(fragment) != null)
                	AwardFragment.getBannerItems(fragment).clear();
                if(AwardFragment.getBannerList(fragment) != null)
                	AwardFragment.getBannerList(fragment).clear();
                if(AwardFragment.getPrizesList(fragment) != null)
                	AwardFragment.getPrizesList(fragment).clear();
                // The banner list and the banner items are both set from the same bannerInfo list.
                AwardFragment.setBannerList(fragment, AwardFragment.getPrizesBean(fragment).errDesc.bannerInfo);
                AwardFragment.setBannerItems(fragment, AwardFragment.getPrizesBean(fragment).errDesc.bannerInfo);
            	AwardFragment.setPrizesList(fragment, AwardFragment.getPrizesBean(fragment).errDesc.Prizes);
            	AwardFragment.bindPrizeViewFor(fragment);
                break;
            case -1:
                // -1 shows the connect-failure toast and 0 the data-request-failure toast.
                Toast.makeText(AwardFragment.getContext(fragment),"连接服务器失败",Toast.LENGTH_SHORT).show();
                break;
            case 0:
                Toast.makeText(AwardFragment.getContext(fragment),"请求数据失败",Toast.LENGTH_SHORT).show();
                break;
        }
    }
}

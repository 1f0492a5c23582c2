/*
 * Runs after a successful add-friend reply. It shrinks the button to nothing, removes it from the
 * layout and redraws the praise list.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.example.kulangxiaoyu.activity.PraiseDetailActivity;

 class FriendIconHideRunnable implements Runnable {
    final AddFriendCallback owner;
    private final ImageView icon;
     FriendIconHideRunnable(AddFriendCallback owner, ImageView imageview) {
         this.owner = owner;
         icon = imageview;
     }
     
     @Override
     public void run() {
         // The button is scaled from full size down to 0 on both axes.
         PraiseDetailActivity.startScaleAnimation(owner.activity, icon, 1.0F, 0.0F, 1.0F, 0.0F);
         // It is set to GONE straight after the animation starts.
         icon.setVisibility(View.GONE);
         // Redrawing re-reads isFriend, which is now "1", so getView keeps this row's button
         // hidden from then on.
         PraiseDetailActivity.getPraiseAdapter(owner.activity).notifyDataSetChanged();   
     }

 }

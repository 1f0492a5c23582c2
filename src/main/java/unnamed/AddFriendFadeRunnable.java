/*
 * Runs once, after AddFriendCallback3's delay. It shrinks the button from full size to zero on
 * both axes, hides it, and refreshes the list so rows rebind with the updated friend flags.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

class AddFriendFadeRunnable
  implements Runnable
{
	final AddFriendCallback3 owner;

  private final ImageButton button;

  AddFriendFadeRunnable(AddFriendCallback3 paramAddFriendCallback3, ImageButton paramImageButton)
  {
	  this.owner=paramAddFriendCallback3;
	  this.button=paramImageButton;
	  
  }

  public void run()
  {
    owner.adapter.animateView(button, 1.0F, 0.0F, 1.0F, 0.0F);
    button.setVisibility(View.GONE);
    owner.adapter.notifyDataSetChanged();
  }
}

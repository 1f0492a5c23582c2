/*
 * Sets the personal tab's top drawable according to the skin. The skin id ku uses a fixed
 * resource; any other id looks up personal_selector_msg_ plus the skin id through StyleUtils.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.MainActivity;

public class PersonalIconUpdater implements Runnable {
    final MainActivity activity;

    public PersonalIconUpdater(MainActivity person) {
        activity = person;
    }

    @Override
    public void run() {
        // The comparison ignores case, so KU also gets the fixed drawable; a null skin id throws
        // here.
        if (!MainActivity.getSkinId(activity).equalsIgnoreCase("ku")) {
            activity.personalTab.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(StyleUtils
                    .getDrawableId(MainActivity.getApp(activity), "personal_selector_msg_" + MainActivity.getSkinId(activity))), null, null);

        } else {
            activity.personalTab.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(2130838331), null, null);
        }
    }
}

/*
 * Action callback whose onAction calls FirstExchangeActivity.triggerExchange for the activity
 * given at construction, each time it is invoked.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.FirstExchangeActivity;

public class FirstExchangeFinishCallback implements ActionCallback {
    final FirstExchangeActivity activity;

    public FirstExchangeFinishCallback(FirstExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        FirstExchangeActivity.triggerExchange(activity);
    }
}

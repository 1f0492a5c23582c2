/*
 * Turns a 20-byte racket reply into the swing weight results. Bytes 12-13 go through the
 * activity's combineBytes and bytes 14-15 form a signed big-endian short; each value is shown
 * divided by 100. The second value then picks a racket type label and description. Messages of any
 * other length change nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.example.kulangxiaoyu.activity.SwingWeightActivity;

public class SwingWeightHandler extends Handler {
    final SwingWeightActivity activity;

    public SwingWeightHandler(SwingWeightActivity swingWeightActivity) {
        activity = swingWeightActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 获取整条报文
        byte[] receives = (byte[]) msg.obj;

        if (receives.length == 20) {
            SwingWeightActivity.getHealthAdviceTitleBg(activity).setVisibility(View.VISIBLE);

            int firstNumber = activity.combineBytes(receives[12], receives[13]);
            // Byte 14 keeps its sign as the high byte and byte 15 is masked to 0..255; bytes 0x21
            // and 0x34 give 8500, shown as 85.0.
            short secondNumber = (short) ((receives[14] << 8) | (receives[15] & 0xFF));

            SwingWeightActivity.getFirstResultView(activity).setText("" + (firstNumber / 100.0));
            SwingWeightActivity.getSecondResultView(activity).setText(
                    "" + String.valueOf((secondNumber / 100.0)));

            // Thresholds apply to the value shown: below 84 defensive, 84 to below 88 balanced,
            // 88 and above offensive.
            double shown = secondNumber / 100.0;
            // A shown 85.0 fails this test and takes the balanced branch; 88.0 reaches the
            // offensive one.
            if (shown < 84) {
                SwingWeightActivity.getThirdResultView(activity).setText("防守拍");
                SwingWeightActivity.getFourthResultView(activity).setText(
                        "您的球拍偏向防守型，拍头轻，中杆偏软，震动少，灵活性强，不易误伤");
            } else if (83 < shown && shown < 88) {
                SwingWeightActivity.getThirdResultView(activity).setText("攻防兼备拍");
                SwingWeightActivity.getFourthResultView(activity).setText("您的球拍为攻防兼备型，拍头重量适中，抗扭强度适中，手感舒适");
            } else if (87 < shown) {
                SwingWeightActivity.getThirdResultView(activity).setText("进攻拍");
                SwingWeightActivity.getFourthResultView(activity).setText(
                        "您的球拍偏向进攻型，拍头重，中杆硬，挥拍惯性大，杀球更有威力，请注意掌握正确发力时机，避免误伤手腕");
            }
        }
    }
}

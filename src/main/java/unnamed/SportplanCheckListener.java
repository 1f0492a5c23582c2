/*
 * Keeps a sport plan alarm's repeat days in step with seven day checkboxes. A toggled box is
 * matched to its position 0 to 6. A digit is then written at that position of the activity's
 * repeat pattern string through CommandBuilder.replaceAt: position plus one when checked, "0" when
 * cleared. The alarm's daysOfWeek flag at the same position is set from the box. After that, the
 * activity saves the alarm.
 */
package unnamed;

import android.widget.CompoundButton;

import com.example.kulangxiaoyu.activity.SportplanActivity;

public class SportplanCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SportplanActivity activity;

    private SportplanCheckListener(SportplanActivity sportplanActivity) {
        activity = sportplanActivity;
    }

    /**
     * Only this two-argument form is public; it delegates to the private constructor, and only the
     * activity is stored.
     */
    public SportplanCheckListener(SportplanActivity sportplanActivity, SportplanCheckListener unused) {
        this(sportplanActivity);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Buttons are matched by identity against the activity's seven day boxes; a button that
        // matches none skips straight to the save below.
        if (buttonView == SportplanActivity.getDayBox0(activity)) {
            // Box 0 writes '1' when checked; each later box follows the same shape with its own
            // position and digit, so box 3 writes '4' at position 3 and box 6 writes '7' at
            // position 6.
            if (isChecked) {
                SportplanActivity.setRepeatPattern(activity, CommandBuilder.replaceAt(0, SportplanActivity.getRepeatPattern(activity), "1"));
            } else {
                SportplanActivity.setRepeatPattern(activity, CommandBuilder.replaceAt(0, SportplanActivity.getRepeatPattern(activity), "0"));
            }
            // The flag is read back from the box itself; it matches isChecked, since
            // CompoundButton updates its state before calling this listener.
            SportplanActivity.getAlarm(activity).daysOfWeek.set(0, SportplanActivity.getDayBox0(activity).isChecked());
        } else if (buttonView == SportplanActivity.getDayBox1(activity)) {
            if (isChecked) {
                SportplanActivity.setRepeatPattern(activity, CommandBuilder.replaceAt(1, SportplanActivity.getRepeatPattern(activity), "2"));
            } else {
                SportplanActivity.setRepeatPattern(activity, CommandBuilder.replaceAt(1, SportplanActivity.getRepeatPattern(activity), "0"));
            }
            SportplanActivity.getAlarm(activity).daysOfWeek.set(1, SportplanActivity.getDayBox1(activity).isChecked());
        } else if (buttonView == SportplanActivity.getDayBox2(activity)) {
            if (isChecked) {
                SportplanActivity.setRepeatPattern(activity, CommandBuilder.replaceAt(2, SportplanActivity.getRepeatPattern(activity), "3"));
            } else {
                SportplanActivity.setRepeatPattern(activity, CommandBuilder.replaceAt(2, SportplanActivity.getRepeatPattern(activity), "0"));
            }
            SportplanActivity.getAlarm(activity).daysOfWeek.set(2, SportplanActivity.getDayBox2(activity).isChecked());
        } else if (buttonView == SportplanActivity.getDayBox3(activity)) {
            if (isChecked) {
                SportplanActivity.setRepeatPattern(activity, CommandBuilder.replaceAt(3, SportplanActivity.getRepeatPattern(activity), "4"));
            } else {
                SportplanActivity.setRepeatPattern(activity, CommandBuilder.replaceAt(3, SportplanActivity.getRepeatPattern(activity), "0"));
            }
            SportplanActivity.getAlarm(activity).daysOfWeek.set(3, SportplanActivity.getDayBox3(activity).isChecked());
        } else if (buttonView == SportplanActivity.getDayBox4(activity)) {
            if (isChecked) {
                SportplanActivity.setRepeatPattern(activity, CommandBuilder.replaceAt(4, SportplanActivity.getRepeatPattern(activity), "5"));
            } else {
                SportplanActivity.setRepeatPattern(activity, CommandBuilder.replaceAt(4, SportplanActivity.getRepeatPattern(activity), "0"));
            }
            SportplanActivity.getAlarm(activity).daysOfWeek.set(4, SportplanActivity.getDayBox4(activity).isChecked());
        } else if (buttonView == SportplanActivity.getDayBox5(activity)) {
            if (isChecked) {
                SportplanActivity.setRepeatPattern(activity, CommandBuilder.replaceAt(5, SportplanActivity.getRepeatPattern(activity), "6"));
            } else {
                SportplanActivity.setRepeatPattern(activity, CommandBuilder.replaceAt(5, SportplanActivity.getRepeatPattern(activity), "0"));
            }
            SportplanActivity.getAlarm(activity).daysOfWeek.set(5, SportplanActivity.getDayBox5(activity).isChecked());
        } else if (buttonView == SportplanActivity.getDayBox6(activity)) {
            if (isChecked) {
                SportplanActivity.setRepeatPattern(activity, CommandBuilder.replaceAt(6, SportplanActivity.getRepeatPattern(activity), "7"));
            } else {
                SportplanActivity.setRepeatPattern(activity, CommandBuilder.replaceAt(6, SportplanActivity.getRepeatPattern(activity), "0"));
            }
            SportplanActivity.getAlarm(activity).daysOfWeek.set(6, SportplanActivity.getDayBox6(activity).isChecked());
        }

        // The save runs on every call, even when no day box matched, so each toggle triggers a
        // save of the alarm.
        SportplanActivity.saveAlarmFor(activity);
    }

}

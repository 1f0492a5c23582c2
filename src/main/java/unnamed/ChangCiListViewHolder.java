/*
 * Holds the five text views of one session row in the session list.
 */
package unnamed;

import android.widget.TextView;

class ChangCiListViewHolder {
	TextView date;
	TextView startTime;
	TextView goal;
	TextView duration;
	TextView maxSpeed;
}

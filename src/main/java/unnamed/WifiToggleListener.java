/*
 * Flips the settings adapter's Wi-Fi-only flag, saves it under wifi_limit and redraws the list so
 * the switch image changes.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.beans.MyContans;

class WifiToggleListener implements View.OnClickListener {
    final SettingsAdapter adapter;

    WifiToggleListener(SettingsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.wifiLimitOn)
            this.adapter.wifiLimitOn = false;
        else
            this.adapter.wifiLimitOn = true;

        PrefUtils.putBoolean(this.adapter.context, MyContans.wifi_limit, this.adapter.wifiLimitOn);
        // Rebinding row 0 swaps between the on and off switch images.
        this.adapter.notifyDataSetChanged();
    }
}

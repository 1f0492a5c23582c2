/*
 * Builds the fixed settings list from two parallel arrays of labels and icons. Row 0 carries the
 * Wi-Fi-only switch. Its state is read from preferences when the adapter is built, and
 * WifiToggleListener flips it, saves it and calls notifyDataSetChanged to redraw. The last row
 * shows the version text, and divider colours follow the application's channel.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;

import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.MyContans;

public class SettingsAdapter extends BaseAdapter {
    Context context;
    /**
     * Mirrors the saved wifi_limit preference; WifiToggleListener updates both this field and the
     * preference.
     */
    boolean wifiLimitOn = false;
    private String[] labels = {
            "仅在Wi-Fi上传/下载",
            "个人信息设置",
            "挥重测量",
            "帮助与反馈",
            "清除设备缓存",
            "恢复出厂设置",
            "求好评鼓励",
            "版本号:"};
    /**
     * Must stay the same length as labels, because both are indexed by position and the last icon
     * index selects the version row.
     */
    private int[] icons = {
            R.drawable.kl_switch,
            R.drawable.kl_settings_item_icon_info,
            R.drawable.kl_settings_item_icon_measure,
            R.drawable.kl_settings_item_icon_help,
            R.drawable.kl_settings_item_icon_clear,
            R.drawable.kl_settings_item_icon_default,
            R.drawable.kl_settings_item_icon_like,
            R.drawable.kl_settings_item_icon_version};
    /**
     * Reassigned on every getView call, so it only ever refers to the holder of the row being
     * bound.
     */
    SettingsViewHolder holder = null;

    private String version;
    private String channel;

    public SettingsAdapter(Context context, String version) {
        this.context = context;
        this.version = version;
        this.wifiLimitOn = PrefUtils.getBoolean2(context, MyContans.wifi_limit, false);
        // The context must be an Activity whose application is a MyApplication, or these casts
        // throw.
        this.channel = (((MyApplication) ((Activity) this.context).getApplication()).mapType);
    }

    @Override
    public int getCount() {
        return this.labels.length;
    }

    @Override
    public Object getItem(int position) {
        return this.labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView== null)
        {
            convertView = View.inflate(this.context, R.layout.kl_setting_item, null);
            this.holder = new SettingsViewHolder(this);
            this.holder.icon = ((ImageView) convertView.findViewById(R.id.settings_icon));
            this.holder.title = ((TextView) convertView.findViewById(R.id.settings_item_title));
            this.holder.value = ((TextView) convertView.findViewById(R.id.settings_item_value));
            this.holder.toggle = ((ImageView) convertView.findViewById(R.id.iv_settings_toggle));
            this.holder.divider = convertView.findViewById(R.id.view_divider);
            convertView.setTag(this.holder);
        }
        else
        {
            this.holder = ((SettingsViewHolder)convertView.getTag());
        }
        // A channel such as "KU" selects the colour named blue_title_bcg_color_ku.
        StyleUtils.setBackgroundColorById(this.context, "blue_title_bcg_color_" + this.channel.toLowerCase(), this.holder.divider);
        this.holder.icon.setImageResource(this.icons[position]);
        this.holder.title.setText(this.labels[position]);
        if(position ==0)
        {
            // A new listener is set on every bind of row 0.
            this.holder.toggle.setOnClickListener(new WifiToggleListener(this));
            if(this.wifiLimitOn)
            {
                this.holder.toggle.setImageResource(R.drawable.kl_switch_on);
            }
            else
            {
                this.holder.toggle.setImageResource(R.drawable.kl_switch_off);
            }
        }
        else
        {
            this.holder.toggle.setImageResource(R.drawable.kl_arrow_right);
        }
        // icons.length - 1 is 7, the "版本号:" row, which is the only row that shows the version.
        if(position==this.icons.length-1)
        {
            this.holder.value.setText(this.version);
            this.holder.value.setVisibility(View.VISIBLE);
        }
        else
        {
            // Hidden on every other row, so a recycled version row does not keep the version text
            // visible.
            this.holder.value.setVisibility(View.GONE);
        }

        return convertView;
    }
}

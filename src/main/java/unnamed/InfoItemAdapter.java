/*
 * Lists a fixed table of plan entries, each with a title, a value and a description. The three
 * arrays are parallel: index n of each belongs to the same row. Row 0 is laid out differently and
 * shows its value in a separate view. All text is read once in the constructor, so the adapter
 * takes no list from outside.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;

public class InfoItemAdapter extends BaseAdapter {

    private Context context;
    /**
     * The row count comes from this array. values and descriptions must be at least as long,
     * because getView indexes them with the same position.
     */
    private String[] titles;
    private String[] values;
    private String[] descriptions;
    /**
     * Holds only the most recently bound row's holder; each getView call replaces it before use.
     */
    private InfoViewHolder holder;

    public InfoItemAdapter(Context context) {
        this.context = context;
        // Strings are resolved from resources once, here, so later configuration changes are not
        // reflected until a new adapter is built.
        titles = new String[]{
                context.getResources().getString(R.string.kl_member),
                context.getResources().getString(R.string.kl_plan_lose_one_kg_fat),
                context.getResources().getString(R.string.kl_plan_lose_half_kg_water),
                context.getResources().getString(R.string.kl_plan_reduce_one_cm_abdomen),
                context.getResources().getString(R.string.kl_plan_reduce_one_cm_hips),
                context.getResources().getString(R.string.kl_plan_reduce_one_cm_chest),
                context.getResources().getString(R.string.kl_plan_reducex_one_cm_thighs),
                context.getResources().getString(R.string.kl_plan_complete_one_training),
                context.getResources().getString(R.string.kl_plan_complete_one_cardio),
                context.getResources().getString(R.string.kl_plan_remove_one_layer_fog),
                context.getResources().getString(R.string.kl_plan_less_one_chin)};

        // Entry 0 is a resource string. The rest are literal values shown exactly as written; for
        // example, row 1 shows "+5".
        values = new String[]{
                context.getResources().getString(R.string.kl_plan_member),
                "+5",
                "+1",
                "+8",
                "+8",
                "+5",
                "+15",
                "+5",
                "+50",
                "+50",
                "+80"};

        descriptions = new String[]{
                context.getResources().getString(R.string.kl_member_des),
                context.getResources().getString(R.string.kl_plan_lose_one_kg_fat_des),
                context.getResources().getString(R.string.kl_plan_lose_half_kg_water_des),
                context.getResources().getString(R.string.kl_plan_reduce_one_cm_abdomen_des),
                context.getResources().getString(R.string.kl_plan_reduce_one_cm_hips_des),
                context.getResources().getString(R.string.kl_plan_reduce_one_cm_chest_des),
                context.getResources().getString(R.string.kl_plan_reduce_one_cm_thighs_des),
                context.getResources().getString(R.string.kl_plan_complete_one_training_des),
                context.getResources().getString(R.string.kl_plan_complete_one_cardio_des),
                context.getResources().getString(R.string.kl_plan_remove_one_layer_fog_des),
                context.getResources().getString(R.string.kl_plan_less_one_chin_des)};
    }

    @Override
    public int getCount() {
        // Eleven titles give eleven rows.
        return this.titles.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the title string rather than a record.
        return this.titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.kl_plan_info_item, null);
            holder = new InfoViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.kl_plan_info_title);
            holder.valueView = (TextView) convertView.findViewById(R.id.kl_plan_info_value);
            holder.descView = (TextView) convertView.findViewById(R.id.kl_plan_info_desc);
            holder.altValueView = (TextView) convertView.findViewById(R.id.kl_plan_info_alt_value);
            convertView.setTag(holder);
        } else
            holder = (InfoViewHolder) convertView.getTag();

        holder.titleView.setText(this.titles[position]);
        // Both value views get their visibility set on every bind, because a recycled row may have
        // last shown the other layout. For example, a view used for row 0 and then reused for row
        // 3 must hide altValueView again.
        if (position == 0) {
            holder.altValueView.setVisibility(View.VISIBLE);
            holder.altValueView.setText(this.values[position]);
            holder.valueView.setVisibility(View.GONE);
        } else {
            holder.valueView.setVisibility(View.VISIBLE);
            holder.valueView.setText(this.values[position]);
            holder.altValueView.setVisibility(View.GONE);
        }
        holder.descView.setText(this.descriptions[position]);

        return convertView;
    }
}

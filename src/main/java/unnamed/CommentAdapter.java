/*
 * Binds a list of comment records to list rows, showing each author's name followed by a colon and
 * then the comment text. Rows are recycled through a CommentViewHolder stored as the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;

import com.example.kulangxiaoyu.beans.ResponseData;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
    private List<ResponseData> data;
    private Context context;
    private LayoutInflater inflater;

    public CommentAdapter(Context context, List<ResponseData> data){
        this.context=context;
        this.data=data;
        this.inflater = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder = null;

        if(convertView == null) {
            // The row is inflated without a parent, so the layout's root layout parameters are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.kl_comment_item, null);
            holder = new CommentViewHolder(this);
            holder.name = (TextView) convertView.findViewById(R.id.kl_comment_name);
            holder.content = (TextView) convertView.findViewById(R.id.kl_comment_content);

            // Keeping the holder in the tag lets recycled rows skip findViewById on later binds.
            convertView.setTag(holder);
        }else
            holder = (CommentViewHolder) convertView.getTag();

        // A name such as "Lee" is shown as "Lee:". Both fields are rewritten on every bind, so a
        // recycled row never keeps old text.
        holder.name.setText(this.data.get(position).UserName+":");
        holder.content.setText(this.data.get(position).Content);

        return convertView;
    }
}

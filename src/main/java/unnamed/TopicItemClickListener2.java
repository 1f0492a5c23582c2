/*
 * Opens the photo viewer for one topic's images: the captured position selects the topic, and the
 * tapped cell index pos selects the image.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class TopicItemClickListener2 implements AdapterView.OnItemClickListener {
    private final int position;
    TopicAdapter adapter;

    TopicItemClickListener2(TopicAdapter topicAdapter, int position2) {
        adapter = topicAdapter;
        position = position2;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // File must be an ArrayList at run time; any other List type makes this cast throw
        // ClassCastException.
        adapter.openPhotos(pos, (ArrayList<String>) adapter.topics.get(position).File);
    }

}

/*
 * Orders (time, conversation) pairs newest first for the message list: the pair with the larger
 * first value sorts earlier.
 */
package unnamed;

import android.util.Pair;

import com.easemob.chat.EMConversation;
import com.example.kulangxiaoyu.activity.MessageActivity;

import java.util.Comparator;

public class ConversationTimeComparator implements Comparator {
    final MessageActivity activity;

    public ConversationTimeComparator(MessageActivity person) {
        activity = person;
    }

    public int compareByTime(Pair<Long, EMConversation> pair, Pair<Long, EMConversation> pair2) {
        // Equal boxed times give 0; the reference check also covers both being null before equals
        // is called.
        if (pair.first == pair2.first || (pair.first != null && pair.first.equals(pair2.first))) {
            return 0;
        }
        // Example: comparing times 5 and 9 gives 1, so the pair with 9 comes first. A null time
        // against a non-null one throws NullPointerException when unboxed.
        if (pair2.first.longValue() > pair.first.longValue()) {
            return 1;
        }
        return -1;
    }

    @Override 
    public int compare(Object obj, Object obj2) {
        return compareByTime((Pair) obj, (Pair) obj2);
    }
}

/*
 * Orders date strings newest first for use in sorts, comparing only their first ten characters as
 * parsed with the fragment's date format.
 */
package unnamed;

import com.example.kulangxiaoyu.fragment.SportFragment;

import java.text.ParseException;

/**
 * 日期比较器（按日期降序）
 *
 */
public class DateComparator implements  java.util.Comparator{
	
	final SportFragment fragment;
	
	public DateComparator(SportFragment fragment) {
		this.fragment=fragment;
	}
				
		public int compareDates(String d1, String d2) {
		    int ret = 0;
			try {
				// Parsing d2 before d1 reverses the natural order. A string shorter than ten
				// characters throws, and an unparsable one leaves ret at 0, so the pair compares
				// as equal.
				ret = SportFragment.getDateFormat(fragment).parse(d2.substring(0, 10)).compareTo(SportFragment.getDateFormat(fragment).parse(d1.substring(0, 10)));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		    return ret;
		}
		

		@Override
		public int compare(Object lhs, Object rhs) {
			return compareDates((String)lhs,(String)rhs);
		}
	
}

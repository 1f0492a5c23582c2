/*
 * An immutable index run whose last index is derived as first + count - 1, so first 3 with count 4
 * contains 3 through 6.
 */
package unnamed;

/**
 * A run of wheel item indexes: count items starting at first.
 */
public class ItemsRange {
	private int first;
	private int count;

	/**
	 * The empty range, which contains no index.
	 */
	public ItemsRange() {
		this(0, 0);
	}

	public ItemsRange(int first, int count) {
		this.first = first;
		this.count = count;
	}

	public int getFirst() {
		return first;
	}

	public int getLast() {
		return getFirst() + getCount() - 1;
	}

	public int getCount() {
		return count;
	}

	/**
	 * With a count of 0 or less, the last index falls below first, so no index is contained.
	 */
	public boolean contains(int index) {
		return index >= getFirst() && index <= getLast();
	}
}

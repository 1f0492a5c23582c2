/*
 * Keeps per-item layout data, with optional per-column margins stored lazily in one array. For
 * column offset col, index col*2 holds the margin above and col*2+1 the margin below. For example,
 * span 2 gives [above0, below0, above1, below1]. The array is sized from span when the first
 * nonzero margin is set.
 */
package unnamed;

/**
 * Information about a laid-out item in the grid.
 */
public final class LayoutRecord {
    public long itemId = -1;
    public int column;
    public int height;
    public int span;
    private int[] margins;
    
    private LayoutRecord() { }
    
    /**
     * The size is taken from span at creation time, so span should be set before any nonzero
     * margin.
     */
    private final void ensureMargins() {
        if (margins == null) {
            margins = new int[span * 2];
        }
    }
    
    /**
     * Returns 0 until some margin has been set.
     */
    public final int getMarginAbove(int col) {
        return margins == null ? 0 : margins[col * 2];
    }
    
    public final void setMarginAbove(int col, int margin) {
        // Setting 0 while no array exists does nothing, because the getters already report 0.
        if (margins != null || margin != 0) {
            ensureMargins();
            margins[col * 2] = margin;
        }
    }
    
    public final int getMarginBelow(int col) {
        return margins == null ? 0 : margins[col * 2 + 1];
    }
    
    public final void setMarginBelow(int col, int margin) {
        if (margins != null || margin != 0) {
            ensureMargins();
            margins[col * 2 + 1] = margin;
        }
    }
    
    @Override
    public String toString() {
        String result = "LayoutRecord{" +
                "c=" + column +
                ", id=" + itemId +
                " h=" + height +
                " s=" + span;
        if (margins != null) {
            result += " margins[above, below](";
            // Each pass prints one column's above and below margins as a pair.
            for (int i = 0; i < margins.length; i += 2) {
                result += "[" + margins[i] + ", " + margins[i + 1] + "]";
            }
            result += ")";
        }
        return result + "}";
    }

	public LayoutRecord(LayoutRecord layoutRecord) {
		this();
	}
}

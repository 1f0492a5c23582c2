package unnamed;

public interface OnCalendarDateChangedListener {

	/**
	 * Receives the row and column of a clicked cell.
	 */
	public void onCellClick(int row,int col);
	
}

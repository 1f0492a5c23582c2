/*
 * Callback that receives the clicked calendar cell's row, its column and the date string stored
 * for that cell.
 */
package unnamed;

public interface OnCalendarClickListener {
		
    public void onCellSelected(int row, int cell, String choice_date); 
		 
}

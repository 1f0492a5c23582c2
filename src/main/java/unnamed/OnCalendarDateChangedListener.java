package unnamed;

public interface OnCalendarDateChangedListener {

	/**
	 * Receives the year and the month (1 to 12) the calendar now shows.
	 */
	public void onMonthChanged(int year,int month);
	
}

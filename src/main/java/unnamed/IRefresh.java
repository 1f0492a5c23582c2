/*
 * Declares one no-argument method, refresh, for the page to implement.
 */
package unnamed;

/**
 * A page MainActivity refreshes when it is shown again (QuanziFragment, through
 * setStatsController).
 */
public interface IRefresh {
	void refresh();
}

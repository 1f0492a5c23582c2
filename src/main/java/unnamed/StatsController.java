/*
 * Adds one hook, onThemeChanged, to the refresh contract of IRefresh.
 */
package unnamed;

/**
 * A refreshable page that also follows the skin (AchieveFragment).
 */
public interface StatsController extends IRefresh {
	void onThemeChanged();
}

/*
 * Single-method contract; refresh takes no arguments and reports nothing back.
 */
package unnamed;

/**
 * The personal page: MainActivity reloads it when the tab is picked again after more than 30 s.
 */
public interface PersonalRefreshable {
	void refresh();
}

/*
 * Stateless callback contract; onPageSelected receives the index of the newly selected page.
 */
package unnamed;

/**
 * LazyViewPager的页面变化回调：滚动中的位置、选中的新页和滚动状态
 * （0 静止，1 拖动，2 自动滚到位）。
 */
public interface PageChangeListener {

	void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

	void onPageSelected(int position);

	void onPageScrollStateChanged(int state);
}

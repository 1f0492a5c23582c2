/*
 * Runnable that reloads the personal fragment's data by calling loadData when it runs, e.g. when
 * posted to a Handler.
 */
package unnamed;

import com.example.kulangxiaoyu.fragment.PersonalFragment;

public class PersonalRefreshTask implements Runnable {
	final PersonalFragment fragment;

	public PersonalRefreshTask(PersonalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		PersonalFragment.loadData(fragment);
	}

}

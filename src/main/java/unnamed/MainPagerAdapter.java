/*
 * Supplies the main view pager with a new fragment for each requested position and records the
 * latest one in activity.currentFragment. ModeCheckedListener2 assigns currentPage the values 0,
 * 1, 2, 4 and 8, which all appear as cases in this switch.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.example.kulangxiaoyu.activity.MainActivity;
import com.example.kulangxiaoyu.fragment.AthleticsFragment;
import com.example.kulangxiaoyu.fragment.CommunityFragment;
import com.example.kulangxiaoyu.fragment.PersonalFragment;
import com.example.kulangxiaoyu.fragment.QuanziFragment;
import com.example.kulangxiaoyu.fragment.SportAnalysisFragment;
import com.example.kulangxiaoyu.fragment.SportFragment;
import com.example.kulangxiaoyu.fragment.TrainingFragment;
import com.example.kulangxiaoyu.fragment.TrainingFragmentNew;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    final MainActivity activity;

    public MainPagerAdapter(MainActivity person, FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        activity = person;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
        // With a count of 8 the pager asks only for positions 0 to 7, and position 6 reaches
        // default.
        return 8;
    }

    @Override
    public Fragment getItem(int position) {
        // An unlisted position gets a new empty fragment.
        switch (position) {
            case 0:
                // Every call builds a new instance and overwrites currentFragment. It therefore
                // holds the page created most recently, which is not always the page on screen.
                activity.currentFragment = new SportFragment();
                break;
            case 1:
                activity.currentFragment = new QuanziFragment();
                break;
            case 2:
                activity.currentFragment = new AthleticsFragment();
                // Position 2 also stores the athletics fragment; ShakeActionListener calls
                // startShare on it when a shake happens on page 2.
                MainActivity.setAthleticsFragment(activity, (AthleticsFragment) activity.currentFragment);
                break;
            case 3:
                activity.currentFragment = new CommunityFragment();
                break;
            case 4:
                activity.currentFragment = new PersonalFragment();
                break;
            case 5:
                activity.currentFragment = new TrainingFragment();
                break;
            case 7: //运动分析
                activity.currentFragment = new SportAnalysisFragment();
                break;
            case 8:
                activity.currentFragment = new TrainingFragmentNew();
                break;
            default:
                activity.currentFragment = new Fragment();
        }
        return activity.currentFragment;
    }
}

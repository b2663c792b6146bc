/*
 * Supplies a FragmentPagerAdapter from a plain list that callers fill through addFragment. getItem
 * and getCount read that list directly, and getPageTitle looks up each fragment's title resource
 * through the application singleton. The list is the only state, and titles depend on every added
 * fragment being a BaseFragment.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixdavel.android.app.IxdavelApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The login tabs, in the order they were added; each tab is titled with its fragment's title.
 */
public class LoginPagerAdapter extends FragmentPagerAdapter {

    /**
     * A fragment's position in this list is its tab index; nothing here removes or reorders
     * entries.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    public LoginPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * The pager is not notified here, so fragments should be added before the adapter is attached.
     */
    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Casts to BaseFragment on each call, so any other Fragment type throws ClassCastException
        // when its title is requested.
        return IxdavelApp.getInstance().getString(((BaseFragment) fragments.get(position)).getTitleRes());
    }
}

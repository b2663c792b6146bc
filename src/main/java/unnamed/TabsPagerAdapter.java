package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages over the main screen's tab fragments, in list order. A state adapter, so a rebuilt tab
 * list never gets back a fragment of another class from the fragment manager.
 */
public class TabsPagerAdapter extends FragmentStatePagerAdapter {

    private final List<BaseFragment> fragments = new ArrayList<>();

    public TabsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public List<BaseFragment> getFragments() {
        return fragments;
    }

    @Override
    public BaseFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * The tab's index in the list, which selectTab hands to the bottom bar.
     */
    @Override
    public int getItemPosition(Object fragment) {
        return fragments.indexOf(fragment);
    }
}

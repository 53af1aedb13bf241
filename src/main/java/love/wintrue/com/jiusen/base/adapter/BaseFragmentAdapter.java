/*
 * Feeds a ViewPager from a fixed list of fragments, where page n is the fragment at index n.
 */
package love.wintrue.com.jiusen.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments in list order; the pages stay alive.
 */
public class BaseFragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private List<T> mFragments;

    /**
     * The list is kept, not copied, so changes to it show only after notifyDataSetChanged.
     */
    public BaseFragmentAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mFragments == null ? 0 : mFragments.size();
    }
}

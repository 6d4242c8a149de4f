/*
 * Supplies pages to a ViewPager from fragments registered in order through addFragment, each
 * paired with a tab title. The page count, the fragment and the title for a position all come from
 * two parallel lists indexed the same way.
 */
package com.elvebex.universalremote.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ViewPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private final ArrayList<String> mFragmentTitleList = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(fragmentManager, "manager");
    }

    /**
     * The fragment and its title are appended together, so both lists stay the same length and
     * position i maps to the i-th fragment and i-th title. No change notification is sent here.
     */
    public final void addFragment(Fragment fragment, String str) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(str, "title");
        this.mFragmentList.add(fragment);
        this.mFragmentTitleList.add(str);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = mFragmentList.get(i);
        Intrinsics.checkNotNullExpressionValue(fragment, "get(...)");
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // A position beyond the pages added so far throws IndexOutOfBoundsException from the
        // ArrayList.
        return mFragmentTitleList.get(i);
    }
}

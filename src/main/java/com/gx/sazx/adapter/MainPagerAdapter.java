/*
 * Serves a fixed list of fragments to a ViewPager: page i is the fragment at index i, and the page
 * count is the list size.
 */
package com.gx.sazx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One pager page per fragment of the list, in list order.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the caller's own instance; FragmentPagerAdapter asks for a position only when
        // it needs a fragment there.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

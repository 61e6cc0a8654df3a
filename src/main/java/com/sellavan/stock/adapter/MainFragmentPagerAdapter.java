/*
 * Serves a list of ready-made fragment instances to a ViewPager, one page per list entry.
 */
package com.sellavan.stock.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 页面 i 就是 fragments.get(i)
 */
public class MainFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MainFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept by reference, not copied, so later changes show only after
        // notifyDataSetChanged, and FragmentPagerAdapter reuses fragments already attached for a
        // position.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

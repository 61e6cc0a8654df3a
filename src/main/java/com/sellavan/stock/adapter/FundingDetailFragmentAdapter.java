/*
 * Feeds a ViewPager with funding-detail pages: the titles array sets both the page count and the
 * tab labels, and each page's fragment depends only on its index.
 */
package com.sellavan.stock.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sellavan.stock.view.fragment.FundingDetailFragment;

/**
 * 资金明细，每个标题一页
 */
public class FundingDetailFragmentAdapter extends FragmentPagerAdapter {
    private String[] titles;

    public FundingDetailFragmentAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position, so a
        // new instance is built only for a page that has none yet.
        return FundingDetailFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

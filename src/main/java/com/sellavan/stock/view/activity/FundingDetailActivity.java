/*
 * Shows funding details as swipeable pages under a styled tab strip. setupData fills in the title
 * bar and builds the pager adapter from a string-array resource of titles. It then links the
 * TabPageIndicator to the pager and styles it with theme colours and converted sizes. A tap on the
 * back arrow ends the activity.
 */
package com.sellavan.stock.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sellavan.stock.R;
import com.sellavan.stock.adapter.FundingDetailFragmentAdapter;
import com.sellavan.stock.base.activity.BaseActivity;
import com.sellavan.stock.util.ScreenUtils;
import com.sellavan.stock.widget.TabPageIndicator;

public class FundingDetailActivity extends BaseActivity {


    @Bind(R.id.tab_page_indicator)
    TabPageIndicator mTabPageIndicator;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    @Bind(R.id.ivLeft_title_bar)
    ImageView mIvLeftTitleBar;
    @Bind(R.id.tvTitle_title_bar)
    TextView mTvTitleTitleBar;


    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_funding_detail);
    }

    @Override
    protected void setupData() {

        mIvLeftTitleBar.setVisibility(View.VISIBLE);
        mTvTitleTitleBar.setText(getString(R.string.funding_details));

        String[] titles = getResources().getStringArray(R.array.money_detail_titles);
        // The titles are read from a resource array and handed to the adapter together with the
        // support FragmentManager; the activity keeps no copy of them.
        mViewPager.setAdapter(new FundingDetailFragmentAdapter(getSupportFragmentManager(), titles));

        mTabPageIndicator.setViewPager(mViewPager);
                mTabPageIndicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        mTabPageIndicator.setIndicatorColor(this.getResources().getColor(R.color.colorPrimary));
        // The height of 2 and the text size of 16 go through ScreenUtils' dip2px and sp2px before
        // they reach the indicator.
        mTabPageIndicator.setIndicatorHeight(ScreenUtils.dip2px(this.getApplicationContext(), 2));
        mTabPageIndicator.setTextColor(this.getResources().getColor(R.color.text_color_light));
        mTabPageIndicator.setTextColorSelected(this.getResources().getColor(R.color.colorPrimary));
        mTabPageIndicator.setTextSize(ScreenUtils.sp2px(this.getApplicationContext(),16));

    }

    /**
     * The view binder attaches this to the back arrow. It takes no View argument because only that
     * one click is routed here.
     */
    @OnClick(R.id.ivLeft_title_bar)
    public void onClick() {
        finish();
    }
}

/*
 * Builds one TextView tab per adapter page inside a horizontal LinearLayout and draws an underline
 * that slides between tabs as the ViewPager scrolls. The tabs are built once, inside setViewPager,
 * so the pager needs its adapter before that call. The page-change listener stores the scroll
 * position for the underline and the selected page for the text colours, and each setter reapplies
 * the styles through updateTabStyles.
 */
package com.sellavan.stock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tab strip for a ViewPager: one tab per page title, with an underline under the selected tab.
 */
public class TabPageIndicator extends HorizontalScrollView {

    /**
     * The only mode; any other value, including the initial null, gives wrap-content tabs that
     * scroll sideways.
     */
    public enum IndicatorMode {
        /** 所有标签平分宽度 */
        MODE_WEIGHT_NOEXPAND_SAME
    }

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    private final int mTabPadding;

    private ViewPager mViewPager;
    private IndicatorMode mIndicatorMode;
    private int mIndicatorHeight;
    private int mTextColor = Color.GRAY;
    private int mTextColorSelected = Color.BLACK;
    private int mTextSize;
    /**
     * mCurrentPosition and mPositionOffset follow the finger during a swipe and drive the
     * underline; mSelectedPosition changes only when a page is selected and drives the text
     * colours.
     */
    private int mCurrentPosition;
    private int mSelectedPosition;
    private float mPositionOffset;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        // A HorizontalScrollView takes only one direct child, so every tab goes into this
        // container.
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorHeight = dp(2);
        mTabPadding = dp(12);
        mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());
        mIndicatorPaint.setColor(Color.BLACK);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Starts from the pager's current page so the underline and colours are right before any
        // scroll event arrives.
        mCurrentPosition = viewPager.getCurrentItem();
        mSelectedPosition = mCurrentPosition;
        mPositionOffset = 0;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the left page of the pair on screen, and positionOffset runs from 0
                // to 1 toward the next page.
                mCurrentPosition = position;
                mPositionOffset = positionOffset;
                scrollToTab(position);
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                mSelectedPosition = position;
                // Text colours switch only here, once per selected page, while the underline moves
                // smoothly in dispatchDraw.
                updateTabStyles();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        buildTabs();
    }

    public void setIndicatorMode(IndicatorMode mode) {
        mIndicatorMode = mode;
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorHeight(int px) {
        mIndicatorHeight = px;
        invalidate();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        updateTabStyles();
    }

    public void setTextColorSelected(int color) {
        mTextColorSelected = color;
        updateTabStyles();
    }

    public void setTextSize(int px) {
        mTextSize = px;
        updateTabStyles();
    }

    private void buildTabs() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click only changes the pager's page; the listener callbacks then move the
                    // underline and the colours.
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab);
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        boolean same = mIndicatorMode == IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME;
        // fillViewport stretches the container to the scroll view's width so the weights below can
        // share it; e.g. three tabs on a 900px strip get 300px each.
        setFillViewport(same);
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setLayoutParams(same
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
            // mTextSize is already in pixels, so PX units stop TextView from scaling it again.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tab.setTextColor(i == mSelectedPosition ? mTextColorSelected : mTextColor);
        }
        invalidate();
    }

    private void scrollToTab(int position) {
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            int offset = (int) (mPositionOffset * tab.getWidth());
            // Keeps the tab centred, shifted by the fraction already scrolled; e.g. tab left 300,
            // width 200, strip 600 and offset 0.5 give scrollTo(300 + 100 - 200, 0) = 200.
            scrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // getChildAt returns null for an index out of range, e.g. when no tabs were built, and
        // then nothing is drawn.
        View tab = mTabsContainer.getChildAt(mCurrentPosition);
        if (tab == null || mIndicatorHeight <= 0) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        if (next != null && mPositionOffset > 0f) {
            // Moves each edge toward the next tab's edge by the same fraction; e.g. tab 0 at
            // 0..200, tab 1 at 200..350 and offset 0.5 give an underline from 100 to 275.
            left += (next.getLeft() - left) * mPositionOffset;
            right += (next.getRight() - right) * mPositionOffset;
        }
        // Tab bounds are relative to the container, so its left edge is added to get the scroll
        // view's content coordinates, in which the underline scrolls along with the tabs.
        float base = mTabsContainer.getLeft();
        canvas.drawRect(base + left, getHeight() - mIndicatorHeight, base + right, getHeight(),
                mIndicatorPaint);
    }

    private int dp(float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()) + 0.5f);
    }
}

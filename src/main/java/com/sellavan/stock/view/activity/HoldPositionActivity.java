/*
 * Shows two pages, open positions and settlement, in a ViewPager kept in step with a two-button
 * tab group. A title-bar menu switches both pages between real and simulated trading. setupData
 * creates the two fragments in page order and gives them to the pager. onCheckedChanged and
 * onPageSelected keep the tab, the page and the underline images in agreement, whichever side
 * moves. The rotate arrow opens a full-screen popup that initPopupWindow builds lazily, and its
 * two entries come back through onClick, which retitles the screen, turns the arrow back and, on a
 * real change, passes the new trade type to both fragments.
 */
package com.sellavan.stock.view.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sellavan.stock.R;
import com.sellavan.stock.adapter.MainFragmentPagerAdapter;
import com.sellavan.stock.base.activity.BaseActivity;
import com.sellavan.stock.view.fragment.HoldPositionFragment;
import com.sellavan.stock.view.fragment.SettlementFragment;

import java.util.ArrayList;
import java.util.List;

public class HoldPositionActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    public static final String holdPositionFragmentTag = "holdPositionFragment";
    public static final String settlementFragmentTag = "settlementFragment";
    private FragmentManager fragmentManager;
    /**
     * Page order matters: index 0 is the positions fragment and index 1 the settlement fragment,
     * and both tab switching and page switching assume this.
     */
    private List<Fragment> allFragment = new ArrayList<>();
    private HoldPositionFragment holdPositionFragment;
    private SettlementFragment settlementFragment;

    /**
     * These codes are sent to both fragments through changeTradeType and kept in currentTrade so
     * that picking the current type again changes nothing.
     */
    private static final int REAL_TRADE = 0;
    private static final int SIMULATED_TRADE = 1;
    /**
     * The trade type this screen shows; each new screen starts on real trading, as its fresh
     * fragments do.
     */
    private int currentTrade = REAL_TRADE;

    @Bind(R.id.ivLeft_title_bar)
    ImageView ivLeftTitleBar;
    @Bind(R.id.tvTitle_title_bar)
    TextView tvTitleTitleBar;
    @Bind(R.id.iv_rotate_bar)
    ImageView ivRotateBar;
    @Bind(R.id.tvRight_title_bar)
    TextView tvRightTitleBar;
    @Bind(R.id.rb_hold_position_activity_hold_position)
    RadioButton rbHoldPositionActivityHoldPosition;
    @Bind(R.id.rb_settlement_activity_hold_position)
    RadioButton rbSettlementActivityHoldPosition;
    @Bind(R.id.rg_tab_activity_hold_position)
    RadioGroup rgTabActivityHoldPosition;
    @Bind(R.id.img_hold_position_indicator)
    ImageView imgHoldPositionIndicator;
    @Bind(R.id.img_settlement_indicator)
    ImageView imgSettlementIndicator;
    @Bind(R.id.fl_container_activity_hold_position)
    FrameLayout flContainerActivityHoldPosition;
    @Bind(R.id.ll_hold_position)
    LinearLayout llHoldPosition;
    @Bind(R.id.view_pager_activity_hold_position)
    ViewPager viewPagerActivityHoldPosition;
    private View view_location;

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hold_position);
    }

    @Override
    protected void setupData() {
        // view_location is looked up directly instead of being bound, and its only use is as the
        // anchor the popup drops down from.
        view_location = findViewById(R.id.view_location);
        ivLeftTitleBar.setImageResource(R.drawable.icon_arrow_back);
        tvTitleTitleBar.setText("实盘期货");
        ivRotateBar.setVisibility(View.VISIBLE);

        fragmentManager = getSupportFragmentManager();
        holdPositionFragment = new HoldPositionFragment();
        settlementFragment = new SettlementFragment();
        allFragment.add(holdPositionFragment);
        allFragment.add(settlementFragment);
        MainFragmentPagerAdapter mainFragmentPagerAdapter = new MainFragmentPagerAdapter(fragmentManager, allFragment);
        viewPagerActivityHoldPosition.setAdapter(mainFragmentPagerAdapter);
        // With two pages, a limit of 2 keeps both fragments attached whichever page is visible,
        // instead of letting the pager tear down the hidden one.
        viewPagerActivityHoldPosition.setOffscreenPageLimit(2);
        imgHoldPositionIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setListener() {
        rgTabActivityHoldPosition.setOnCheckedChangeListener(this);
        viewPagerActivityHoldPosition.addOnPageChangeListener(this);
        // A view holds only one click listener, so this call and the binder's debounced listener
        // on the same arrow replace each other; either way the tap reaches onClick.
        ivRotateBar.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // For example, tapping the settlement button scrolls to page 1 and swaps the underlines.
        // onPageSelected then checks that same button, which is already checked, so both listeners
        // settle on page 1 and its underline.
        switch (checkedId) {
            case R.id.rb_hold_position_activity_hold_position:
                viewPagerActivityHoldPosition.setCurrentItem(0, true);
                imgHoldPositionIndicator.setVisibility(View.VISIBLE);
                imgSettlementIndicator.setVisibility(View.INVISIBLE);
                break;
            case R.id.rb_settlement_activity_hold_position:
                viewPagerActivityHoldPosition.setCurrentItem(1, true);
                imgHoldPositionIndicator.setVisibility(View.INVISIBLE);
                imgSettlementIndicator.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ivLeft_title_bar, R.id.iv_rotate_bar})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft_title_bar:
                finish();
                break;
            case R.id.iv_rotate_bar:
                // Opening the menu turns the arrow from 90 to 270 degrees; the two menu entries
                // and the outside-touch path each turn it back to 90.
                float rotation = ivRotateBar.getRotation();
                ObjectAnimator oaAnimator = null;
                if (rotation == 90) {
                    oaAnimator = ObjectAnimator.ofFloat(ivRotateBar, "rotation",
                            90.0f, 270.0f);
                } else if (rotation == 270) {
                    oaAnimator = ObjectAnimator.ofFloat(ivRotateBar, "rotation",
                            270.0f, 90.0f);
                }
                // While an earlier turn is still running the arrow is between the two, and that
                // turn is left to finish.
                if (oaAnimator != null) {
                    oaAnimator.setDuration(200);//设置动画执行时间为200ms
                    oaAnimator.start();//执行动画
                }

                // showPopupWindow either dismisses the existing popup or builds one, so
                // popupWindow is non-null here and is shown afresh under view_location.
                showPopupWindow();
                popupWindow.showAsDropDown(view_location, 0, 0);
                break;
            case R.id.tv_pop_real_trade: //切换到实盘交易
                tvTitleTitleBar.setText("实盘期货");
                // The popup is dismissed but kept for reuse on the next open; only the
                // outside-touch path clears the field.
                popupWindow.dismiss();
                // The animation starts explicitly from 270, so an arrow caught mid-turn jumps
                // there before turning back to 90.
                ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(ivRotateBar, "rotation",
                        270.0f, 90.0f);
                objectAnimator1.setDuration(200);//设置动画执行时间为200ms
                objectAnimator1.start();//执行动画
                //当切换到实盘交易，且当前不是在实盘交易时才做切换
                if (currentTrade != REAL_TRADE) {
                    holdPositionFragment.changeTradeType(REAL_TRADE);
                    settlementFragment.changeTradeType(REAL_TRADE);
                    currentTrade = REAL_TRADE;
                }
                break;
            case R.id.tv_pop_simulated_trade:  //切换到模拟交易
                tvTitleTitleBar.setText("模拟交易");
                popupWindow.dismiss();
                ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(ivRotateBar, "rotation",
                        270.0f, 90.0f);
                objectAnimator2.setDuration(200);//设置动画执行时间为200ms
                objectAnimator2.start();//执行动画
                // For example, with currentTrade at 0, choosing simulated calls changeTradeType(1)
                // on both fragments and sets currentTrade to 1. Choosing simulated again only
                // retitles the screen and turns the arrow.
                if (currentTrade != SIMULATED_TRADE) {
                    holdPositionFragment.changeTradeType(SIMULATED_TRADE);
                    settlementFragment.changeTradeType(SIMULATED_TRADE);
                    currentTrade = SIMULATED_TRADE;
                }
            default:
                break;
        }
    }

    /**
     * The first call creates the popup; later calls only dismiss the existing one so the caller
     * can show it again.
     */
    private void showPopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        } else {
            initPopupWindow();
        }
    }

    private PopupWindow popupWindow;

    private void initPopupWindow() {

        View popupWindow_view = getLayoutInflater().inflate(R.layout.activity_popupwindow_change_real_trade_with_simulated_trade, null, true);
        // The popup is focusable, so it takes input while open, and its root view fills the
        // screen, which lets the touch listener below see taps away from the two entries.
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.pop_window_anim_style);
        TextView tv_pop_real_trade = (TextView) popupWindow_view.findViewById(R.id.tv_pop_real_trade);
        TextView tv_pop_simulated_trade = (TextView) popupWindow_view.findViewById(R.id.tv_pop_simulated_trade);
        // Both entries report to this activity's onClick, where their ids select the real or the
        // simulated case.
        tv_pop_real_trade.setOnClickListener(this);
        tv_pop_simulated_trade.setOnClickListener(this);
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touches the two entries do not consume land here. This closes the popup, drops
                // it so the next open rebuilds it, and turns the arrow back to 90.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    ObjectAnimator oaAnimator = ObjectAnimator.ofFloat(ivRotateBar, "rotation",
                            270.0f, 90.0f);
                    oaAnimator.setDuration(200);//设置动画执行时间为200ms
                    oaAnimator.start();//执行动画
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });
    }


    /**
     * ViewPager.OnPageChangeListener requires this method; the screen does not use scroll progress
     * or scroll state.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // This mirrors onCheckedChanged for swipes: the page index picks the radio button and the
        // underline, in the same 0 and 1 order as allFragment.
        switch (position) {
            case 0:
                rgTabActivityHoldPosition.check(R.id.rb_hold_position_activity_hold_position);
                imgHoldPositionIndicator.setVisibility(View.VISIBLE);
                imgSettlementIndicator.setVisibility(View.INVISIBLE);
                break;
            case 1:
                rgTabActivityHoldPosition.check(R.id.rb_settlement_activity_hold_position);
                imgHoldPositionIndicator.setVisibility(View.INVISIBLE);
                imgSettlementIndicator.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}

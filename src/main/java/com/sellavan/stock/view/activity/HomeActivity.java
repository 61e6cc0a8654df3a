/*
 * Shows three pages (home, trade, mine) in a ViewPager and keeps the bottom RadioGroup in step
 * with it. Checking a tab moves the pager, and selecting a page checks the matching tab, which
 * runs the tab's side effects again. The fragment list built in setupData fixes the page indices
 * 0, 1 and 2 that onCheckedChanged, onPageSelected and doReceived all rely on. onResume replays
 * the current tab check. A back press only exits the app when it comes within three seconds of the
 * previous one.
 */
package com.sellavan.stock.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.sellavan.stock.R;
import com.sellavan.stock.adapter.MainFragmentPagerAdapter;
import com.sellavan.stock.base.activity.BaseActivity;
import com.sellavan.stock.util.ActivityUtil;
import com.sellavan.stock.view.fragment.HomeFragment;
import com.sellavan.stock.view.fragment.MineFragment;
import com.sellavan.stock.view.fragment.TradeFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 首页
 */

public class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    /**
     * Bound fields are package-private or public so the view binder in this package can assign
     * them; making one private would break binding.
     */
    @Bind(R.id.fl_container_activity_main)
    FrameLayout flContainerActivityMain;
    @Bind(R.id.main_view_pager)
    ViewPager mainViewPager;
    @Bind(R.id.tv_me_activity_main)
    TextView tvMeActivityMain;
    @Bind(R.id.tv_me_dot_activity_main)
    TextView tvMeDotActivityMain;
    @Bind(R.id.rl_me_dot_activity_main)
    RelativeLayout rlMeDotActivityMain;
    @Bind(R.id.rb_home_activity_main)
    RadioButton rbHomeActivityMain;
    @Bind(R.id.rb_stock_operation_activity_main)
    public RadioButton rbStockOperationActivityMain;
    @Bind(R.id.rb_mine_activity_main)
    RadioButton rbMineActivityMain;
    @Bind(R.id.rg_tab_activity_main)
    RadioGroup rgTabActivityMain;
    /**
     * The home and trade fragments are kept as fields because onCheckedChanged calls into them;
     * the mine fragment lives only in the list.
     */
    private HomeFragment homeFragment;
    private TradeFragment mTradeFragment;
    private FragmentManager mFragmentManager;
    /**
     * Insertion order in setupData is the page index: 0 home, 1 trade, 2 mine.
     */
    private List<Fragment> allFragment = new ArrayList<>();
    /**
     * True from the first back press until the scheduled reset three seconds later.
     */
    private boolean isExit = false;

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void setupData() {
        // Uses mainViewPager and rgTabActivityMain, so the views must already be bound when this
        // runs.
        mFragmentManager = getSupportFragmentManager();

        homeFragment = new HomeFragment();
        mTradeFragment = new TradeFragment();
        MineFragment mineFragment = new MineFragment();

        allFragment.add(homeFragment);
        allFragment.add(mTradeFragment);
        allFragment.add(mineFragment);

        MainFragmentPagerAdapter mainFragmentPagerAdapter = new MainFragmentPagerAdapter(mFragmentManager, allFragment);
        mainViewPager.setAdapter(mainFragmentPagerAdapter);
        // With three pages and a limit of 2, every other page is within two positions of the
        // current one, so all three fragments stay alive once created.
        mainViewPager.setOffscreenPageLimit(2);

        rgTabActivityMain.setOnCheckedChangeListener(this);

        mainViewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initRequest() {
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Cleared first so that the trade fragment's flag is true only while its tab is the
        // checked one, for example false again after moving to the mine tab.
        mTradeFragment.setChecked(false);
        // i is the checked button id; RadioGroup reports -1 when nothing is checked, which matches
        // no case, so only the flag reset above takes effect.
        switch (i) {
            case R.id.rb_home_activity_main:

                // Runs each time the home tab is checked, including every onResume while the home
                // tab is checked.
                homeFragment.requestTcp();
                mainViewPager.setCurrentItem(0, true);
                break;
            case R.id.rb_stock_operation_activity_main:
                mTradeFragment.setChecked(true);
                mainViewPager.setCurrentItem(1, true);
                break;
            case R.id.rb_mine_activity_main:
                mainViewPager.setCurrentItem(2, true);
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // A swipe reaches onCheckedChanged through check(), so swiping to a page runs the same
        // side effects as tapping its tab, such as requestTcp for page 0.
        switch (i) {
            case 0:
                rgTabActivityMain.check(R.id.rb_home_activity_main);
                break;
            case 1:
                rgTabActivityMain.check(R.id.rb_stock_operation_activity_main);
                break;
            case 2:
                rgTabActivityMain.check(R.id.rb_mine_activity_main);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void doReceived(Context context, Intent intent) {
        // Both jumps skip the animation; any other action is ignored. The page change then checks
        // the matching tab through onPageSelected.
        String action = intent.getAction();
        if ("com.sellavan.stock.ACTION_GO_REAL_FUTURES".equals(action)) {
            mainViewPager.setCurrentItem(1, false);
        } else if ("com.sellavan.stock.ACTION_REGISTER_SUCCESS_TO_HOME".equals(action)) {
            mainViewPager.setCurrentItem(0, false);
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        //监听返回键
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            //已按过一次则退出
            if (isExit) {
                // Second press while isExit is still true.
                ActivityUtil.getInstance().AppExit();
            } else {
                //提示退出
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                // Set before the reset is scheduled, so a press within 3000 ms sees true and
                // exits.
                isExit = true;
                //如果3秒以内再按一次，就会退出
                ScheduledExecutorService exec = Executors.newScheduledThreadPool(1);
                // TimerTask serves only as a Runnable here; run executes on the pool's thread
                // after 3000 ms.
                exec.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 3000, TimeUnit.MILLISECONDS);
                // The scheduled reset still runs; the pool then ends.
                exec.shutdown();
            }
            // The back key is consumed in both cases, so the default handling never finishes the
            // activity.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the checked tab so its side effect repeats on each return to the screen; with
        // no tab checked the id is -1 and only the trade flag is cleared.
        onCheckedChanged(rgTabActivityMain, rgTabActivityMain.getCheckedRadioButtonId());
    }
}

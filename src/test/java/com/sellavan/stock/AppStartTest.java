/*
 * Starts the app from its splash screen under Robolectric, lets the splash countdown run out on
 * the main looper, and checks the home screen the splash opened: a three-page pager, the home tab
 * checked first, and the mine tab moving the pager to its last page.
 */
package com.sellavan.stock;

import static com.sellavan.stock.AppDriver.next;
import static com.sellavan.stock.AppDriver.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.sellavan.stock.view.activity.HomeActivity;
import com.sellavan.stock.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashCountsDownToHomeWithThreeTabs() throws Exception {
        AppDriver.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash must have finished and started the home screen before the checks below, so
        // six seconds of looper and real time are pumped first.
        pump(6000);
        assertTrue(splash.isFinishing());
        HomeActivity home = next(splash, HomeActivity.class);
        ViewPager pager = (ViewPager) home.findViewById(R.id.main_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        RadioGroup tabs = (RadioGroup) home.findViewById(R.id.rg_tab_activity_main);
        assertEquals(R.id.rb_home_activity_main, tabs.getCheckedRadioButtonId());
        home.findViewById(R.id.rb_mine_activity_main).performClick();
        // Page index 2 is the third of the adapter's three pages, the one the mine tab selects.
        pump(500);
        assertEquals(2, pager.getCurrentItem());
    }
}

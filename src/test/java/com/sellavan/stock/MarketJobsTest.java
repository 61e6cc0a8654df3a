package com.sellavan.stock;

import static com.sellavan.stock.AppDriver.next;
import static com.sellavan.stock.AppDriver.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sellavan.stock.bean.ContractBean;
import com.sellavan.stock.dao.DataBaseUtil;
import com.sellavan.stock.dao.T_MarketData;
import com.sellavan.stock.network.TCPRequestProcessor;
import com.sellavan.stock.protocol.SocketResponseListener;
import com.sellavan.stock.util.CommonSPUtil;
import com.sellavan.stock.util.StringUtil;
import com.sellavan.stock.util.UserSPUtil;
import com.sellavan.stock.view.activity.ContractDetailActivity;
import com.sellavan.stock.view.activity.CreateOrderActivity;
import com.sellavan.stock.view.activity.HoldPositionActivity;
import com.sellavan.stock.view.activity.HomeActivity;
import com.sellavan.stock.view.activity.MessageListActivity;
import com.sellavan.stock.view.activity.SimulatedTradeActivity;
import com.sellavan.stock.view.activity.SplashActivity;
import com.sellavan.stock.view.activity.WebViewHelpActivity;
import com.sellavan.stock.view.customview.ContractChatView;
import com.sellavan.stock.view.customview.KLineMinuteCandleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalTime;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The market jobs 1-7 driven as a user would, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {

    /** Job 1: the splash stores the contracts and the start picture, ignores back, tap skips. */
    @Test
    public void splashStoresContractsAndStartImageThenTapGoesHome() throws Exception {
        AppDriver.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final CommonSPUtil sp = CommonSPUtil.getInstance(splash);
        // A stored start picture name is the signal that the splash's downloads were saved; until
        // gives up after 50 rounds of 100 ms and the asserts below then fail.
        until(() -> sp.getStartPageName() != null);
        // onKeyDown returning false and the activity still running together show that back neither
        // is consumed nor closes the splash.
        assertFalse(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());
        // The stored instruments are text, so finding one contract's field in it is enough to show
        // the contract list was saved.
        assertTrue(UserSPUtil.getInstance(splash).getInstruments().contains("\"InstrumentId\":\"ag1906\""));
        assertEquals("新用户开户有礼", sp.getActivityTitle());
        assertEquals("start.png", sp.getStartPageName());

        // The tap is checked without any pumping: the splash must finish at once, and the next
        // started activity must be the home screen.
        splash.findViewById(R.id.splash_ring).performClick();
        assertTrue(splash.isFinishing());
        next(splash, HomeActivity.class);

        // the next start shows the stored picture
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A second splash built after the first one stored the picture must use it as a
        // BitmapDrawable background.
        assertTrue(again.findViewById(R.id.img_bg_activity_splash).getBackground() instanceof BitmapDrawable);
    }

    /** Job 2: banner, real-trade list with live prices, shortcuts. */
    @Test
    public void homeTabShowsBannerAndLiveRealTradeListAndShortcuts() throws Exception {
        AppDriver.server();
        // The feed starts listening before the home screen is built, so it also records the first
        // pushes the list could show.
        final Feed feed = Feed.listen();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final ListView list = (ListView) home.findViewById(R.id.home_real_trade_market_listView);
        // The first row's price is cut to its first line and compared with the last pushed CL1906
        // price in four-dot form; this holds only once a live push has reached that row, not with
        // the list's first values.
        assertTrue("no live price", until(() -> list.getChildCount() == 3 && homePrice(list).equals(feed.latest("CL1906", true))));
        assertEquals("美原油", text(list.getChildAt(0), R.id.tv_title_real_trade));
        ViewGroup banner = (ViewGroup) home.findViewById(R.id.convenient_banner_home_fragment);
        // The banner's first child is its ViewPager, whose adapter must hold three pages.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());

        pages.getChildAt(0).performClick();
        // Robolectric records the started intent without opening the screen, so the web page is
        // built from that intent below.
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewHelpActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith("http://127.0.0.1:10001/page/"));
        WebViewHelpActivity page = Robolectric.buildActivity(WebViewHelpActivity.class, web).setup().get();
        // Any one of the three banner titles is accepted rather than one fixed title.
        assertTrue(Arrays.asList("期货入门指南", "模拟交易大赛", "邀请好友").contains(text(page, R.id.tvTitle_title_bar)));

        // the shortcuts' clicks are debounced until the looper runs
        home.findViewById(R.id.tv_simulated_trade_tab_home).performClick();
        assertEquals(SimulatedTradeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Without this pump the debounce would still block the next shortcut, no activity would
        // start, and getNextStartedActivity would return null.
        pump(100);
        home.findViewById(R.id.tv_hold_position_tab_home).performClick();
        assertEquals(HoldPositionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        pump(100);
        home.findViewById(R.id.tv_message_center_tab_home).performClick();
        assertEquals(MessageListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        pump(100);
        home.findViewById(R.id.tv_real_trade_tab_home).performClick();
        pump(300);
        // The real-trade shortcut starts no activity; it moves the home pager to its second page,
        // index 1.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.main_view_pager)).getCurrentItem());
    }

    /** Job 3: trade tab lists, live quotes, stock placeholder, a row opens the detail. */
    @Test
    public void tradeTabListsContractsWithLiveQuotesAndOpensDetail() throws Exception {
        AppDriver.server();
        // The controller is kept so the test can later pause, stop and destroy this home screen.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        final HomeActivity home = controller.get();
        final Feed feed = Feed.listen();
        home.findViewById(R.id.rb_stock_operation_activity_main).performClick();
        pump(300);
        final ListView national = (ListView) home.findViewById(R.id.lv_national_futures_lists);
        // The condition needs all four national rows and the first row's last price equal to the
        // last ag1906 push in plain String.valueOf form.
        assertTrue("no live quote", until(() -> national.getChildCount() == 4
                && text(national.getChildAt(0), R.id.tv_futures_last_price).equals(feed.latest("ag1906", false))));
        assertEquals("沪银", text(national.getChildAt(0), R.id.tv_futures_name));

        home.findViewById(R.id.rb_international_fragment_trade).performClick();
        pump(300);
        // The fragment is found by tag inside the condition on each poll, so a view created after
        // the tab click is still picked up.
        assertTrue(until(() -> listIn(home.getSupportFragmentManager().findFragmentByTag("internationalFragment").getView()).getChildCount() == 3));
        ListView international = listIn(home.getSupportFragmentManager().findFragmentByTag("internationalFragment").getView());
        assertEquals("美原油", text(international.getChildAt(0), R.id.tv_futures_name));

        home.findViewById(R.id.rb_stock_fragment_trade).performClick();
        pump(300);
        View stock = home.getSupportFragmentManager().findFragmentByTag("stockFragment").getView();
        // The stock tab shows a fragment with no contract list, so looking up the list id in it
        // gives null.
        assertNull(stock.findViewById(R.id.lv_national_futures_lists));

        // Clicking row 1 must pass the second national contract, cu1906, to the detail screen as
        // the serializable extra contractBean.
        national.performItemClick(national.getChildAt(1), 1, 1);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ContractDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("cu1906", ((ContractBean) detail.getSerializableExtra("contractBean")).InstrumentId);

        // leaving stores the quotes; the next trade tab shows them from the local table at once
        double leftAt = ((ContractBean) national.getAdapter().getItem(0)).lastPrice;
        // Pausing, stopping and destroying the controller is what makes the screen leave and write
        // its quotes to the local table.
        controller.pause().stop().destroy();
        ContractBean kept = new T_MarketData(DataBaseUtil.getInstance(home)).getAll(0).get(0);
        assertEquals("沪银", kept.InstrumentName);
        // A delta of 0 requires the stored price to equal the last shown price exactly, and the
        // stored row also keeps the close time 23:30.
        assertEquals(leftAt, kept.lastPrice, 0);
        assertEquals("23:30", kept.closeTime);
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        again.findViewById(R.id.rb_stock_operation_activity_main).performClick();
        // Only tasks already due on the looper run here, with no real time passing, so the four
        // rows must come from the local table.
        shadowOf(Looper.getMainLooper()).idle();
        ListView stored = (ListView) again.findViewById(R.id.lv_national_futures_lists);
        assertEquals(4, stored.getAdapter().getCount());
        assertEquals("沪银", ((ContractBean) stored.getAdapter().getItem(0)).InstrumentName);
    }

    /** Job 4: quote panel, intraday chart, 5/15/60-minute and day candles, crosshair, positions, buy. */
    @Test
    public void contractDetailShowsLiveQuotesChartsCandlesAndBuys() throws Exception {
        AppDriver.server();
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The detail test enters through the splash and waits until instruments are stored, so the
        // screens that follow start with the contract list already saved.
        until(() -> UserSPUtil.getInstance(splash).getInstruments().length() > 0);
        splash.findViewById(R.id.splash_ring).performClick();
        final HomeActivity home = next(splash, HomeActivity.class);
        home.findViewById(R.id.rb_stock_operation_activity_main).performClick();
        pump(500);
        home.findViewById(R.id.rb_international_fragment_trade).performClick();
        pump(300);
        until(() -> listIn(home.getSupportFragmentManager().findFragmentByTag("internationalFragment").getView()).getChildCount() == 3);
        ListView international = listIn(home.getSupportFragmentManager().findFragmentByTag("internationalFragment").getView());
        international.performItemClick(international.getChildAt(0), 0, 0);
        // The feed starts listening just before the detail screen opens, so latest gives the last
        // CL1906 price pushed while that screen is up.
        final Feed feed = Feed.listen();
        final ContractDetailActivity detail = next(home, ContractDetailActivity.class);
        final ContractChatView chart = (ContractChatView) detail.findViewById(R.id.lineChatView);
        assertTrue("no live quote", until(() -> text(detail, R.id.tv_last_prcie).equals(feed.latest("CL1906", false))));
        assertEquals("美原油", text(detail, R.id.tv_contract_name));
        assertEquals("CL1906", text(detail, R.id.tv_contract_code));
        // A bean at view x 0 means the intraday chart has received at least one point.
        assertTrue("intraday chart has no points", until(() -> chart.getBeanByViewX(0) != null));

        KLineMinuteCandleView candles = (KLineMinuteCandleView) detail.findViewById(R.id.klv_kline_minute);
        // counts holds the candle count for 5, 15 and 60 minutes and for days, in the same order
        // as buttons.
        int[] counts = new int[4];
        int[] buttons = {R.id.rb_5_minute, R.id.rb_15_minute, R.id.rb_60_minute, R.id.rb_day_kline};
        for (int i = 0; i < buttons.length; i++) {
            detail.findViewById(buttons[i]).performClick();
            pump(300);
            // Each period button must show the candle view and hide the intraday chart before its
            // candles are counted.
            assertFalse(candles.isIfHide());
            assertTrue(chart.isIfHide());
            counts[i] = candles.mKLineCandleBeen.size();
        }
        // Over the same session a longer period cannot give more candles: the 5-minute count is at
        // least the 15-minute count, which is at least the 60-minute count.
        assertTrue(counts[0] >= counts[1] && counts[1] >= counts[2]);
        LocalTime now = LocalTime.now();
        // For example, at 06:03 no 5-minute candle is complete yet, so this check is skipped from
        // 06:00 through 06:07 and a zero count is allowed in that window.
        if (now.isBefore(LocalTime.of(6, 0)) || now.isAfter(LocalTime.of(6, 7))) {
            assertTrue(counts[0] > 0);   // the stand-in's session opens at 06:00: no 5-minute candle before 06:06
        }
        // The day candles come back as exactly 60 whatever the time of day.
        assertEquals(60, counts[3]);
        // The minute button shows the intraday chart again straight away, with no pumping.
        detail.findViewById(R.id.rb_minute).performClick();
        assertFalse(chart.isIfHide());

        // The cross control toggles: the first tap turns the crosshair on and the second turns it
        // off.
        detail.findViewById(R.id.iv_cross_control).performClick();
        assertTrue(candles.getShowCrossLine());
        detail.findViewById(R.id.iv_cross_control).performClick();
        assertFalse(candles.getShowCrossLine());

        detail.findViewById(R.id.tv_hold_position).performClick();
        assertEquals(HoldPositionActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The sell button passes the contract code as a plain string extra named ContractBean, not
        // as a serialized bean.
        detail.findViewById(R.id.tv_buy_decrease).performClick();
        assertEquals("CL1906", shadowOf(detail).getNextStartedActivity().getStringExtra("ContractBean"));
        detail.findViewById(R.id.tv_buy_increase).performClick();
        CreateOrderActivity order = next(detail, CreateOrderActivity.class);
        assertEquals("买入", text(order, R.id.tvTitle_title_bar));
    }

    /** Job 5: volume and stop-loss rows with "更多", current/limit price switch, ensure dialog. */
    @Test
    public void orderScreenBuildsOptionRowsSwitchesPriceAndRemindsOnEnsure() throws Exception {
        AppDriver.server();
        // The order screen is given a contract code string as its ContractBean extra, the same
        // form the detail screen's buttons pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateOrderActivity.class).putExtra("ContractBean", "ag1906");
        CreateOrderActivity order = Robolectric.buildActivity(CreateOrderActivity.class, intent).setup().get();
        final ViewGroup volumes = (ViewGroup) order.findViewById(R.id.ll_radio_group_trade_count_container);
        // The condition waits for two volume rows with four buttons in the first, built once the
        // screen's answer has arrived.
        assertTrue(until(() -> volumes.getChildCount() == 2 && ((ViewGroup) volumes.getChildAt(0)).getChildCount() == 4));
        RadioGroup firstRow = (RadioGroup) volumes.getChildAt(0);
        assertEquals("1手", ((TextView) firstRow.getChildAt(0)).getText().toString());
        // The fourth button of the first row, labelled 更多, opens the hidden second row.
        RadioButton more = (RadioButton) firstRow.getChildAt(3);
        assertEquals("更多", more.getText().toString());
        assertEquals(View.GONE, volumes.getChildAt(1).getVisibility());
        more.performClick();
        pump(100);
        assertEquals(View.VISIBLE, volumes.getChildAt(1).getVisibility());
        // After the tap the second row shows and the 更多 button's text changes to 5手.
        assertEquals("5手", more.getText().toString());
        ((RadioButton) ((RadioGroup) volumes.getChildAt(1)).getChildAt(0)).performClick();
        // Picking a button in the second row unchecks 更多, so the two RadioGroups behave as one
        // choice.
        assertFalse(more.isChecked());
        ViewGroup losses = (ViewGroup) order.findViewById(R.id.ll_radio_group_stop_loss_container);
        // The first stop-loss option of the first row reads -150.
        assertEquals("-150", ((TextView) ((ViewGroup) losses.getChildAt(0)).getChildAt(0)).getText().toString());

        RadioButton current = (RadioButton) order.findViewById(R.id.rb_current_price_activity_create_order);
        RadioButton limit = (RadioButton) order.findViewById(R.id.rb_limit_price_activity_create_order);
        EditText limitPrice = (EditText) order.findViewById(R.id.et_limited_price_activity_create_order);
        // The field takes focus before the price is set, as when a user types into it; a typed
        // limit price must then check limit and uncheck current.
        limitPrice.requestFocus();
        limitPrice.setText("3650");
        assertTrue(limit.isChecked());
        assertFalse(current.isChecked());
        // Switching back to current price must clear the limit price field.
        current.performClick();
        assertTrue(current.isChecked());
        assertFalse(limit.isChecked());
        assertEquals("", limitPrice.getText().toString());

        pump(100);
        order.findViewById(R.id.tv_tv_ensure_activity_create_order).performClick();
        // The ensure tap opens the dialog at once, so the latest dialog is read without pumping
        // and must show the low-funds reminder.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您的可用资金不足 , 请及时充值", ((TextView) dialog.findViewById(R.id.tv_trade_reminder_dialog)).getText().toString());
        // The OK button of the reminder dialog must close it.
        dialog.findViewById(R.id.tv_ok_dialog_entrust_sell_volume).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Job 6: simulated trade, the same lists in three tabs. */
    @Test
    public void simulatedTradeShowsTheListsInThreeTabs() throws Exception {
        AppDriver.server();
        SimulatedTradeActivity simulated = Robolectric.buildActivity(SimulatedTradeActivity.class).setup().get();
        final FragmentManager fm = simulated.getSupportFragmentManager();
        // The national fragment is shown first and must fill its list with four rows before any
        // tab is tapped.
        assertTrue(until(() -> listIn(fm.findFragmentByTag("nationalFragment").getView()).getChildCount() == 4));
        simulated.findViewById(R.id.rb_international_activity_simulated).performClick();
        pump(300);
        assertTrue(until(() -> listIn(fm.findFragmentByTag("internationalFragment").getView()).getChildCount() == 3));
        ListView international = listIn(fm.findFragmentByTag("internationalFragment").getView());
        // Switching tabs must hide the national fragment rather than remove it.
        assertTrue(fm.findFragmentByTag("nationalFragment").isHidden());
        simulated.findViewById(R.id.rb_stock_activity_simulated).performClick();
        pump(300);
        // The stock fragment has no contract list, so listIn returns null for it.
        assertNull(listIn(fm.findFragmentByTag("stockFragment").getView()));
        // Row 2 of the international list must open the detail with HSI1905.
        international.performItemClick(international.getChildAt(2), 2, 2);
        assertEquals("HSI1905", ((ContractBean) shadowOf(simulated).getNextStartedActivity().getSerializableExtra("contractBean")).InstrumentId);
    }

    /** Job 7: pager and tabs in step, real/simulated popup, empty positions go to the trade tab, settlement rows. */
    @Test
    public void positionsPagerTabsPopupEmptyStateAndSettlementRows() throws Exception {
        AppDriver.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The positions screen is opened from the home shortcut so this home screen can be checked
        // again at the end.
        home.findViewById(R.id.tv_hold_position_tab_home).performClick();
        HoldPositionActivity positions = next(home, HoldPositionActivity.class);
        pump(300);
        ViewPager pager = (ViewPager) positions.findViewById(R.id.view_pager_activity_hold_position);
        // Tab and pager stay in step both ways: the settlement tab moves the pager to page 1 and
        // shows the indicator, and paging back to 0 checks the positions tab and hides it.
        positions.findViewById(R.id.rb_settlement_activity_hold_position).performClick();
        pump(300);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, positions.findViewById(R.id.img_settlement_indicator).getVisibility());
        pager.setCurrentItem(0);
        pump(300);
        assertTrue(((RadioButton) positions.findViewById(R.id.rb_hold_position_activity_hold_position)).isChecked());
        assertEquals(View.INVISIBLE, positions.findViewById(R.id.img_settlement_indicator).getVisibility());

        positions.findViewById(R.id.iv_rotate_bar).performClick();
        // The popup is read as the latest one the shadow application recorded, and it must be
        // showing after the arrow tap.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Picking simulated trade must close the popup and change the title to 模拟交易.
        popup.getContentView().findViewById(R.id.tv_pop_simulated_trade).performClick();
        assertFalse(popup.isShowing());
        assertEquals("模拟交易", text(positions, R.id.tvTitle_title_bar));
        // The pump lets the arrow finish turning before it is tapped again; the last test covers
        // tapping while it still turns.
        pump(300);
        positions.findViewById(R.id.iv_rotate_bar).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_real_trade).performClick();
        assertEquals("实盘期货", text(positions, R.id.tvTitle_title_bar));

        ListView settlements = (ListView) positions.findViewById(R.id.lv_fragment_settlement);
        // The settlement list must hold four rows.
        assertEquals(4, settlements.getAdapter().getCount());
        View row = settlements.getChildAt(0);
        TextView toggle = (TextView) row.findViewById(R.id.tv_check_for_details_item_settlement);
        // The toggle text alternates between 收起 and 查看详情 while the row's detail frame switches
        // between visible and gone.
        toggle.performClick();
        assertEquals("收起", toggle.getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.fl_settlement_declaration_detail).getVisibility());
        toggle.performClick();
        assertEquals("查看详情", toggle.getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.fl_settlement_declaration_detail).getVisibility());

        // With no open positions the empty panel shows, and its button must start the home screen.
        assertEquals(View.VISIBLE, positions.findViewById(R.id.ll_fragment_hold_position).getVisibility());
        positions.findViewById(R.id.tv_create_hold_position_fragment_hold_position).performClick();
        pump(300);
        assertEquals(HomeActivity.class.getName(), shadowOf(positions).getNextStartedActivity().getComponent().getClassName());
        // After the button, the home screen built at the start must show page 1, the trade tab.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.main_view_pager)).getCurrentItem());
    }

    /** Pumps until done holds, at most 5 s; whether it holds. */
    private static boolean until(Callable<Boolean> done) throws Exception {
        // Up to 50 rounds of 100 ms make the five seconds; the final call means a condition that
        // turns true during the last pump still returns true.
        for (int i = 0; i < 50 && !done.call(); i++) {
            pump(100);
        }
        return done.call();
    }

    private static String homePrice(ListView list) {
        // An empty list gives an empty string, which matches no price; otherwise only the first
        // line of the price text is kept, so extra lines in the price view are left out of the
        // comparison.
        return list.getChildCount() == 0 ? "" : text(list.getChildAt(0), R.id.tv_current_price_real_trade).split("\n")[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Every contract-list fragment uses the same list id, so one lookup serves each tab; a
     * fragment without that list gives null.
     */
    private static ListView listIn(View fragmentView) {
        return (ListView) fragmentView.findViewById(R.id.lv_national_futures_lists);
    }

    /** Records the quotes the stand-in pushes, as another listener of the app's TCP connection. */
    static final class Feed implements SocketResponseListener {
        /**
         * A copy-on-write list lets rows be added while latest walks over them, since latest
         * iterates over a snapshot.
         */
        private final List<String> rows = new CopyOnWriteArrayList<>();

        static Feed listen() {
            Feed feed = new Feed();
            // The feed is added to the app's single TCP processor alongside the app's own
            // listeners, so it sees the same pushes the screens see.
            TCPRequestProcessor.getInstance().addListener(feed);
            return feed;
        }

        /** The last price pushed for code, as the home list (four-dot) or the other screens show it. */
        String latest(String code, boolean fourDot) {
            // Every row is scanned and the last match wins, so the newest push is used; with no
            // match it returns null, which equals no screen text and keeps until polling.
            String price = null;
            for (String row : rows) {
                String[] d = row.split(",");
                // The code is in the first comma field and matched ignoring case; the second field
                // is the last price, for example rows CL1906,62.5 then CL1906,62.75 give 62.75.
                if (d[0].equalsIgnoreCase(code)) {
                    double last = Double.parseDouble(d[1]);
                    price = fourDot ? StringUtil.getFourDotData(last) : String.valueOf(last);
                }
            }
            return price;
        }

        @Override
        public void onSocketDataReceived(String json) {
            JSONObject message = JSON.parseObject(json);
            // Only messages whose Method is 200 are recorded as quote pushes; each element of
            // their Data array holds the comma text in its d field.
            if ("200".equals(message.getString("Method"))) {
                JSONArray data = message.getJSONArray("Data");
                for (int i = 0; i < data.size(); i++) {
                    rows.add(data.getJSONObject(i).getString("d"));
                }
            }
        }

        @Override
        public boolean dumpJson(JSONObject data) {
            return false;
        }
    }

    /** Job 7: an option picked, the arrow is tapped again while it still turns back (frames paced as on a device). */
    @Test
    public void positionsArrowTappedAgainWhileItTurns() throws Exception {
        AppDriver.server();
        // Pausing the choreographer makes frames run at the paced rate of a device, so the arrow's
        // turn takes real looper time.
        ShadowChoreographer.setPaused(true);
        try {
            HoldPositionActivity positions = Robolectric.buildActivity(HoldPositionActivity.class).setup().get();
            View arrow = positions.findViewById(R.id.iv_rotate_bar);
            arrow.performClick();
            pump(300);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.tv_pop_simulated_trade).performClick();
            // Only 100 ms pass after picking an option, so the second tap lands while the arrow
            // still turns back, and the popup must still open again.
            pump(100);
            arrow.performClick();
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        } finally {
            // The choreographer is unpaused even when an assert fails, so later tests in the same
            // process get normal frames.
            ShadowChoreographer.setPaused(false);
        }
    }
}

/*
 * Drives the money screens end to end under Robolectric: bank cards, recharge, withdrawal and
 * funding details. Each test that needs an account signs in through AppDriver, builds the
 * activity, types into its fields, taps its controls, and pumps the looper so the server's answers
 * reach the screen. It then checks texts, dialogs, fragments and the activity started next. The
 * static helpers wrap those input steps so that each one also runs the main looper. Stored
 * preferences are cleared before every test, while each signing-in test uses its own phone number.
 */
package com.sellavan.stock;

import static com.sellavan.stock.AppDriver.next;
import static com.sellavan.stock.AppDriver.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sellavan.stock.bean.BankBean;
import com.sellavan.stock.bean.VerifyCode;
import com.sellavan.stock.network.HttpResponseCallBack;
import com.sellavan.stock.network.RequestUserInfo;
import com.sellavan.stock.util.UserSPUtil;
import com.sellavan.stock.util.common.SecurityUtil;
import com.sellavan.stock.view.activity.AddBankcardActivity;
import com.sellavan.stock.view.activity.BankcardActivity;
import com.sellavan.stock.view.activity.FundingDetailActivity;
import com.sellavan.stock.view.activity.ModifyTradePasswordActivity;
import com.sellavan.stock.view.activity.RechargeActivity;
import com.sellavan.stock.view.activity.WithdrawActivity;
import com.sellavan.stock.view.activity.WithdrawRequestSuccessActivity;
import com.sellavan.stock.view.fragment.FundingDetailFragment;
import com.sellavan.stock.view.fragment.RechargeAuthorizedFragment;
import com.sellavan.stock.view.fragment.RechargeNoAuthorizedFragment;
import com.zhy.http.okhttp.request.RequestCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.locks.LockSupport;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {
    /**
     * The same ID number goes into every form that asks for one; it is 18 characters long.
     */
    static final String ID_CARD = "110101199001011234";

    /** UserSPUtil keeps one application's preferences for the whole JVM: each test starts with nothing stored. */
    @Before
    public void freshInstall() {
        // Every test starts with nothing stored in the shared preferences, so no session or real
        // name carries over from an earlier test.
        UserSPUtil.getInstance(RuntimeEnvironment.getApplication()).clearAllData();
    }

    /** A tap, then the main looper runs as it does between two taps (ButterKnife's debounce). */
    static void tap(View v) {
        // performClick runs the click listener even on a disabled view, so the assertion keeps
        // tests from pressing a button the user could not press.
        assertTrue(v.isEnabled());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap: down and up on the view, as a touch screen delivers it. */
    static void touch(View v) {
        // The down and up events share one down time and come 50 ms apart at (5, 5); they are
        // dispatched directly, so touch listeners see them even on a view that cannot take focus.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText fires the field's text watchers, which is how the forms enable or disable their
     * submit buttons.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the bank picker by its row and confirms the first bank. */
    static String pickFirstBank(Activity a) {
        tap(a.findViewById(R.id.fl_register_bank));
        // The picker is a PopupWindow, found as the latest one the application showed; its
        // positive button confirms the bank at the current selection.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        tap(popup.getContentView().findViewById(R.id.tv_positive));
        assertFalse(popup.isShowing());
        return text(a, R.id.tv_register_bank);
    }

    static String dialogText(int id) {
        // Reads a text view from the latest dialog, which must exist and be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Sets the account's pay password with an SMS code. */
    static void setPayPassword(String phone) throws Exception {
        // The code requested here is read back from the server with lastCode and used to set pay
        // password "246810"; each step is pumped for 500 ms so its answer arrives.
        RequestUserInfo.getVerifyCode(phone, VerifyCode.CASH_PWD, new HttpResponseCallBack<String>() {
            @Override
            public void onResponse(String response, int id) {
            }
        });
        pump(500);
        RequestUserInfo.setPayPassword("246810", "", AppDriver.server().lastCode(phone), new HttpResponseCallBack<String>() {
            @Override
            public void onResponse(String response, int id) {
            }
        });
        pump(500);
    }

    @Test
    public void bankCardScreenAddsCardAndPrefillsRealNameAfterwards() throws Exception {
        String phone = "13830000001";
        AppDriver.signIn(phone, "abc123");
        BankcardActivity cards = Robolectric.buildActivity(BankcardActivity.class).setup().get();
        assertEquals("银行卡", text(cards, R.id.tvTitle_title_bar));
        pump(500);
        // The card info block stays hidden until the account has a card.
        assertEquals(View.GONE, cards.findViewById(R.id.fl_bankcard_info).getVisibility());
        tap(cards.findViewById(R.id.fl_add_bankcard));
        AddBankcardActivity add = next(cards, AddBankcardActivity.class);
        pump(800);
        // On a first visit the holder name can be edited, and the confirm button stays disabled
        // until the form is filled.
        assertTrue(add.findViewById(R.id.et_input_name).isEnabled());
        assertFalse(add.findViewById(R.id.tv_ensure_add_bankcard).isEnabled());
        assertEquals("工商银行", pickFirstBank(add));
        type(add, R.id.et_input_bankcard_number, "6222020200112233445");
        type(add, R.id.et_input_name, "张三丰");
        type(add, R.id.et_input_identification_number, ID_CARD);
        type(add, R.id.et_input_phone_number, phone);
        tap(add.findViewById(R.id.tv_ensure_add_bankcard));
        pump(1000);
        assertEquals("添加成功", dialogText(R.id.tv_success_msg));
        // The dialog's positive button closes the add screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        assertTrue(add.isFinishing());
        // back on the bank card screen, the added card shows, its number masked
        pump(500);
        assertEquals(View.VISIBLE, cards.findViewById(R.id.fl_bankcard_info).getVisibility());
        assertEquals("工商银行", text(cards, R.id.tv_bank_name));
        // A 19-digit number keeps its first 4 and last 4 digits, leaving 11 stars.
        assertEquals("6222***********3445", text(cards, R.id.tv_bankcard_number));

        // The card's holder is now the account's real name: a second visit fills it in, masked.
        AddBankcardActivity again = Robolectric.buildActivity(AddBankcardActivity.class).setup().get();
        pump(1000);
        // The name keeps its first and last characters; the 18-character ID keeps its first and
        // last, leaving 16 stars.
        assertEquals("张*丰", text(again, R.id.et_input_name));
        assertEquals("1****************4", text(again, R.id.et_input_identification_number));
        // Both holder fields are locked once a real name is on record.
        assertFalse(again.findViewById(R.id.et_input_name).isEnabled());
        assertFalse(again.findViewById(R.id.et_input_identification_number).isEnabled());
        // A second card goes under the same, verified holder.
        pickFirstBank(again);
        type(again, R.id.et_input_bankcard_number, "6222020200112233455");
        type(again, R.id.et_input_phone_number, phone);
        tap(again.findViewById(R.id.tv_ensure_add_bankcard));
        pump(1000);
        assertEquals("添加成功", dialogText(R.id.tv_success_msg));
    }

    @Test
    public void rechargeFormRecordsCardThenAuthorizedPageShows() throws Exception {
        String phone = "13830000002";
        AppDriver.signIn(phone, "abc123");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        pump(1000);
        Fragment form = recharge.getSupportFragmentManager().findFragmentById(R.id.fl_container_activity_recharge);
        // With no card on record, the form fragment is shown.
        assertTrue(form instanceof RechargeNoAuthorizedFragment);
        assertEquals("工商银行", pickFirstBank(recharge));
        type(recharge, R.id.et_input_amount_of_recharge, "50");
        type(recharge, R.id.et_input_bankcard_number, "6222020200112233446");
        type(recharge, R.id.et_input_name, "李四");
        type(recharge, R.id.et_input_identification_number, ID_CARD);
        type(recharge, R.id.et_input_phone_number, phone);
        // The button is enabled only after the amount and every card field have been filled in.
        assertTrue(recharge.findViewById(R.id.tv_ensure_recharge).isEnabled());
        tap(recharge.findViewById(R.id.tv_ensure_recharge));
        pump(1000);
        // Success shows no dialog, so a dialog that is showing here would mean the submit failed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        RechargeActivity again = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        pump(1000);
        Fragment page = again.getSupportFragmentManager().findFragmentById(R.id.fl_container_activity_recharge);
        // After the recharge the card is on record, so a new screen shows the authorized page,
        // with the card passed in its arguments under "bankBean".
        assertTrue(page instanceof RechargeAuthorizedFragment);
        assertEquals("6222020200112233446", ((BankBean) page.getArguments().getSerializable("bankBean")).CardNo);
    }

    @Test
    public void withdrawShowsMaskedCardUnlocksPasswordAndSubmits() throws Exception {
        String phone = "13830000003";
        AppDriver.signIn(phone, "abc123");
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        pump(1000);
        // The card row shows the not-bound text until a card is added.
        assertEquals("未绑定", text(withdraw, R.id.tv_bankcard_number));
        EditText password = (EditText) withdraw.findViewById(R.id.et_withdraw_password);
        // The password field is locked until a trade password exists; touching it opens the screen
        // that sets one.
        assertFalse(password.isFocusable());
        // The locked field opens the trade password screen; once that is set, the field unlocks.
        touch(password);
        ModifyTradePasswordActivity trade = next(withdraw, ModifyTradePasswordActivity.class);
        tap(trade.findViewById(R.id.tv_get_verify_code));
        pump(800);
        type(trade, R.id.et_input_verify_code, AppDriver.server().lastCode(phone));
        type(trade, R.id.et_input_new_trade_password, "246810");
        tap(trade.findViewById(R.id.tv_submit));
        pump(1000);
        assertTrue(trade.isFinishing());
        // Finishing the trade password screen unlocks the same field on the withdraw screen that
        // is still open.
        assertTrue(password.isFocusable());
        touch(password);
        assertTrue(password.isFocused());
        // Once unlocked, a touch focuses the field and opens no screen.
        assertNull(shadowOf(withdraw).getNextStartedActivity());

        // No card yet: the card row opens the add screen; its success broadcast refreshes this one.
        tap(withdraw.findViewById(R.id.tv_bankcard_number));
        AddBankcardActivity add = next(withdraw, AddBankcardActivity.class);
        pump(800);
        pickFirstBank(add);
        type(add, R.id.et_input_bankcard_number, "6222020200112233447");
        type(add, R.id.et_input_name, "王五");
        type(add, R.id.et_input_identification_number, ID_CARD);
        type(add, R.id.et_input_phone_number, phone);
        tap(add.findViewById(R.id.tv_ensure_add_bankcard));
        pump(1000);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        pump(1000);
        // The row shows the bank name followed by the masked number, and it is disabled once a
        // card is bound.
        assertEquals("工商银行6222***********3447", text(withdraw, R.id.tv_bankcard_number));
        assertFalse(withdraw.findViewById(R.id.tv_bankcard_number).isEnabled());

        // With money on the account, the withdrawal goes through.
        RequestUserInfo.userRecharge("6222020200112233447", "工商银行", "0000", ID_CARD, "王五", phone, "50000",
                new HttpResponseCallBack<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
        pump(500);
        type(withdraw, R.id.et_withdraw_amount, "150");
        type(withdraw, R.id.et_withdraw_password, "246810");
        assertTrue(withdraw.findViewById(R.id.tv_ensure_withdraw).isEnabled());
        tap(withdraw.findViewById(R.id.tv_ensure_withdraw));
        pump(1000);
        // next returns the activity the withdraw screen started, here the success screen.
        WithdrawRequestSuccessActivity done = next(withdraw, WithdrawRequestSuccessActivity.class);
        assertEquals("提现申请成功", text(done, R.id.tvTitle_title_bar));
    }

    @Test
    public void fundingDetailsHasFourTabsWithEmptyLabels() throws Exception {
        // This screen is opened without signing in.
        FundingDetailActivity funding = Robolectric.buildActivity(FundingDetailActivity.class).setup().get();
        pump(300);
        assertEquals("资金明细", text(funding, R.id.tvTitle_title_bar));
        // The indicator's first child holds one view for each tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) funding.findViewById(R.id.tab_page_indicator)).getChildAt(0);
        String[] titles = {"全部", "充值提款", "交易明细", "推广佣金"};
        assertEquals(4, tabs.getChildCount());
        ViewPager pager = (ViewPager) funding.findViewById(R.id.view_pager);
        // Walking from the last tab down means every tap moves to a different page; the pager
        // starts at 0, so a tap on tab 0 first would change nothing.
        for (int i = 3; i >= 0; i--) {
            TextView tab = (TextView) tabs.getChildAt(i);
            assertEquals(titles[i], tab.getText().toString());
            tap(tab);
            pump(300);
            assertEquals(i, pager.getCurrentItem());
            View page = null;
            for (Fragment f : funding.getSupportFragmentManager().getFragments()) {
                // Each page fragment carries its tab number in the "index" argument, which is how
                // its view is found.
                if (f instanceof FundingDetailFragment && f.getArguments().getInt("index") == i) {
                    page = f.getView();
                }
            }
            assertEquals(titles[i] + ":暂无记录", ((TextView) page.findViewById(R.id.tv_no_data)).getText().toString());
        }
    }

    /** Job 19: the recharge form masks the real name and ID fetched from the server and sends the real ones. */
    @Test
    public void rechargeFormKeepsRealNameFetchedFromServer() throws Exception {
        String phone = "13830000004";
        AppDriver.signIn(phone, "abc123");
        // addCard records this holder with the server before the form is opened.
        AccountJobsTest.addCard("王小明", "工商银行", "6222020200112233448", phone);
        UserSPUtil sp = UserSPUtil.getInstance(RuntimeEnvironment.getApplication());
        // A verified holder whose card is not yet authorized for recharge: the form fetches the real name.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RechargeNoAuthorizedFragment()).commit();
        pump(1000);
        assertEquals("王*明", text(host, R.id.et_input_name));
        assertEquals("1****************X", text(host, R.id.et_input_identification_number));
        // The full name and ID are stored DES-encrypted; decrypting them gives the server's
        // values, while the fields show only the masked ones.
        assertEquals("王小明", SecurityUtil.decryptDES(sp.getUserRealName()));
        assertEquals("11010519900307001X", SecurityUtil.decryptDES(sp.getIdentificationNumber()));
        pickFirstBank(host);
        type(host, R.id.et_input_amount_of_recharge, "50");
        type(host, R.id.et_input_bankcard_number, "6222020200112233448");
        type(host, R.id.et_input_phone_number, phone);
        tap(host.findViewById(R.id.tv_ensure_recharge));
        pump(1000);
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Job 19: the card list comes back while the recharge screen is in the background, or after it was left. */
    @Test
    public void rechargeListAnsweredInBackgroundShowsOnReturn() throws Exception {
        AppDriver.signIn("13830000005", "abc123");
        // The answers come 300 ms late, as on a slow network, so the screen is left before they do.
        Field client = RequestCall.class.getDeclaredField("sClient");
        client.setAccessible(true);
        OkHttpClient fast = (OkHttpClient) client.get(null);
        client.set(null, fast.newBuilder().addInterceptor(chain -> {
            LockSupport.parkNanos(300_000_000L);
            return chain.proceed(chain.request());
        }).build());
        try {
            ActivityController<RechargeActivity> screen = Robolectric.buildActivity(RechargeActivity.class).setup();
            // The screen is paused, has its state saved and is stopped before any answer can
            // arrive.
            screen.pause().saveInstanceState(new Bundle()).stop();
            // 1000 ms is well over the 300 ms delay, so the card list is answered while the screen
            // is stopped.
            pump(1000);
            screen.restart().resume();
            pump(100);
            Fragment form = screen.get().getSupportFragmentManager().findFragmentById(R.id.fl_container_activity_recharge);
            // After the restart the form fragment is in place, so the answer that came in the
            // background was not lost.
            assertTrue(form instanceof RechargeNoAuthorizedFragment);

            ActivityController<RechargeActivity> left = Robolectric.buildActivity(RechargeActivity.class).setup();
            // The title bar's left button finishes the screen, which is then destroyed before its
            // answers arrive; the pump afterwards lets them arrive late.
            tap(left.get().findViewById(R.id.ivLeft_title_bar));
            left.pause().stop().destroy();
            pump(1000);
            assertTrue(left.get().isFinishing());
        } finally {
            client.set(null, fast);
        }
    }
}

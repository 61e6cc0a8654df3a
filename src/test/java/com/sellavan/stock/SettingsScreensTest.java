/*
 * Robolectric tests of several secondary screens: the marketing page's invite code, copying,
 * sharing, SMS intent and QR dialog; the message list's pull-to-refresh, read and unread tabs,
 * detail copying and link; the web page activity; opening the portrait page; switching stop profit
 * and loss schemes; and exiting home with two back presses. clip reads the clipboard text that
 * screens copy into, and pullDown sends a synthetic drag to the refresh frame. After each action
 * pump advances the app so that delayed work and stub server replies land before the checks.
 */
package com.sellavan.stock;

import static com.sellavan.stock.AppDriver.next;
import static com.sellavan.stock.AppDriver.pump;
import static com.sellavan.stock.SettingsJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.sellavan.stock.view.activity.HomeActivity;
import com.sellavan.stock.view.activity.MarketingActivity;
import com.sellavan.stock.view.activity.MessageDetailActivity;
import com.sellavan.stock.view.activity.MessageListActivity;
import com.sellavan.stock.view.activity.ServiceAgreementActivity;
import com.sellavan.stock.view.activity.SetPortraitActivity;
import com.sellavan.stock.view.activity.UpdateStopProfitLossActivity;
import com.sellavan.stock.view.activity.UserSettingActivity;
import com.sellavan.stock.view.activity.WebViewHelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 22-24: marketing, messages, web page, set-portrait, stop profit/loss, double-back exit. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private static String clip(Context context) {
        // Reads the clipboard's text as the screens left it, for comparing with the copied value.
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    @Test
    public void marketingCopiesSharesAndShowsQrCode() throws Exception {
        AppDriver.signIn("13850000001", "pass1234");
        MarketingActivity screen = Robolectric.buildActivity(MarketingActivity.class).setup().get();
        pump(500);
        String code = text(screen, R.id.tv_my_invite_code);
        // A new user's invite code is six uppercase letters or digits, and they start with 0
        // invites and "0.00" commission.
        assertTrue(code.matches("[A-Z0-9]{6}"));
        assertEquals("0", text(screen, R.id.tv_invite_count));
        assertEquals("0.00", text(screen, R.id.tv_commission));
        screen.findViewById(R.id.tv_copy_invite_code).performClick();
        pump(50);
        assertEquals(code, clip(screen));
        // a friend registers with the copied code: the count goes up on the next visit
        AppDriver.register("13850000002", "pass1234", clip(screen));
        // The count is checked on a newly built MarketingActivity, while the first screen is kept
        // for the rest of the test.
        MarketingActivity again = Robolectric.buildActivity(MarketingActivity.class).setup().get();
        pump(500);
        assertEquals("1", text(again, R.id.tv_invite_count));

        // "Show more" reveals the extra share row and hides itself.
        screen.findViewById(R.id.tv_show_more).performClick();
        pump(400);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_show_more).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_show_more).getVisibility());

        for (int id : new int[]{R.id.tv_wechat_friends, R.id.tv_wechat_moment, R.id.tv_qq_friends, R.id.tv_sina_weibo}) {
            // The toast record is reset before each share button, so a pass cannot come from the
            // previous button's toast.
            ShadowToast.reset();
            screen.findViewById(id).performClick();
            pump(100);
            assertEquals("恭喜您分享成功", ShadowToast.getTextOfLatestToast());
        }
        screen.findViewById(R.id.tv_sms_friends).performClick();
        pump(50);
        // The SMS share starts ACTION_SENDTO with "smsto:" and no recipient; the body ends with
        // the link text.
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").endsWith("链接：[https://www.baidu.com]"));

        screen.findViewById(R.id.tv_qrcode).performClick();
        pump(50);
        // The QR dialog's image holds a generated bitmap, and its close button dismisses the
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView qr = (ImageView) dialog.findViewById(R.id.img_download_qrcode_dialog_scan_qrcode);
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
        dialog.findViewById(R.id.img_close_dialog_scan_qrcode).performClick();
        assertFalse(dialog.isShowing());
    }

    private static void pullDown(View frame) {
        // Touches down at y=20, moves in 60-pixel steps from 60 to 420 (seven moves), then lifts
        // at 420. All events share one timestamp.
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 60; y <= 420; y += 60) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 420, 0));
    }

    @Test
    public void messagesRefreshOpenCopyAndFollowLink() throws Exception {
        MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        pump(200);
        ListView list = (ListView) screen.findViewById(R.id.lv_message_list);
        // Before any refresh the empty view is shown; one pull loads 10 messages.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_empty_view).getVisibility());
        pullDown(screen.findViewById(R.id.ptr_frame));
        pump(500);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(10, list.getAdapter().getCount());

        ((RadioButton) screen.findViewById(R.id.rb_read)).performClick();
        pump(200);
        assertFalse(list.isShown());
        ((RadioButton) screen.findViewById(R.id.rb_unread)).performClick();
        pump(200);
        assertTrue(list.isShown());

        // Tapping the first row opens its detail page. A long press on the title copies it to the
        // clipboard and shows a toast.
        list.performItemClick(list.getChildAt(0), 0, 0);
        MessageDetailActivity detail = next(screen, MessageDetailActivity.class);
        assertEquals("消息标题0", text(detail, R.id.tv_msg_title));
        detail.findViewById(R.id.tv_msg_title).performLongClick();
        assertEquals("消息标题0", clip(detail));
        assertEquals("标题已复制到剪切板", ShadowToast.getTextOfLatestToast());

        // a message whose content is a link opens the web page
        Intent intent = new Intent(screen, MessageDetailActivity.class)
                .putExtra("msg_title", "公告").putExtra("msg_content", "http://127.0.0.1:10001/notice.html");
        // This detail page is built straight from msg_title and msg_content extras. Tapping link
        // content opens WebViewHelpActivity with the message title in its bar and the link loaded.
        detail = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.tv_msg_content).performClick();
        WebViewHelpActivity web = next(detail, WebViewHelpActivity.class);
        assertEquals("公告", text(web, R.id.tvTitle_title_bar));
        assertEquals("http://127.0.0.1:10001/notice.html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void webPageLoadsItsUrlAndBackCloses() throws Exception {
        // as the register screen opens the service agreement
        Intent intent = new Intent().putExtra("url", "file:///android_asset/service_agreement.html")
                .putExtra("title", "服务协议");
        // The page takes its title and address from the "title" and "url" extras. The back arrow
        // in the title bar finishes it.
        ServiceAgreementActivity page = Robolectric.buildActivity(ServiceAgreementActivity.class, intent).setup().get();
        assertEquals("服务协议", text(page, R.id.tvTitle_title_bar));
        assertEquals("file:///android_asset/service_agreement.html",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        page.findViewById(R.id.ivLeft_title_bar).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void settingsPortraitOpensThePortraitPage() throws Exception {
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        // Tapping the portrait frame starts SetPortraitActivity; this test does not sign in.
        settings.findViewById(R.id.fl_set_portrait).performClick();
        SetPortraitActivity page = next(settings, SetPortraitActivity.class);
        assertFalse(page.isFinishing());
    }

    @Test
    public void stopProfitLossSchemesSwitch() throws Exception {
        UpdateStopProfitLossActivity screen = Robolectric.buildActivity(UpdateStopProfitLossActivity.class).setup().get();
        pump(300);
        RadioButton one = (RadioButton) screen.findViewById(R.id.rb_scheme_one_activity_update_stop_profit_loss);
        RadioButton two = (RadioButton) screen.findViewById(R.id.rb_scheme_two_activity_update_stop_profit_loss);
        View profitPoint = screen.findViewById(R.id.et_stop_profit_point_activity_update_stop_profit_loss);
        View floatPoint = screen.findViewById(R.id.et_float_point_activity_update_stop_profit_loss);
        // Scheme one starts checked with the float-point field disabled. Tapping a scheme's row,
        // not its radio button, switches the scheme, which enables that scheme's field and
        // disables the other one.
        assertTrue(one.isChecked() && !two.isChecked());
        assertFalse(floatPoint.isEnabled());

        screen.findViewById(R.id.ll_scheme_two_activity_update_stop_profit_loss).performClick();
        pump(300);
        assertTrue(two.isChecked() && !one.isChecked());
        assertTrue(floatPoint.isEnabled());
        assertFalse(profitPoint.isEnabled());

        screen.findViewById(R.id.ll_scheme_one_activity_update_stop_profit_loss).performClick();
        pump(300);
        assertTrue(one.isChecked() && !two.isChecked());
        assertTrue(profitPoint.isEnabled());
        assertFalse(floatPoint.isEnabled());
    }

    @Test
    public void backTwiceOnHomeClosesTheApp() throws Exception {
        AppDriver.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A second open activity is built so the test can check that the exit closes it as well,
        // not only home.
        MessageListActivity other = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        pump(300);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the press-again toast and home stays open. An immediate
        // second press finishes home and the other activity.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
        assertTrue(other.isFinishing());
    }
}

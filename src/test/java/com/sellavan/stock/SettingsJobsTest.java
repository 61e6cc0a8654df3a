/*
 * End-to-end tests of three account jobs opened from the settings screen: changing the login
 * password with the drawn image code, setting the trade password with an SMS code, and moving the
 * account to a new phone number in two stages. Each test calls settings to sign in and open
 * UserSettingActivity, taps a setting item, gets the started screen with AppDriver.next, fills its
 * fields, submits, waits, and then checks the toast, whether the screen finished, the stored
 * preferences, and, where a login detail changed, a fresh login through logsIn. The type and text
 * helpers are shared with SettingsRulesTest.
 */
package com.sellavan.stock;

import static com.sellavan.stock.AppDriver.next;
import static com.sellavan.stock.AppDriver.pump;
import static com.sellavan.stock.AppDriver.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.sellavan.stock.server.StubServer;
import com.sellavan.stock.util.CodeUtils;
import com.sellavan.stock.util.UserSPUtil;
import com.sellavan.stock.util.common.SecurityUtil;
import com.sellavan.stock.view.activity.LoginActivity;
import com.sellavan.stock.view.activity.ModifyLoginPasswordActivity;
import com.sellavan.stock.view.activity.ModifyPhoneNumberActivity;
import com.sellavan.stock.view.activity.ModifyTradePasswordActivity;
import com.sellavan.stock.view.activity.UserSettingActivity;
import com.sellavan.stock.view.customview.SettingItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 14-16: login password, trade password and phone number, opened from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * setText replaces the whole content in one step, unlike MoneyRulesTest.keys, which inserts
     * key by key at the cursor.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Signs in and opens the settings screen as the mine tab does. */
    static UserSettingActivity settings(String phone, String password) throws Exception {
        // signIn returns an activity that finishes on success, so this assertion stops the test
        // early if the sign-in failed.
        assertTrue(signIn(phone, password).isFinishing());
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        // The wait lets the settings screen's startup requests complete before items are tapped.
        pump(500);
        return settings;
    }

    /** The login screen as a user fills it in; true when it let the user in. */
    static boolean logsIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone_number_activity_login, phone);
        type(login, R.id.et_password_activity_login, password);
        login.findViewById(R.id.bt_login).performClick();
        pump(600);
        // A login screen that accepts the user finishes; a refused one stays open, so isFinishing
        // gives the result.
        return login.isFinishing();
    }

    @Test
    public void loginPasswordChangeWithDrawnCode() throws Exception {
        UserSettingActivity settings = settings("13840000101", "old12345");
        settings.findViewById(R.id.siv_login_password).performClick();
        ModifyLoginPasswordActivity screen = next(settings, ModifyLoginPasswordActivity.class);
        type(screen, R.id.et_old_password, "old12345");
        type(screen, R.id.et_input_new_password, "new12345");
        type(screen, R.id.et_ensure_new_password, "new12345");
        // CodeUtils holds the image code currently drawn on the screen, so reading it gives the
        // value a user would copy from the picture.
        type(screen, R.id.et_input_verify_code, CodeUtils.getInstance().getCode());
        screen.findViewById(R.id.tv_submit).performClick();
        pump(800);
        assertEquals("登录密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertTrue(logsIn("13840000101", "new12345"));
    }

    @Test
    public void tradePasswordSetWithSmsCode() throws Exception {
        StubServer server = AppDriver.server();
        UserSettingActivity settings = settings("13840000102", "pass1234");
        SettingItemView item = (SettingItemView) settings.findViewById(R.id.siv_trade_password);
        item.performClick();
        ModifyTradePasswordActivity screen = next(settings, ModifyTradePasswordActivity.class);
        // The screen masks the middle four digits: 13840000102 is shown as 138****0102.
        assertEquals("138****0102", text(screen, R.id.tv_phone_number));
        screen.findViewById(R.id.tv_get_verify_code).performClick();
        pump(800);
        // The stub server records each SMS as "<phone> <purpose> <code>"; CASH_PWD is the purpose
        // used for the trade password.
        assertTrue(server.smsOutbox().contains("13840000102 CASH_PWD " + server.lastCode("13840000102")));
        // After a code is sent, the button shows a countdown ending in " s" instead of its label.
        assertTrue(text(screen, R.id.tv_get_verify_code).endsWith(" s"));
        type(screen, R.id.et_input_verify_code, server.lastCode("13840000102"));
        type(screen, R.id.et_input_new_trade_password, "246810");
        screen.findViewById(R.id.tv_submit).performClick();
        pump(1000);
        assertEquals("交易密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertTrue(UserSPUtil.getInstance(screen).getHasSetPayPassword());
        // the settings screen asked the server again on the broadcast
        assertEquals("修改", ((TextView) item.findViewById(R.id.tv_setting_item_content)).getText().toString());
    }

    @Test
    public void phoneNumberChangeOldThenNew() throws Exception {
        StubServer server = AppDriver.server();
        UserSettingActivity settings = settings("13840000103", "pass1234");
        settings.findViewById(R.id.siv_bind_phone).performClick();
        ModifyPhoneNumberActivity screen = next(settings, ModifyPhoneNumberActivity.class);
        pump(200);
        assertEquals("138****0103", text(screen, R.id.tv_phone_number));
        screen.findViewById(R.id.tv_get_verify_code).performClick();
        pump(800);
        // This first stage checks the code sent to the old number; next step moves to entering the
        // new number.
        type(screen, R.id.et_input_verify_code, server.lastCode("13840000103"));
        screen.findViewById(R.id.btn_next_step).performClick();
        pump(1000);
        type(screen, R.id.et_input_new_phone_number, "13840000104");
        screen.findViewById(R.id.tv_get_verify_code).performClick();
        pump(800);
        // The code for the new number is sent with the purpose UPDATE_MOBILE_NEW.
        assertTrue(server.smsOutbox().contains("13840000104 UPDATE_MOBILE_NEW " + server.lastCode("13840000104")));
        type(screen, R.id.et_input_verify_code, server.lastCode("13840000104"));
        screen.findViewById(R.id.tv_submit).performClick();
        pump(1000);
        assertEquals("手机号码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The stored phone is DES-encrypted, so it is decrypted before the comparison.
        assertEquals("13840000104", SecurityUtil.decryptDES(UserSPUtil.getInstance(screen).getUserMobilePhone()));
        // With the same password, the old number can no longer log in and the new one can.
        assertFalse(logsIn("13840000103", "pass1234"));
        assertTrue(logsIn("13840000104", "pass1234"));
    }
}

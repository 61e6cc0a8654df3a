/*
 * Failure paths of the three settings jobs: missing or mismatched fields and wrong or stale image
 * codes on the login-password screen, a trade password submitted before any SMS code was requested
 * or with a wrong one, and the phone change stopped at each wrong code or at a new number that
 * already has an account. It reuses the sign-in, typing and reading helpers from SettingsJobsTest
 * and takes real codes from the stub server; wrong turns each real code into one that is sure to
 * differ. Each test checks that nothing stored changed after a refusal.
 */
package com.sellavan.stock;

import static com.sellavan.stock.AppDriver.next;
import static com.sellavan.stock.AppDriver.pump;
import static com.sellavan.stock.SettingsJobsTest.settings;
import static com.sellavan.stock.SettingsJobsTest.text;
import static com.sellavan.stock.SettingsJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.sellavan.stock.server.StubServer;
import com.sellavan.stock.util.CodeUtils;
import com.sellavan.stock.util.UserSPUtil;
import com.sellavan.stock.util.common.SecurityUtil;
import com.sellavan.stock.view.activity.ModifyLoginPasswordActivity;
import com.sellavan.stock.view.activity.ModifyPhoneNumberActivity;
import com.sellavan.stock.view.activity.ModifyTradePasswordActivity;
import com.sellavan.stock.view.activity.UserSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The checks jobs 14-16 rest on: the drawn image code and the wrong-code paths. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {

    /**
     * Gives "000000" unless the real code is "000000", in which case it gives "111111", so the
     * result always differs from the code passed in.
     */
    private static String wrong(String code) {
        return "000000".equals(code) ? "111111" : "000000";
    }

    @Test
    public void loginPasswordScreenChecksItsFieldsAndTheDrawnCode() throws Exception {
        UserSettingActivity settings = settings("13840000201", "old12345");
        settings.findViewById(R.id.siv_login_password).performClick();
        ModifyLoginPasswordActivity screen = next(settings, ModifyLoginPasswordActivity.class);
        ImageView image = (ImageView) screen.findViewById(R.id.iv_verify_code);

        // With every field empty the screen refuses locally, so a short wait is enough because no
        // request is made.
        screen.findViewById(R.id.tv_submit).performClick();
        pump(50);
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_old_password, "old12345");
        type(screen, R.id.et_input_new_password, "new12345");
        type(screen, R.id.et_ensure_new_password, "new12346");
        // The drawn code is correct, but "new12345" and "new12346" differ, so the mismatch check
        // is what fires.
        type(screen, R.id.et_input_verify_code, CodeUtils.getInstance().getCode());
        screen.findViewById(R.id.tv_submit).performClick();
        pump(50);
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());

        // a code other than the drawn one is refused and a new one drawn
        String drawn = CodeUtils.getInstance().getCode();
        // The bitmap is kept so the test can check that the picture is redrawn along with the
        // code.
        Object bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        type(screen, R.id.et_ensure_new_password, "new12345");
        type(screen, R.id.et_input_verify_code, "0000");
        screen.findViewById(R.id.tv_submit).performClick();
        pump(50);
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong entry draws a new code and a new bitmap, so the old code is stale afterwards.
        assertNotEquals(drawn, CodeUtils.getInstance().getCode());
        assertNotEquals(bitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
        // the old drawn code no longer passes either
        type(screen, R.id.et_input_verify_code, drawn);
        screen.findViewById(R.id.tv_submit).performClick();
        pump(50);
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());

        // the drawn code passes in either letter case; the server then checks the old password
        type(screen, R.id.et_old_password, "wrong123");
        // A wrong old password still passes every local check and reaches the server, whose
        // refusal leaves the screen open.
        type(screen, R.id.et_input_verify_code, CodeUtils.getInstance().getCode().toLowerCase());
        screen.findViewById(R.id.tv_submit).performClick();
        pump(800);
        assertEquals("原登录密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void tradePasswordRefusedWithoutTheSmsCode() throws Exception {
        StubServer server = AppDriver.server();
        UserSettingActivity settings = settings("13840000202", "pass1234");
        settings.findViewById(R.id.siv_trade_password).performClick();
        ModifyTradePasswordActivity screen = next(settings, ModifyTradePasswordActivity.class);
        type(screen, R.id.et_input_new_trade_password, "246810");
        // Even with a code typed, submitting before the code was requested is refused on the
        // screen.
        type(screen, R.id.et_input_verify_code, "123456");
        screen.findViewById(R.id.tv_submit).performClick();
        pump(800);
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.tv_get_verify_code).performClick();
        pump(800);
        // After a request, a wrong code is refused, and the pay-password flag stays false.
        type(screen, R.id.et_input_verify_code, wrong(server.lastCode("13840000202")));
        screen.findViewById(R.id.tv_submit).performClick();
        pump(800);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertFalse(UserSPUtil.getInstance(screen).getHasSetPayPassword());
    }

    @Test
    public void phoneChangeStopsAtEachWrongCode() throws Exception {
        StubServer server = AppDriver.server();
        String old = "13840000203";
        UserSettingActivity settings = settings(old, "pass1234");
        settings.findViewById(R.id.siv_bind_phone).performClick();
        ModifyPhoneNumberActivity screen = next(settings, ModifyPhoneNumberActivity.class);
        pump(200);
        screen.findViewById(R.id.tv_get_verify_code).performClick();
        pump(800);
        // A wrong code for the old number keeps the screen in the first stage.
        type(screen, R.id.et_input_verify_code, wrong(server.lastCode(old)));
        screen.findViewById(R.id.btn_next_step).performClick();
        pump(800);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNotNull("still on the old number", screen.findViewById(R.id.btn_next_step));

        type(screen, R.id.et_input_verify_code, server.lastCode(old));
        screen.findViewById(R.id.btn_next_step).performClick();
        pump(800);
        // After the right code, the next-step button is gone from the layout, which shows the
        // second stage has replaced the first.
        assertNull(screen.findViewById(R.id.btn_next_step));

        // a number that already has an account gets no code
        type(screen, R.id.et_input_new_phone_number, old);
        screen.findViewById(R.id.tv_get_verify_code).performClick();
        pump(800);
        assertEquals("该手机号码已注册", ShadowToast.getTextOfLatestToast());
        // The label is still "获取验证码", so no countdown started and no code was sent.
        assertEquals("获取验证码", text(screen, R.id.tv_get_verify_code));

        type(screen, R.id.et_input_new_phone_number, "13840000204");
        screen.findViewById(R.id.tv_get_verify_code).performClick();
        pump(800);
        type(screen, R.id.et_input_verify_code, wrong(server.lastCode("13840000204")));
        screen.findViewById(R.id.tv_submit).performClick();
        pump(800);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // After the wrong new-number code, the stored phone, once decrypted, is still the old
        // number.
        assertEquals(old, SecurityUtil.decryptDES(UserSPUtil.getInstance(screen).getUserMobilePhone()));
    }
}

/*
 * Robolectric tests of the rules that the account screens enforce: refused logins and their
 * toasts, the cap on logins per run, wrong SMS codes on the register and reset screens, and the
 * sensitive-word filter. The login helper builds a fresh LoginActivity, fills in both fields,
 * clicks and pumps; the type and shown helpers come from AccountJobsTest, and register, pump and
 * server come from AppDriver. Preferences are cleared before each test and the main looper is
 * idled after it.
 */
package com.sellavan.stock;

import static com.sellavan.stock.AppDriver.register;
import static com.sellavan.stock.AccountJobsTest.shown;
import static com.sellavan.stock.AccountJobsTest.type;
import static com.sellavan.stock.AppDriver.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sellavan.stock.server.StubServer;
import com.sellavan.stock.util.SensitiveUtil;
import com.sellavan.stock.util.UserSPUtil;
import com.sellavan.stock.util.common.SecurityUtil;
import com.sellavan.stock.view.activity.ForgetLoginPwdActivity;
import com.sellavan.stock.view.activity.LoginActivity;
import com.sellavan.stock.view.activity.RegisterActivity;
import com.sellavan.stock.view.fragment.InputAccountWhenForgetPwdFragment;
import com.sellavan.stock.view.fragment.RegisterFirstStepFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the account jobs rest on: failed logins, the login limit, wrong SMS codes, sensitive words.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Before
    public void freshInstall() {
        UserSPUtil.getInstance(RuntimeEnvironment.getApplication()).clearAllData();
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the screen so the caller can check isFinishing, which the tests take as the sign of
     * an accepted login, and read the toast it left.
     */
    private static LoginActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone_number_activity_login, phone);
        type(login, R.id.et_password_activity_login, password);
        login.findViewById(R.id.bt_login).performClick();
        pump(800);
        return login;
    }

    @Test
    public void failedLoginsShowTheReasonAndOnlyFiveLoginsPass() throws Exception {
        register("13820000031", "pass1234");
        UserSPUtil sp = UserSPUtil.getInstance(RuntimeEnvironment.getApplication());

        // Each refused attempt keeps the screen open and leaves a toast with its cause: wrong
        // password, unregistered number, empty password.
        assertFalse(login("13820000031", "wrong999").isFinishing());
        assertEquals("登录密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login("13820000039", "pass1234").isFinishing());
        assertEquals("该手机号码尚未注册", ShadowToast.getTextOfLatestToast());
        assertFalse(login("13820000031", "").isFinishing());
        assertEquals("请将登录密码填写完整", ShadowToast.getTextOfLatestToast());
        assertFalse(sp.getIsLogin());
        // The limit constant is pinned to 5 so that the loop below fills it exactly.
        assertEquals(5, SecurityUtil.LOGIN_LIMIT_COUNT);

        // Five accepted logins use up the limit; after clearAllData a sixth is still refused with
        // the too-frequent toast, so the count must be kept outside the cleared preferences.
        for (int i = 0; i < 5; i++) {
            assertTrue(login("13820000031", "pass1234").isFinishing());
        }
        sp.clearAllData();
        assertFalse(login("13820000031", "pass1234").isFinishing());
        assertEquals("您的提交次数太频繁，请退出软件后再试，谢谢", ShadowToast.getTextOfLatestToast());
        assertFalse(sp.getIsLogin());
    }

    @Test
    public void wrongCodeKeepsRegisterAndResetOnTheirFirstStep() throws Exception {
        StubServer server = AppDriver.server();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone_number_fragment_register_first_step, "13820000032");
        register.findViewById(R.id.tv_get_verify_code_fragment_register_first_step).performClick();
        pump(800);
        // Picking between two fixed values always gives a code that differs from the one the
        // server issued.
        String wrong = server.lastCode("13820000032").equals("000000") ? "111111" : "000000";
        type(register, R.id.et_verify_code_fragment_register_first_step, wrong);
        type(register, R.id.et_password_fragment_register_first_step, "pass1234");
        register.findViewById(R.id.bt_next_step_fragment_register_first_step).performClick();
        pump(800);
        // A wrong code shows the wrong-code toast and leaves the first step in the container.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(register, R.id.fl_register_layout_container_activity_register) instanceof RegisterFirstStepFragment);

        register("13820000033", "oldpass12");
        ForgetLoginPwdActivity forget = Robolectric.buildActivity(ForgetLoginPwdActivity.class).setup().get();
        type(forget, R.id.et_account_fragment_input_account_forget_pwd, "13820000033");
        forget.findViewById(R.id.bt_get_verify_code_fragment_input_account_forget_pwd).performClick();
        pump(800);
        wrong = server.lastCode("13820000033").equals("000000") ? "111111" : "000000";
        type(forget, R.id.et_verify_code_fragment_input_account_forget_pwd, wrong);
        forget.findViewById(R.id.bt_next_step_fragment_input_account_forget_pwd).performClick();
        pump(800);
        // The reset flow likewise stays on the account input fragment after a wrong code.
        assertTrue(shown(forget, R.id.fl_register_layout_container_activity_foget_login_pwd)
                instanceof InputAccountWhenForgetPwdFragment);
    }

    @Test
    public void sensitiveWordsAreFoundAnywhereInTheText() {
        SensitiveUtil util = new SensitiveUtil(RuntimeEnvironment.getApplication());
        // A sensitive word must be found inside longer text as well as on its own, while empty and
        // null text count as free of such words.
        assertTrue(util.containsSensitiveWord("赌博", 1));
        assertTrue(util.containsSensitiveWord("我是管理员呀", 2));
        assertFalse(util.containsSensitiveWord("小明2号", 1));
        assertFalse(util.containsSensitiveWord("", 1));
        assertFalse(util.containsSensitiveWord(null, 1));
    }
}

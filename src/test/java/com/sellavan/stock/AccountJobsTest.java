/*
 * Robolectric tests that drive the real account screens from the user's side: login, two-step
 * registration, forgotten password, and the mine tab with its entries. Each test builds
 * activities, types into fields, clicks, then calls AppDriver.pump before checking the toasts, the
 * fragment in a container, the next started activity, or what UserSPUtil holds. SMS codes are read
 * back from the StubServer that AppDriver.server() returns. Preferences are cleared before each
 * test and the main looper is idled after it. The helpers type, text, shown and addCard are also
 * used by the other account test classes.
 */
package com.sellavan.stock;

import static com.sellavan.stock.AppDriver.next;
import static com.sellavan.stock.AppDriver.pump;
import static com.sellavan.stock.AppDriver.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.InputType;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sellavan.stock.bean.VerifyCode;
import com.sellavan.stock.network.HttpResponseCallBack;
import com.sellavan.stock.network.RequestUserInfo;
import com.sellavan.stock.server.StubServer;
import com.sellavan.stock.util.UserSPUtil;
import com.sellavan.stock.util.common.SecurityUtil;
import com.sellavan.stock.view.activity.BankcardActivity;
import com.sellavan.stock.view.activity.ForgetLoginPwdActivity;
import com.sellavan.stock.view.activity.FundingDetailActivity;
import com.sellavan.stock.view.activity.HomeActivity;
import com.sellavan.stock.view.activity.LoginActivity;
import com.sellavan.stock.view.activity.MarketingActivity;
import com.sellavan.stock.view.activity.MessageListActivity;
import com.sellavan.stock.view.activity.RechargeActivity;
import com.sellavan.stock.view.activity.RegisterActivity;
import com.sellavan.stock.view.activity.ServiceAgreementActivity;
import com.sellavan.stock.view.activity.UserSettingActivity;
import com.sellavan.stock.view.activity.WithdrawActivity;
import com.sellavan.stock.view.fragment.InputPhoneWhenRegisterFragment;
import com.sellavan.stock.view.fragment.RegisterSecondStepFragment;
import com.sellavan.stock.view.fragment.RegisterSuccessFragment;
import com.sellavan.stock.view.fragment.ResetLoginPwdWhenForgetFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okio.Buffer;

/**
 * Account jobs 8-11 (login, register, forgotten password, mine tab) against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** A bank card added for phone through the app's own request; its holder becomes the real name. */
    static void addCard(String holder, String bank, String cardNo, String phone) throws Exception {
        // A one-element array lets the anonymous callback set a flag that this method reads, which
        // a local boolean could not do.
        final boolean[] card = new boolean[1];
        RequestUserInfo.userAddBankCard(holder, bank, cardNo, "11010519900307001X", phone,
                new HttpResponseCallBack<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                        card[0] = true;
                    }
                });
        // The request answers asynchronously, so the flag is checked only after pump(500); a card
        // request that never reaches onResponse leaves it false and fails the assert.
        pump(500);
        assertTrue(card[0]);
    }

    /**
     * Replaces the whole text of the field with the given id; a view that is not an EditText
     * throws ClassCastException.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Works for EditText fields as well, since EditText extends TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the fragment now in the container, which the tests check with instanceof to tell
     * which step of a multi-step screen is showing.
     */
    static Fragment shown(FragmentActivity activity, int container) {
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    /**
     * UserSPUtil keeps the preferences of the first test's application for the whole JVM, so each
     * test starts as a fresh install would, with nothing stored.
     */
    @Before
    public void freshInstall() {
        UserSPUtil.getInstance(RuntimeEnvironment.getApplication()).clearAllData();
    }

    /** Lets ButterKnife's click debounce (a posted runnable) end, so the next test's clicks count. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginStoresPhoneTokenAndRealName() throws Exception {
        register("13820000001", "pass1234");
        addCard("王小明", "工商银行", "6222020000000000011", "13820000001");

        // setup() takes the activity through create, start and resume, so its views exist and take
        // clicks.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The empty phone number must be refused with the fill-in-completely toast before the real
        // credentials are typed.
        type(login, R.id.et_phone_number_activity_login, "");
        login.findViewById(R.id.bt_login).performClick();
        pump(100);
        assertEquals("请将手机号码填写完整", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_phone_number_activity_login, "13820000001");
        type(login, R.id.et_password_activity_login, "pass1234");
        login.findViewById(R.id.bt_login).performClick();
        // The screen finishing is the sign that the login went through; a refused login leaves it
        // open.
        pump(800);
        assertTrue(login.isFinishing());
        UserSPUtil sp = UserSPUtil.getInstance(login);
        assertTrue(sp.getIsLogin());
        // Phone, token and real name are stored DES-encrypted, so each is decrypted before
        // comparing: the token must be 32 characters, and the real name must be the card holder
        // given to addCard.
        assertEquals("13820000001", SecurityUtil.decryptDES(sp.getUserMobilePhone()));
        assertEquals(32, SecurityUtil.decryptDES(sp.getAuthToken()).length());
        assertEquals("王小明", SecurityUtil.decryptDES(sp.getUserRealName()));
    }

    @Test
    public void registerInTwoStepsThenBackHome() throws Exception {
        // The StubServer is kept so that the test can read back the SMS code it issued and type it
        // in as the user would.
        StubServer server = AppDriver.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = (ViewPager) home.findViewById(R.id.main_view_pager);
        // Picks the mine tab, item 2 of the pager; the same pager is expected back on item 0 after
        // back-home at the end.
        home.findViewById(R.id.rb_mine_activity_main).performClick();
        pump(300);
        assertEquals(2, pager.getCurrentItem());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // 服务协议
        register.findViewById(R.id.tv_service_agreement_fragment_register_first_step).performClick();
        // next gives the ServiceAgreementActivity that the click started, so its title, intent
        // extra and assets can be checked.
        ServiceAgreementActivity agreement = next(register, ServiceAgreementActivity.class);
        assertEquals(register.getString(R.string.register_agreement), text(agreement, R.id.tvTitle_title_bar));
        String url = agreement.getIntent().getStringExtra("url");
        // The agreement is a bundled asset page; read() returns -1 on an empty file, so the check
        // below fails when the asset is empty.
        assertEquals("file:///android_asset/service_agreement.html", url);
        InputStream page = agreement.getAssets().open("service_agreement.html");
        assertTrue(page.read() > 0);
        page.close();

        type(register, R.id.et_phone_number_fragment_register_first_step, "13820000002");
        register.findViewById(R.id.tv_get_verify_code_fragment_register_first_step).performClick();
        pump(800);
        // The outbox line must name the phone, the REGISTER type and the same code that lastCode
        // returns.
        String code = server.lastCode("13820000002");
        assertTrue(server.smsOutbox().contains("13820000002 REGISTER " + code));
        // The get-code button must stay disabled while its countdown runs.
        assertFalse(register.findViewById(R.id.tv_get_verify_code_fragment_register_first_step).isEnabled());
        type(register, R.id.et_verify_code_fragment_register_first_step, code);
        type(register, R.id.et_password_fragment_register_first_step, "pass1234");
        register.findViewById(R.id.bt_next_step_fragment_register_first_step).performClick();
        pump(800);
        // A correct code and password replace the first step with the second in the container.
        assertTrue(shown(register, R.id.fl_register_layout_container_activity_register) instanceof RegisterSecondStepFragment);

        type(register, R.id.et_setting_nick_name_fragment_register_second_step, "小明");
        register.findViewById(R.id.bt_register_fragment_register_second_step).performClick();
        pump(800);
        // Registering leaves the phone and a token stored, with no pass through the login screen.
        assertTrue(shown(register, R.id.fl_register_layout_container_activity_register) instanceof RegisterSuccessFragment);
        UserSPUtil sp = UserSPUtil.getInstance(register);
        assertEquals("13820000002", SecurityUtil.decryptDES(sp.getUserMobilePhone()));
        assertNotNull(sp.getAuthToken());

        register.findViewById(R.id.bt_back_home_fragment_register_success).performClick();
        pump(300);
        assertTrue(register.isFinishing());
        // Back-home must both finish the register screen and start HomeActivity.
        Intent toHome = shadowOf(register).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void forgottenPasswordResetsThenLogsIn() throws Exception {
        StubServer server = AppDriver.server();
        // The account is made with an old password so that the reset has something to replace.
        register("13820000003", "oldpass12");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_password).performClick();
        pump(100);
        // The forget-password screen is reached through the login screen's link, not built
        // directly.
        ForgetLoginPwdActivity forget = next(login, ForgetLoginPwdActivity.class);

        type(forget, R.id.et_account_fragment_input_account_forget_pwd, "13820000003");
        forget.findViewById(R.id.bt_get_verify_code_fragment_input_account_forget_pwd).performClick();
        pump(800);
        String code = server.lastCode("13820000003");
        // Password-reset codes go out with the LOGIN_PWD type, where registration used REGISTER.
        assertTrue(server.smsOutbox().contains("13820000003 LOGIN_PWD " + code));
        type(forget, R.id.et_verify_code_fragment_input_account_forget_pwd, code);
        forget.findViewById(R.id.bt_next_step_fragment_input_account_forget_pwd).performClick();
        pump(800);
        // A correct code moves the forget screen on to the reset-password fragment.
        assertTrue(shown(forget, R.id.fl_register_layout_container_activity_foget_login_pwd)
                instanceof ResetLoginPwdWhenForgetFragment);

        type(forget, R.id.et_pwd_fragment_set_pwd_register, "newpass12");
        forget.findViewById(R.id.bt_confirm_fragment_set_pwd_register).performClick();
        pump(800);
        // Confirming the new password must close the forget screen and open a new login screen,
        // where only the new password is typed.
        assertTrue(forget.isFinishing());
        LoginActivity again = next(forget, LoginActivity.class);
        type(again, R.id.et_phone_number_activity_login, "13820000003");
        type(again, R.id.et_password_activity_login, "newpass12");
        again.findViewById(R.id.bt_login).performClick();
        pump(800);
        assertTrue(again.isFinishing());
        assertTrue(UserSPUtil.getInstance(again).getIsLogin());
    }

    @Test
    public void mineTabFollowsLoginStateAndOpensItsEntries() throws Exception {
        // Called for its side effect only; this test reads no SMS codes, so the returned server is
        // not kept.
        AppDriver.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_mine_activity_main).performClick();
        pump(300);
        // With nothing stored, the mine tab shows the login button and hides the user header.
        assertEquals(View.VISIBLE, home.findViewById(R.id.bt_login_or_register).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.layout_user_info_mine).getVisibility());
        // ids and screens are parallel arrays: clicking ids[i] while signed out must start
        // screens[i], and the settings entry, last, opens the login screen just as the first one
        // does.
        int[] ids = {R.id.bt_login_or_register, R.id.bt_withdraw_mine, R.id.bt_recharge_mine, R.id.tv_funding_details,
                R.id.tv_marketing_mine, R.id.tv_bankcard_mine, R.id.tv_msg_center_mine, R.id.tv_settings_mine};
        Class<?>[] screens = {LoginActivity.class, WithdrawActivity.class, RechargeActivity.class,
                FundingDetailActivity.class, MarketingActivity.class, BankcardActivity.class,
                MessageListActivity.class, LoginActivity.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            pump(40);
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // activity its own click started.
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
        }

        // signIn returns the login screen it used, and its finishing shows the login was accepted.
        assertTrue(AppDriver.signIn("13820000004", "pass1234").isFinishing());
        // The recharge gives the account assets for the header to show; its answer is ignored and
        // only pump(500) is waited for.
        RequestUserInfo.userRecharge("6222020200112233448", "工商银行", "0001", "11010519900307001X", "赵六",
                "13820000004", "12345", new HttpResponseCallBack<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
        pump(500);
        // The nickname is put straight into the preferences, and a new HomeActivity is then built
        // and opened on the mine tab to see the signed-in state.
        UserSPUtil.getInstance(home).setNickName("小赵");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_mine_activity_main).performClick();
        pump(300);
        // Signed in, the login button is hidden and the user header is shown instead.
        assertEquals(View.GONE, home.findViewById(R.id.bt_login_or_register).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_user_info_mine).getVisibility());
        // the header shows the stored nickname and the server's total assets after the recharge
        assertEquals("小赵", text(home, R.id.tv_user_nickname_mine));
        assertEquals("123.45", text(home, R.id.tv_total_assets_mine));
        home.findViewById(R.id.tv_settings_mine).performClick();
        pump(100);
        assertEquals(UserSettingActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 8: the login screen opens with no phone number or password filled in. */
    @Test
    public void loginScreenOpensEmpty() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("", text(login, R.id.et_phone_number_activity_login));
        assertEquals("", text(login, R.id.et_password_activity_login));
    }

    /** Job 9: the code check comes back while the register screen is in the background, or after it was left. */
    @Test
    public void registerCodeCheckAnsweredInBackgroundOrAfterLeaving() throws Exception {
        StubServer server = AppDriver.server();
        // The flow runs twice: with false the screen is stopped but kept while the code check is
        // answered, and with true it is destroyed before the answer comes; each pass uses its own
        // phone number, so their codes stay apart.
        for (boolean leave : new boolean[]{false, true}) {
            String phone = leave ? "13820000007" : "13820000005";
            ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
            RegisterActivity register = screen.get();
            type(register, R.id.et_phone_number_fragment_register_first_step, phone);
            register.findViewById(R.id.tv_get_verify_code_fragment_register_first_step).performClick();
            pump(800);
            type(register, R.id.et_verify_code_fragment_register_first_step, server.lastCode(phone));
            type(register, R.id.et_password_fragment_register_first_step, "pass1234");
            register.findViewById(R.id.bt_next_step_fragment_register_first_step).performClick();
            if (leave) {
                // The activity is destroyed with the check still pending, so pump must deliver the
                // late answer without an exception.
                screen.pause().stop().destroy();
                pump(800);
                assertTrue(register.isDestroyed());
            } else {
                // State is saved before stop, as when the screen goes to the background; after
                // restart and resume the second step must be showing, so the answer that came
                // while stopped was not lost.
                screen.pause().saveInstanceState(new Bundle()).stop();
                pump(800);
                screen.restart().resume();
                pump(100);
                assertTrue(shown(register, R.id.fl_register_layout_container_activity_register) instanceof RegisterSecondStepFragment);
            }
        }
    }

    @Test
    public void phoneCodeCountdownEndsWithItsScreen() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is hosted alone in a plain FragmentActivity, so its countdown is tested
        // apart from RegisterActivity.
        InputPhoneWhenRegisterFragment input = new InputPhoneWhenRegisterFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, input).commit();
        pump(100);
        input.startCountDown();
        pump(100);
        // Right after startCountDown the button shows the full 60 seconds.
        assertEquals("60s", text(host, R.id.bt_get_verify_code_fragment_input_phone_register));
        host.getSupportFragmentManager().beginTransaction().remove(input).commit();
        // The fragment is removed while its countdown is still running, and pump(2000) lets later
        // ticks arrive; the test needs them to pass without an exception and the fragment to stay
        // detached.
        pump(2000);
        assertFalse(input.isAdded());
    }

    /** Job 10: the eye shows the new password as text; answers that come after the screen was left are dropped. */
    @Test
    public void forgottenPasswordShowsPasswordAsTextAndDropsAnswersAfterLeaving() throws Exception {
        StubServer server = AppDriver.server();
        register("13820000006", "oldpass12");
        // Step 0 leaves once the code check has been sent; step 1 gets to the reset fragment,
        // shows the password and submits it before leaving, so in both steps the last answer comes
        // after destroy.
        for (int step = 0; step < 2; step++) {
            ActivityController<ForgetLoginPwdActivity> controller = Robolectric.buildActivity(ForgetLoginPwdActivity.class).setup();
            ForgetLoginPwdActivity forget = controller.get();
            type(forget, R.id.et_account_fragment_input_account_forget_pwd, "13820000006");
            forget.findViewById(R.id.bt_get_verify_code_fragment_input_account_forget_pwd).performClick();
            pump(800);
            type(forget, R.id.et_verify_code_fragment_input_account_forget_pwd, server.lastCode("13820000006"));
            forget.findViewById(R.id.bt_next_step_fragment_input_account_forget_pwd).performClick();
            if (step == 1) {
                pump(800);
                EditText password = (EditText) forget.findViewById(R.id.et_pwd_fragment_set_pwd_register);
                forget.findViewById(R.id.img_eye_fragment_set_pwd_register).performClick();
                // Idling the main looper runs anything the click posted before the input type is
                // read.
                shadowOf(Looper.getMainLooper()).idle();
                // The eye must switch the field to visible-password text.
                assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
                password.setText("newpass12");
                forget.findViewById(R.id.bt_confirm_fragment_set_pwd_register).performClick();
            }
            // the user leaves before the code check (then the new password) is answered
            controller.pause().stop().destroy();
            pump(800);
            assertTrue(forget.isDestroyed());
        }
    }

    /** checkVcode tells the server the type of the code it checks, as checkSmsVcode does. */
    @Test
    public void checkVcodeSendsTheCodeType() throws Exception {
        AppDriver.server();
        final String[] sent = new String[1];
        // no code was sent to this phone, so the check is refused and onError gets the request
        RequestUserInfo.checkVcode("13820000009", "123456", VerifyCode.LOGIN_PWD, new HttpResponseCallBack<String>() {
            @Override
            public void onResponse(String response, int id) {
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The JSON body that the app sent is copied into an okio Buffer; its data field
                // holds a nested JSON string, parsed below.
                Buffer body = new Buffer();
                try {
                    call.request().body().writeTo(body);
                } catch (IOException ignored) {
                }
                sent[0] = JSON.parseObject(body.readUtf8()).getString("data");
            }
        });
        pump(800);
        // The nested data must carry TimeType "5" for a code checked with VerifyCode.LOGIN_PWD.
        assertEquals("5", JSON.parseObject(sent[0]).getString("TimeType"));
    }
}

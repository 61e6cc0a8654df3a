/*
 * Robolectric tests of the signed-in settings screens: the status rows and logout in
 * UserSettingActivity, nickname checks and upload, and the masked real-name detail. Each test
 * signs in through AppDriver, opens a screen, pumps, then reads setting rows, the latest dialog or
 * the stored preferences; item and dialogText pull text out of a row and out of the latest dialog.
 * Preferences are cleared before each test and the main looper is idled after it.
 */
package com.sellavan.stock;

import static com.sellavan.stock.AccountJobsTest.text;
import static com.sellavan.stock.AccountJobsTest.type;
import static com.sellavan.stock.AppDriver.next;
import static com.sellavan.stock.AppDriver.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellavan.stock.network.HttpResponseCallBack;
import com.sellavan.stock.network.RequestUserInfo;
import com.sellavan.stock.util.UserSPUtil;
import com.sellavan.stock.view.activity.LoginActivity;
import com.sellavan.stock.view.activity.ModifyNicknameActivity;
import com.sellavan.stock.view.activity.RealNameDetailActivity;
import com.sellavan.stock.view.activity.UserSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Call;

/**
 * Account jobs 12, 13 and 17 (settings, nickname, real-name detail) against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    @Before
    public void freshInstall() {
        UserSPUtil.getInstance(RuntimeEnvironment.getApplication()).clearAllData();
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String item(UserSettingActivity settings, int id) {
        // Each setting row is a compound view, and its value is the tv_setting_item_content child
        // inside the row with the given id.
        return ((TextView) settings.findViewById(id).findViewById(R.id.tv_setting_item_content)).getText().toString();
    }

    private static String dialogText(int id) {
        // Reads the latest dialog that Robolectric recorded and fails unless it is still showing,
        // so a dismissed dialog cannot pass.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowStatesAndLogoutClearsData() throws Exception {
        AppDriver.signIn("13820000011", "pass1234");
        UserSPUtil sp = UserSPUtil.getInstance(RuntimeEnvironment.getApplication());
        // The token is kept before logout so that it can be put back later to test whether the
        // server still takes it.
        String token = sp.getAuthToken();
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        // The screen's requests are pumped before the rows are read.
        pump(800);
        // A freshly signed-in account has no real-name check, trade password or nickname.
        assertEquals("未认证", item(settings, R.id.siv_real_name_authorize));
        assertEquals("未设置", item(settings, R.id.siv_trade_password));
        assertEquals("未设置", item(settings, R.id.siv_modify_nickname));
        assertNotNull(((ImageView) settings.findViewById(R.id.iv_user_portrait)).getDrawable());

        settings.findViewById(R.id.exit_btn).performClick();
        pump(100);
        assertEquals("是否退出当前账户", dialogText(R.id.tv_msg_text));
        // Confirming must finish settings, open the login screen and clear the login flag, token
        // and phone from the preferences.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        pump(800);
        assertTrue(settings.isFinishing());
        next(settings, LoginActivity.class);
        assertFalse(sp.getIsLogin());
        assertNull(sp.getAuthToken());
        assertNull(sp.getUserMobilePhone());

        // 服务器已注销该 token
        final String[] error = new String[1];
        // The old token is put back locally, and a call made with it must reach onError with the
        // login-expired message, which shows the server dropped the token at logout.
        sp.setAuthToken(token);
        RequestUserInfo.isPayPassword(new HttpResponseCallBack<String>() {
            @Override
            public void onResponse(String response, int id) {
                error[0] = "accepted";
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                error[0] = e.getMessage();
            }
        });
        pump(500);
        assertEquals("登录已失效，请重新登录", error[0]);
    }

    @Test
    public void nicknameRefusesSpacesAndSensitiveWordsThenUploads() throws Exception {
        AppDriver.signIn("13820000012", "pass1234");
        ModifyNicknameActivity nickname = Robolectric.buildActivity(ModifyNicknameActivity.class).setup().get();
        // A space inside the name is refused with its own dialog message.
        type(nickname, R.id.et_input_nickname, "小 明");
        nickname.findViewById(R.id.tv_submit).performClick();
        pump(100);
        assertEquals("昵称不能含有空格", dialogText(R.id.tv_msg_text));

        type(nickname, R.id.et_input_nickname, "赌博王");
        nickname.findViewById(R.id.tv_submit).performClick();
        pump(100);
        // A sensitive word is refused with the warn_prompt string, shown in the same dialog text
        // view.
        assertEquals(nickname.getString(R.string.warn_prompt), dialogText(R.id.tv_msg_text));

        // A name with no space and no sensitive word is uploaded, stored as the nickname, and
        // confirmed by a success dialog whose positive button closes the screen.
        type(nickname, R.id.et_input_nickname, "小明2号");
        nickname.findViewById(R.id.tv_submit).performClick();
        pump(800);
        assertEquals("添加成功", dialogText(R.id.tv_success_msg));
        assertEquals("小明2号", UserSPUtil.getInstance(nickname).getNickName());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        assertTrue(nickname.isFinishing());
    }

    @Test
    public void realNameDetailShowsMaskedNameAndIdNumber() throws Exception {
        AppDriver.signIn("13820000013", "pass1234");
        // Adding a card under the holder's name makes the account show as verified in settings.
        AccountJobsTest.addCard("欧阳小明", "建设银行", "6217000000000000013", "13820000013");

        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        pump(800);
        assertEquals("已认证", item(settings, R.id.siv_real_name_authorize));
        settings.findViewById(R.id.siv_real_name_authorize).performClick();
        pump(100);
        RealNameDetailActivity detail = next(settings, RealNameDetailActivity.class);
        pump(800);
        // The name keeps its first and last characters with a star for each one between, so four
        // characters become two stars; the ID number is masked the same way.
        assertEquals("欧**明", text(detail, R.id.tv_real_name));
        assertEquals("1****************X", text(detail, R.id.tv_id_number));
    }
}

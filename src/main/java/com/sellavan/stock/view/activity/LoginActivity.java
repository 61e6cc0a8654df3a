/*
 * Login screen: checks the phone number and password, caches the phone number, sends the login
 * request and, on success, stores encrypted user data and marks the user logged in before closing.
 * Control flows onClick → login → RequestUserInfo.loginAction → callback → handleLogin → finish.
 * Attempts are gated on the static SecurityUtil.LOGIN_LIMIT_COUNT, which handleLogin decrements
 * after every successful response. Because that counter is shared static state, the limit applies
 * across every instance of this screen.
 */
package com.sellavan.stock.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sellavan.stock.R;
import com.sellavan.stock.base.activity.BaseActivity;
import com.sellavan.stock.bean.LoginBean;
import com.sellavan.stock.network.HttpResponseCallBack;
import com.sellavan.stock.network.RequestUserInfo;
import com.sellavan.stock.util.CommonSPUtil;
import com.sellavan.stock.util.UserSPUtil;
import com.sellavan.stock.util.common.CommonUtil;
import com.sellavan.stock.util.common.SecurityUtil;
import com.sellavan.stock.view.customview.CleanableEditText;
import com.sellavan.stock.widget.statusbar.StatusBarUtil;

import okhttp3.Call;

/**
 * 登录页面
 */

public class LoginActivity extends BaseActivity {

    /**
     * Package-private so the view binder in this package can assign it.
     */
    @Bind(R.id.iv_arrow_exit)
    ImageView ivArrowExit;
    @Bind(R.id.et_phone_number_activity_login)
    CleanableEditText etPhoneNumberActivityLogin;
    @Bind(R.id.et_password_activity_login)
    CleanableEditText etPasswordActivityLogin;
    @Bind(R.id.bt_login)
    Button btLogin;
    @Bind(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @Bind(R.id.tv_register)
    TextView tvRegister;

    /**
     * Both are obtained in setupData; login and handleLogin use them, so they depend on setupData
     * having run.
     */
    private CommonSPUtil commonSPUtil;
    private UserSPUtil userSPUtil;

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void setupData() {
        commonSPUtil = CommonSPUtil.getInstance(this);
        userSPUtil = UserSPUtil.getInstance(this);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setTransparent(this);
    }

    /**
     * Six ids are routed here but only four have cases; clicks on the two input fields fall
     * through the switch.
     */
    @OnClick({R.id.iv_arrow_exit, R.id.et_phone_number_activity_login, R.id.et_password_activity_login, R.id.bt_login, R.id.tv_forget_password, R.id.tv_register})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow_exit:
                finish();
                break;
            case R.id.bt_login:
                login();
                break;
            case R.id.tv_forget_password:
                openActivity(ForgetLoginPwdActivity.class);
                break;
            case R.id.tv_register:
                openActivity(RegisterActivity.class);
                break;
        }
    }

    private void login() {
        // Each successful login lowers the count by one; for example, at 1 one success brings it
        // to 0, and every later tap shows the "too frequent" reminder instead of sending a
        // request.
        if (SecurityUtil.LOGIN_LIMIT_COUNT > 0) {
            String phone_number = etPhoneNumberActivityLogin.getText().toString();
            // The phone number is used as typed, while the password is trimmed, so surrounding
            // spaces are neither checked nor sent.
            String login_password = etPasswordActivityLogin.getText().toString().trim(); // 登录密码
            // When both fields are filled but isContainsSpecialSymbol flags one, neither else-if
            // below matches, so no reminder is shown from this method.
            if (!TextUtils.isEmpty(phone_number) &&
                    !TextUtils.isEmpty(login_password) &&
                    !CommonUtil.isContainsSpecialSymbol(this, phone_number, "手机号码") &&
                    !CommonUtil.isContainsSpecialSymbol(this, login_password, "登录密码")) {

                // 缓存用户输入的用户名
                commonSPUtil.setLoginName(phone_number);


                try {
                    RequestUserInfo.loginAction(phone_number, login_password, "", new HttpResponseCallBack<LoginBean>() {
                        @Override
                        public void onResponse(LoginBean response, int id) {
                            // finish follows handleLogin even if handleLogin caught an exception
                            // part way.
                            handleLogin(response);
                            finish();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CommonUtil.showLoginReminder(e.getMessage(), LoginActivity.this);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (TextUtils.isEmpty(phone_number)) {
                CommonUtil.showLoginReminder("请将手机号码填写完整", this);
            } else if (TextUtils.isEmpty(login_password)) {
                CommonUtil.showLoginReminder("请将登录密码填写完整", this);
            }
        } else {
            CommonUtil.showLoginReminder("您的提交次数太频繁，请退出软件后再试，谢谢", this);
        }
    }

    private void handleLogin(LoginBean response) {
        Log.i("hrcf", "response:" + response);
        try {
            // Decremented before anything is stored, so the attempt counts even if encryption
            // below throws.
            SecurityUtil.LOGIN_LIMIT_COUNT--;
            // 手机号码加密 再缓存
            userSPUtil.setUserMobilePhone(SecurityUtil.encryptDES(response.Mobile));
            // 登录token
            userSPUtil.setAuthToken(SecurityUtil.encryptDES(response.Token));
            // 用户真实姓名加密
            String realName = response.RealName;
            // An empty or null name is skipped, leaving any previously stored name untouched.
            if (!TextUtils.isEmpty(realName)) {
                userSPUtil.setUserRealName(SecurityUtil.encryptDES(realName));
            }
            // 设置已经登录
            userSPUtil.setIsLogin(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

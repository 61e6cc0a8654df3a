/*
 * Runs the first step of sign-up, where the user enters a phone number, requests an SMS code,
 * types the code and a login password, then taps next. getVerifyCode asks the server to send a
 * code and, on success, starts a 60-second countdown that locks the request view.
 * inspectUserInformation validates the three inputs and has the server check the code. On success
 * it moves the hosting RegisterActivity to its second-step fragment, passing the inputs in a
 * Bundle, and stops the countdown. Apart from the views, the two paths share only the countdown
 * field.
 */
package com.sellavan.stock.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.sellavan.stock.R;
import com.sellavan.stock.base.fragment.BaseFragment;
import com.sellavan.stock.bean.VerifyCode;
import com.sellavan.stock.network.HttpResponseCallBack;
import com.sellavan.stock.network.RequestUserInfo;
import com.sellavan.stock.util.CustomCountDownTimer;
import com.sellavan.stock.util.common.CommonUtil;
import com.sellavan.stock.util.common.SecurityUtil;
import com.sellavan.stock.view.activity.RegisterActivity;
import com.sellavan.stock.view.activity.ServiceAgreementActivity;
import com.sellavan.stock.view.customview.CleanableEditText;

import okhttp3.Call;

public class RegisterFirstStepFragment extends BaseFragment {

    @Bind(R.id.et_phone_number_fragment_register_first_step)
    CleanableEditText et_phone_number;
    @Bind(R.id.et_verify_code_fragment_register_first_step)
    CleanableEditText et_verify_code;
    @Bind(R.id.tv_get_verify_code_fragment_register_first_step)
    TextView tv_get_verify_code;
    @Bind(R.id.et_password_fragment_register_first_step)
    CleanableEditText et_password;
    @Bind(R.id.bt_next_step_fragment_register_first_step)
    Button bt_next_step;
    @Bind(R.id.tv_service_agreement_fragment_register_first_step)
    TextView tv_service_agreement;

    /**
     * Created only after a code request succeeds, so it stays null until then; a successful code
     * check stops it.
     */
    private CustomCountDownTimer customCountDownTimer;

    //Argument keys
    public static final String PHONE_NUMBER = "phone_number";
    /**
     * This key and its two neighbours name the Bundle entries handed to
     * RegisterSecondStepFragment, which reads them back with the same constants.
     */
    public static final String VERIFY_CODE = "verify_Code";
    public static final String LOGIN_PASSWORD = "login_password";

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_register_first_step;
    }

    @Override
    protected void setListeners() {
        tv_get_verify_code.setOnClickListener(this);
        bt_next_step.setOnClickListener(this);
        tv_service_agreement.setOnClickListener(this);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The literal is wrapped in an HTML font tag so that Html.fromHtml renders it in that
        // colour after the string resource text.
        tv_service_agreement.setText(Html.fromHtml(getString(R.string.agree_service) + "<font color = '#E6DD25'>《微股票服务协议》</font>"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_verify_code_fragment_register_first_step:
                getVerifyCode();
                break;
            case R.id.bt_next_step_fragment_register_first_step:
                inspectUserInformation();
                break;
            case R.id.tv_service_agreement_fragment_register_first_step:
                Intent intent = new Intent(getActivity(), ServiceAgreementActivity.class);
                // ServiceAgreementActivity receives the page to show as a bundled asset URL under
                // the extra "url", and its heading under "title".
                intent.putExtra("url", "file:///android_asset/service_agreement.html");
                intent.putExtra("title", getString(R.string.register_agreement));
                startActivity(intent);
                break;
        }
    }

    /**
     * 检查用户输入的信息的合法性
     */
    private void inspectUserInformation() {
        final String phone_number = et_phone_number.getText().toString().trim();
        final String verifyCode = et_verify_code.getText().toString().trim();
        final String login_password = et_password.getText().toString().trim();
        // Inputs are trimmed first, so " 12345678901 " counts as 11 characters; an empty value or
        // any other length stops here and no request is sent.
        if (TextUtils.isEmpty(phone_number) || phone_number.length() != 11) {
            return;
        }
        if(TextUtils.isEmpty(verifyCode)){
            return;
        }
        if(TextUtils.isEmpty(login_password)){
            return;
        }
        // The password checks run in order: non-empty, no Chinese characters, then no special
        // symbols, with the last helper also given the context and a field label. The first
        // failure ends the method.
        if(CommonUtil.isContainsChinese(login_password)){
            return;
        }
        if(CommonUtil.isContainsSpecialSymbol(getContext(),login_password,"登录密码")){
            return;
        }
        //向服务器请求成功后再执行下一步
        try {
            RequestUserInfo.checkSmsVcode(phone_number, verifyCode, VerifyCode.REGISTER, new HttpResponseCallBack<String>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    String message = e.getMessage();
                    CommonUtil.showLoginReminder(message, getContext());
                }

                @Override
                public void onResponse(String response, int id) {
                    RegisterActivity activity = (RegisterActivity) getActivity();
                    // The response can arrive after the fragment is detached, when getActivity
                    // returns null; returning then avoids a null dereference.
                    if (activity == null) {
                        return;
                    }
                    activity.changeFragment(activity.secondStepFragment);
                    Bundle bundle = new Bundle();
                    bundle.putString(PHONE_NUMBER, phone_number);
                    bundle.putString(VERIFY_CODE, verifyCode);
                    bundle.putString(LOGIN_PASSWORD, login_password);
                    activity.secondStepFragment.setArguments(bundle);
                    //销毁定时器
                    if (customCountDownTimer != null) {
                        customCountDownTimer.stop();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getVerifyCode() {
        // The global request limit is only read here, never lowered, so this path stops only while
        // its value is zero or below.
        if (SecurityUtil.GET_VERIFY_CODE_LIMIT_COUNT <= 0) {
            return;
        }
        final String phone_number = et_phone_number.getText().toString().trim();
        if (TextUtils.isEmpty(phone_number) || phone_number.length() != 11) {
            return;
        }

        try {
            RequestUserInfo.getVerifyCode(phone_number, VerifyCode.REGISTER, new HttpResponseCallBack<String>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    CommonUtil.showLoginReminder(e.getMessage(), getContext());
                }

                @Override
                public void onResponse(String response, int id) {
                    // Runs 60000 ms with a 1000 ms tick, and integer division drops the remainder:
                    // 59000 ms left shows 59s, and 58400 / 1000 also shows 58s.
                    customCountDownTimer = new CustomCountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tv_get_verify_code.setText((millisUntilFinished / 1000) + "s");
                        }

                        @Override
                        public void onFinish() {
                            tv_get_verify_code.setText("重新获取");
                            tv_get_verify_code.setEnabled(true);
                        }
                    };
                    customCountDownTimer.start();
                    // Disabling the view blocks a second request until onFinish re-enables it and
                    // shows the retry text; a failed request never gets here, so the view stays
                    // usable.
                    tv_get_verify_code.setEnabled(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

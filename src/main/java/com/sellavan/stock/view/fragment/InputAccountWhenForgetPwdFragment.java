/*
 * Drives the first step of recovering a login password: the user enters an 11-character phone
 * number, asks for an SMS code, then submits the number together with the code. getVerifyCode
 * requests a code and, once a response arrives, starts a 60-second countdown that keeps the
 * request button disabled. checkVerifyCode sends the number and code for checking. On a response
 * it switches the host activity to its resetPwdFragment, hands both values over in a Bundle under
 * PHONE_NUMBER and VERIFY_CODE, and stops the countdown. The host must be a
 * ForgetLoginPwdActivity, and it is cast in initData once lazy loading runs.
 */
package com.sellavan.stock.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.sellavan.stock.R;
import com.sellavan.stock.base.fragment.BaseFragment;
import com.sellavan.stock.bean.VerifyCode;
import com.sellavan.stock.network.HttpResponseCallBack;
import com.sellavan.stock.network.RequestUserInfo;
import com.sellavan.stock.util.CustomCountDownTimer;
import com.sellavan.stock.util.common.SecurityUtil;
import com.sellavan.stock.view.activity.ForgetLoginPwdActivity;
import com.sellavan.stock.view.customview.CleanableEditText;

import okhttp3.Call;

/**
 * 忘记登录密码、找回登录密码Fragment
 */
public class InputAccountWhenForgetPwdFragment extends BaseFragment {
    /**
     * Bundle keys under which checkVerifyCode passes the checked code and phone number to
     * activity.resetPwdFragment.
     */
    public static final String VERIFY_CODE = "VERIFY_CODE";
    public static final String PHONE_NUMBER = "PHONE_NUMBER";

    /**
     * Assigned in initData during lazy load, and read by the check callback to switch fragments.
     */
    private ForgetLoginPwdActivity activity;
    @Bind(R.id.et_account_fragment_input_account_forget_pwd)
    CleanableEditText etAccount;//输入手机号码
    @Bind(R.id.bt_next_step_fragment_input_account_forget_pwd)
    Button bt_next_step;//下一步
    @Bind(R.id.et_verify_code_fragment_input_account_forget_pwd)
    CleanableEditText et_verify_code;
    @Bind(R.id.bt_get_verify_code_fragment_input_account_forget_pwd)
    Button bt_get_verify_code;
    /**
     * Runs 60 s in 1 s ticks and shows whole seconds left, truncated, so 59500 ms shows "59s".
     * onFinish enables the button again, as does a failed code request.
     */
    private final CustomCountDownTimer mCountDownTimer = new CustomCountDownTimer(60 * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    bt_get_verify_code.setText(millisUntilFinished / 1000 + "s");
                }

                public void onFinish() {
                    bt_get_verify_code.setText(R.string.get_afresh);
                    bt_get_verify_code.setEnabled(true);
                }
            };

    protected int setLayoutResourceId() {
        return R.layout.fragment_input_account_forget_pwd;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        initData();
    }

    private void initData() {
        activity = (ForgetLoginPwdActivity) getActivity();
        // Links the account field to the next-step button with the value 11, which is the same
        // phone length the click handlers require.
        etAccount.setRelevanceView(bt_next_step, 11);
    }

    /**
     * Handles clicks from both buttons, because setListeners registers this fragment as their
     * listener.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_next_step_fragment_input_account_forget_pwd:
                checkVerifyCode();
                break;
            case R.id.bt_get_verify_code_fragment_input_account_forget_pwd:
                getVerifyCode();
                break;
        }
    }

    //判断手机验证码
    private void checkVerifyCode() {
        final String phone_number=etAccount.getText().toString().trim();
        final String verify_code=et_verify_code.getText().toString().trim();
        // After trimming, both fields must be non-empty and the number must be exactly 11
        // characters. For example, " 13800000000 " trims to 11 characters and is sent, while a
        // 10-digit entry sends nothing.
        if (!TextUtils.isEmpty(phone_number)&&!TextUtils.isEmpty(verify_code)&&phone_number.length()==11){
            try {
                // Only onResponse is overridden here, so only a response moves the flow on to the
                // reset step.
                RequestUserInfo.checkSmsVcode(phone_number, verify_code, VerifyCode.LOGIN_PWD, new HttpResponseCallBack<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("hrcf","response"+response);
                        // The response can arrive after the fragment has detached. getActivity()
                        // then returns null, and the switch and argument hand-off are skipped.
                        if (getActivity() == null) {
                            return;
                        }
                        activity.changeFragment(activity.resetPwdFragment);
                        Bundle b = new Bundle();
                        b.putString(PHONE_NUMBER, phone_number);
                        b.putString(VERIFY_CODE, verify_code);
                        activity.resetPwdFragment.setArguments(b);
                        // The countdown stops once the check succeeds, so its ticks stop writing
                        // to this fragment's button.
                        if (mCountDownTimer != null) {
                            mCountDownTimer.stop();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (!TextUtils.isEmpty(phone_number)&&phone_number.length()==11&&TextUtils.isEmpty(verify_code)){
        }
    }

    /**
     * Registers this fragment as the click listener for both buttons, since the binder attaches
     * none.
     */
    @Override
    protected void setListeners() {
        bt_next_step.setOnClickListener(this);
        bt_get_verify_code.setOnClickListener(this);
    }

    //获取手机验证码
    private void getVerifyCode() {
        // A code is requested only while SecurityUtil.GET_VERIFY_CODE_LIMIT_COUNT is positive, and
        // this method does not change that count.
        if (SecurityUtil.GET_VERIFY_CODE_LIMIT_COUNT > 0) {
            final String phone_number = etAccount.getText().toString().trim();
            if (!TextUtils.isEmpty(phone_number)&&phone_number.length()==11) {
                try {
                    // The button is disabled before sending, so a second tap cannot start a
                    // parallel request.
                    bt_get_verify_code.setEnabled(false);
                    RequestUserInfo.getVerifyCode(phone_number, VerifyCode.LOGIN_PWD, new HttpResponseCallBack<String>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            bt_get_verify_code.setEnabled(true);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The countdown starts only after a response. The button stays
                            // disabled while the request is pending.
                            startCountDown();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!TextUtils.isEmpty(phone_number)&&phone_number.length()!=11) {
            }
        }
    }

    //获取验证码倒计时

    public void startCountDown() {
        // This method is public, so it disables the button itself instead of relying on
        // getVerifyCode having already done so.
        bt_get_verify_code.setEnabled(false);
        mCountDownTimer.start();
    }
}

/*
 * Shows the registration phone step: a phone field, a code-request button, a next-step button and
 * a code field. On lazy load it can prefill the phone from the "phone" argument and enable the
 * request button. A click on the request button calls getVerifyCode and starts a 60-second
 * countdown that shows the seconds left and restores the button when it finishes. Two
 * dialog-button cases clear the phone field, and one of them also opens LoginActivity; both act
 * only while dialog is showing. View teardown stops the countdown before unbinding the views.
 */
package com.sellavan.stock.view.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sellavan.stock.R;
import com.sellavan.stock.base.fragment.BaseFragment;
import com.sellavan.stock.util.CustomCountDownTimer;
import com.sellavan.stock.view.activity.ForgetLoginPwdActivity;
import com.sellavan.stock.view.activity.LoginActivity;
import com.sellavan.stock.view.customview.CleanableEditText;

/**
 * 输入手机账户界面
 */
public class InputPhoneWhenRegisterFragment extends BaseFragment {
    @Bind(R.id.et_phone_fragment_input_phone_register)
    CleanableEditText et_phoneNumber;//手机号码
    @Bind(R.id.bt_get_verify_code_fragment_input_phone_register)
    Button bt_getVerifyCode;//获取验证码
    @Bind(R.id.bt_next_step_fragment_input_phone_register)
    Button bt_next_step;//下一步
    @Bind(R.id.et_verify_code_fragment_input_phone_register)
    CleanableEditText etVerifyCode;//验证码
    private ForgetLoginPwdActivity forgetLoginPwdActivity;
    private AlertDialog dialog;

    /**
     * Ticks every second for 60 s and shows the whole seconds left, truncated, so 1999 ms left
     * shows "1s". onFinish restores the button with the get_afresh text and enables it.
     */
    private final CustomCountDownTimer mCountDownTimer = new CustomCountDownTimer(60 * 1000, 1000) {
        public void onTick(long millisUntilFinished) {
            bt_getVerifyCode.setText(millisUntilFinished / 1000 + "s");
        }

        public void onFinish() {
            bt_getVerifyCode.setText(R.string.get_afresh);
            bt_getVerifyCode.setEnabled(true);
        }
    };

    @Override
    protected int setLayoutResourceId() {
        forgetLoginPwdActivity = new ForgetLoginPwdActivity();
        return R.layout.fragment_input_phone_register;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        initData();
    }

    protected void initData() {
        et_phoneNumber.setRelevanceView(bt_getVerifyCode, 11);
        Bundle b = getArguments();
        if (b != null) {
            String  phone= b.getString("phone");
            if (phone != null) {
                et_phoneNumber.setText(phone);
                // Moves the cursor to the end of the prefilled number, so typing continues after
                // it.
                et_phoneNumber.setSelection(phone.length());
                bt_getVerifyCode.setEnabled(true);
            }
        }
    }

    @Override
    protected void setListeners() {
    }

    public void showDialog() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_left_dialog_two_bt://取消
                // Both dialog cases check isShowing, so a click that arrives with no visible
                // dialog leaves the phone field untouched.
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                    et_phoneNumber.setText("");
                }
                break;
            case R.id.bt_right_dialog_two_bt://去登录
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                    openActivity(LoginActivity.class);
                    et_phoneNumber.setText("");
                }
                break;
            case R.id.bt_get_verify_code_fragment_input_phone_register:
                getVerifyCode();
                // startCountDown runs as soon as getVerifyCode returns, not in a response
                // callback, so the countdown starts whether or not a code was sent.
                startCountDown();
                break;
        }
    }

    //获取验证码
    private void getVerifyCode() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown writes to the bound button, so it stops with the view it counts on.
        mCountDownTimer.stop();
        ButterKnife.unbind(this);
    }

    //获取验证码倒计时

    public void startCountDown() {
        bt_getVerifyCode.setEnabled(false);
        mCountDownTimer.start();
    }
}

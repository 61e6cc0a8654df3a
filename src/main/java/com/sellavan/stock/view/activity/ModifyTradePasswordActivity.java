/*
 * Lets the user whose phone is stored change the trade password with an SMS code. setupData builds
 * a 60-second countdown, then decrypts the stored phone number and shows it masked. The get-code
 * click requests a code and starts the countdown only on success. Submit sends the new password
 * with the typed code; on success it marks the password as set, broadcasts a refresh action and
 * closes. The timer is shared by the click path and onDestroy, which stops it.
 */
package com.sellavan.stock.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sellavan.stock.R;
import com.sellavan.stock.base.activity.BaseActivity;
import com.sellavan.stock.bean.VerifyCode;
import com.sellavan.stock.network.HttpResponseCallBack;
import com.sellavan.stock.network.RequestUserInfo;
import com.sellavan.stock.util.CustomCountDownTimer;
import com.sellavan.stock.util.ToastUtil;
import com.sellavan.stock.util.UserSPUtil;
import com.sellavan.stock.util.common.SecurityUtil;

import okhttp3.Call;

/**
 * 修改交易密码
 */
public class ModifyTradePasswordActivity extends BaseActivity {

    @Bind(R.id.tvTitle_title_bar)
    TextView mTvTitleTitleBar;
    @Bind(R.id.tv_phone_number)
    TextView mTvPhoneNumber;
    @Bind(R.id.et_input_verify_code)
    EditText mEtInputVerifyCode;
    @Bind(R.id.tv_get_verify_code)
    TextView mTvGetVerifyCode;
    @Bind(R.id.et_input_new_trade_password)
    EditText mEtInputNewTradePassword;


    /**
     * Created in setupData and started only after a code request succeeds; onDestroy stops it.
     */
    private CustomCountDownTimer mCountDownTimer;
    /**
     * Decrypted phone number; it stays null if decryption throws.
     */
    private String mPhoneNumber;

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_trade_password);
    }

    @Override
    protected void setupData() {
        mTvTitleTitleBar.setText(getString(R.string.modify_trade_password));

        // 60000 ms in total, ticking every 1000 ms. Integer division truncates, so 59400 ms left
        // shows "59 s". The view is not clickable during the countdown, which blocks a second
        // request.
        mCountDownTimer = new CustomCountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mTvGetVerifyCode.setClickable(false);
                mTvGetVerifyCode.setText(millisUntilFinished / 1000 + " s");
            }

            @Override
            public void onFinish() {
                mTvGetVerifyCode.setClickable(true);
                // On finish the view is clickable again and shows the retry label.
                mTvGetVerifyCode.setText("\u91cd\u65b0\u83b7\u53d6");
            }
        };
        // 手机号码
        try {
            // The stored number is DES-encrypted; if decryption throws, the trace is printed and
            // mPhoneNumber keeps its null value.
            mPhoneNumber = SecurityUtil.decryptDES(UserSPUtil.getInstance(this).getUserMobilePhone());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Passes 3 and 7 as the range of the number to hide with "*".
        mTvPhoneNumber.setText(SecurityUtil.hideKeyPart(mPhoneNumber, 3, 7, "*"));
    }

    @OnClick({R.id.ivLeft_title_bar, R.id.tv_submit, R.id.tv_get_verify_code})
    @Override
    public void onClick(View v) {
        // Only the three ids listed in @OnClick arrive here; any other id falls through with no
        // action.
        switch (v.getId()) {
            case R.id.ivLeft_title_bar:
                finish();
                break;
            case R.id.tv_submit:
                checkVerifyCode();
                break;
            case R.id.tv_get_verify_code:
                getVerifyCode();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        try {
            // Asks for a code of the cash-password type. The countdown starts only in onResponse,
            // so a request that never reaches it leaves the button as it was.
            RequestUserInfo.getVerifyCode(mPhoneNumber, VerifyCode.CASH_PWD, new HttpResponseCallBack<String>() {
                @Override
                public void onResponse(String response, int id) {
                    mCountDownTimer.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkVerifyCode() {
        // Both inputs are trimmed and sent with no local check, so empty strings are sent as they
        // are.
        String payPwd = mEtInputNewTradePassword.getText().toString().trim();
        String code = mEtInputVerifyCode.getText().toString().trim();
        try {
            RequestUserInfo.setPayPassword(payPwd, null, code, new HttpResponseCallBack<String>() {
                @Override
                public void onResponse(String response, int id) {
                    // The flag is stored before the broadcast, so a receiver of the refresh action
                    // that reads it already sees true.
                    UserSPUtil.getInstance(ModifyTradePasswordActivity.this).setHasSetPayPassword(true);
                    sendBroadcast(new Intent("com.sellavan.stock.ACTION_REFRESH_PAY_PASSWORD_STATUS"));
                    ToastUtil.showToast(ModifyTradePasswordActivity.this, "交易密码设置成功");
                    finish();
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Shows the exception message as a toast and keeps the screen open for another
                    // try.
                    ToastUtil.showToast(ModifyTradePasswordActivity.this, e.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        // Stopping the timer afterwards keeps ticks from updating the views of a destroyed screen.
        super.onDestroy();
        // 回收资源
        mCountDownTimer.stop();
    }
}

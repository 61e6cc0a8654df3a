package com.sellavan.stock.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sellavan.stock.R;
import com.sellavan.stock.base.activity.BaseActivity;
import com.sellavan.stock.util.CustomCountDownTimer;
import com.sellavan.stock.util.common.SecurityUtil;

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


    private CustomCountDownTimer mCountDownTimer;

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_trade_password);
    }

    @Override
    protected void setupData() {
        mTvTitleTitleBar.setText(getString(R.string.modify_trade_password));

        mCountDownTimer = new CustomCountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mTvGetVerifyCode.setClickable(false);
                mTvGetVerifyCode.setText(millisUntilFinished / 1000 + " s");
            }

            @Override
            public void onFinish() {
                mTvGetVerifyCode.setClickable(true);
                mTvGetVerifyCode.setText("\u91cd\u65b0\u83b7\u53d6");
            }
        };
        // 手机号码
        String phoneNumber = "13000000000";
        mTvPhoneNumber.setText(SecurityUtil.hideKeyPart(phoneNumber, 3, 7, "*"));
    }

    @OnClick({R.id.ivLeft_title_bar, R.id.tv_submit, R.id.tv_get_verify_code})
    @Override
    public void onClick(View v) {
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

        mCountDownTimer.start();
    }

    private void checkVerifyCode() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 回收资源
        mCountDownTimer.stop();
    }
}

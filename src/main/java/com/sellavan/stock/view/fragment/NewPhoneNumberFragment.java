package com.sellavan.stock.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sellavan.stock.R;
import com.sellavan.stock.base.fragment.BaseFragment;
import com.sellavan.stock.util.CustomCountDownTimer;

/**
 * description: 修改手机号码二：绑定新手机号码
 */
public class NewPhoneNumberFragment extends BaseFragment {

    @Bind(R.id.et_input_verify_code)
    EditText mEtInputVerifyCode;
    @Bind(R.id.tv_get_verify_code)
    TextView mTvGetVerifyCode;
    @Bind(R.id.et_input_new_phone_number)
    EditText mEtInputNewPhoneNumber;
    /**
     * This is created in initView, and onDestroyView calls stop on it, so initView must have run.
     */
    private CustomCountDownTimer mCountDownTimer;

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_new_phone_number;
    }

    @Override
    protected void initView(View rootView) {
        // The timer runs 60 s with 1 s ticks. The label shows whole seconds left, for example
        // 59000 ms gives "59 s".
        mCountDownTimer = new CustomCountDownTimer(60 * 1000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The label is disabled on each tick and re-enabled only in onFinish, so another
                // request waits out the full minute.
                mTvGetVerifyCode.setClickable(false);
                mTvGetVerifyCode.setText(millisUntilFinished / 1000 + " s");
            }

            @Override
            public void onFinish() {
                mTvGetVerifyCode.setClickable(true);
                mTvGetVerifyCode.setText("重新获取");
            }
        };
    }

    @OnClick({R.id.tv_submit, R.id.tv_get_verify_code})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                checkVerifyCode();
                break;
            case R.id.tv_get_verify_code:
                getVerifyCode();
                break;
            default:
                break;
        }
    }

    /**
     * This only starts the countdown.
     */
    private void getVerifyCode() {
        mCountDownTimer.start();
    }

    private void checkVerifyCode() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping here keeps ticks from updating the label after its view is gone.
        mCountDownTimer.stop();
    }
}

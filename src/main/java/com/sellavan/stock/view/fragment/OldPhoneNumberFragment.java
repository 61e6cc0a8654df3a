/*
 * This is the first step of changing the account's mobile number. The stored number is decrypted
 * and shown, an SMS code can be requested for it, and the typed code is checked against the server
 * before moving on. initView must run first, because it creates the countdown timer and sets
 * mPhoneNumber, which both request methods use. A verified code travels with the old number in a
 * Bundle to NewPhoneNumberFragment, which replaces this fragment inside the activity's container.
 */
package com.sellavan.stock.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sellavan.stock.R;
import com.sellavan.stock.base.fragment.BaseFragment;
import com.sellavan.stock.bean.VerifyCode;
import com.sellavan.stock.network.HttpResponseCallBack;
import com.sellavan.stock.network.RequestUserInfo;
import com.sellavan.stock.util.CustomCountDownTimer;
import com.sellavan.stock.util.ToastUtil;
import com.sellavan.stock.util.UserSPUtil;
import com.sellavan.stock.util.common.SecurityUtil;

import okhttp3.Call;

/**
 * 更换手机号码
 */

public class OldPhoneNumberFragment extends BaseFragment {
    @Bind(R.id.tv_phone_number)
    TextView mTvPhoneNumber;
    @Bind(R.id.et_input_verify_code)
    EditText mEtInputVerifyCode;
    @Bind(R.id.tv_get_verify_code)
    TextView mTvGetVerifyCode;

    /**
     * Created in initView, started only after a code request gets a response, and stopped in
     * onDestroyView.
     */
    private CustomCountDownTimer mCountDownTimer;
    /**
     * Decrypted old number, sent with both the code request and the code check and then forwarded
     * to the next page.
     */
    private String mPhoneNumber;

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_old_phone_number;
    }

    @Override
    protected void initView(View rootView) {
        // Counts down 60 s in 1 s steps and keeps the get-code text unclickable while running, so
        // no second code can be requested mid-countdown.
        mCountDownTimer = new CustomCountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvGetVerifyCode.setClickable(false);
                // Integer division truncates, so 59,600 ms remaining shows as "59 s".
                mTvGetVerifyCode.setText((millisUntilFinished / 1000) + " s");
            }

            @Override
            public void onFinish() {
                mTvGetVerifyCode.setClickable(true);
                // When the countdown ends the text becomes clickable again and offers a retry.
                mTvGetVerifyCode.setText("重新获取");
            }
        };


        try {
            // If decryption throws, the trace is printed and mPhoneNumber keeps its earlier value.
            mPhoneNumber = SecurityUtil.decryptDES(UserSPUtil.getInstance(getActivity()).getUserMobilePhone());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The number goes through hideKeyPart with bounds 3 and 7 and "*" before display, while
        // the unaltered value stays in mPhoneNumber for the requests.
        mTvPhoneNumber.setText(SecurityUtil.hideKeyPart(mPhoneNumber, 3, 7, "*"));
    }

    @OnClick({R.id.tv_get_verify_code, R.id.btn_next_step})
    @Override
    public void onClick(View view) {
        // Both ids arrive through the binder's listeners, and the view id picks the action.
        switch (view.getId()) {
            case R.id.tv_get_verify_code:
                getVerifyCode();
                break;
            case R.id.btn_next_step:
                checkVerifyCode();
                break;
        }
    }

    private void getVerifyCode() {
        try {
            // Requests an SMS code for the old number under UPDATE_MOBILE_OLD, the same purpose
            // that checkVerifyCode sends.
            RequestUserInfo.getVerifyCode(mPhoneNumber, VerifyCode.UPDATE_MOBILE_OLD, new HttpResponseCallBack<String>() {
                @Override
                public void onResponse(String response, int id) {
                    // The countdown starts only in onResponse, so a request that gets no response
                    // leaves the button clickable.
                    mCountDownTimer.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkVerifyCode() {
        // Surrounding spaces are trimmed. An empty entry is still sent and left to the server to
        // judge.
        final String code = mEtInputVerifyCode.getText().toString().trim();
        try {
            RequestUserInfo.checkSmsVcode(mPhoneNumber, code, VerifyCode.UPDATE_MOBILE_OLD, new HttpResponseCallBack<String>() {
                @Override
                public void onResponse(String response, int id) {
                    // 原手机号和验证码交给新手机号页，一起提交
                    Bundle bundle = new Bundle();
                    bundle.putString("PHONE_NUMBER", mPhoneNumber);
                    bundle.putString("VERIFY_CODE", code);
                    NewPhoneNumberFragment fragment = new NewPhoneNumberFragment();
                    fragment.setArguments(bundle);
                    // addToBackStack lets Back return to this step. The four animations are enter
                    // and exit for going forward, then popEnter and popExit for coming back.
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).
                            setCustomAnimations(R.anim.anim_translate_right_to_left_enter,
                                    R.anim.anim_translate_right_to_left_exit,
                                    R.anim.anim_translate_left_to_right_enter,
                                    R.anim.anim_translate_left_to_right_exit)
                            .replace(R.id.fl_container_activity_modify_phone, fragment)
                            .commit();
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A rejected code shows the exception message and keeps the user on this page.
                    ToastUtil.showToast(getActivity(), e.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so its ticks no longer write to mTvGetVerifyCode after the view is
        // destroyed.
        mCountDownTimer.stop();
    }
}

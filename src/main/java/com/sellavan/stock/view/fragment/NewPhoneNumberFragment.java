/*
 * Second step of a phone number change: the user requests a verification code for a new number and
 * submits it together with the old number and old code passed in the fragment arguments.
 * getVerifyCode sends the code request and, on success, starts a 60 second countdown that locks
 * the code button. checkVerifyCode sends the change request and, on success, caches the encrypted
 * new number and closes the host activity. Errors from either request are shown as toasts with the
 * exception message.
 */
package com.sellavan.stock.view.fragment;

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
 * description: 修改手机号码二：绑定新手机号码
 */
public class NewPhoneNumberFragment extends BaseFragment {

    @Bind(R.id.et_input_verify_code)
    EditText mEtInputVerifyCode;
    @Bind(R.id.tv_get_verify_code)
    TextView mTvGetVerifyCode;
    @Bind(R.id.et_input_new_phone_number)
    EditText mEtInputNewPhoneNumber;
    private CustomCountDownTimer mCountDownTimer;

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_new_phone_number;
    }

    @Override
    protected void initView(View rootView) {
        // Counts down 60 000 ms in 1 000 ms ticks. It changes only the label and clickability; the
        // request itself is made in getVerifyCode.
        mCountDownTimer = new CustomCountDownTimer(60 * 1000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                mTvGetVerifyCode.setClickable(false);
                // Integer division truncates, so 59 400 ms left shows as "59 s".
                mTvGetVerifyCode.setText(millisUntilFinished / 1000 + " s");
            }

            @Override
            public void onFinish() {
                // Restoring clickability here is what makes the button usable again after a
                // successful request.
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
     * Asks for a code for the typed number; the countdown starts once it is sent.
     */
    private void getVerifyCode() {
        try {
            // The number is trimmed but not checked here. An empty or malformed number is still
            // sent, and any rejection arrives in onError.
            RequestUserInfo.getVerifyCode(mEtInputNewPhoneNumber.getText().toString().trim(), VerifyCode.UPDATE_MOBILE_NEW,
                    new HttpResponseCallBack<String>() {
                        @Override
                        public void onResponse(String response, int id) {
                            // The countdown starts only after a successful response, so a failed
                            // request leaves the button clickable for an immediate retry.
                            mCountDownTimer.start();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.showToast(getActivity(), e.getMessage());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends both numbers and both codes; the old ones come from OldPhoneNumberFragment.
     */
    private void checkVerifyCode() {
        // Final because the success callback reads it to cache the new number.
        final String newPhone = mEtInputNewPhoneNumber.getText().toString().trim();
        String code = mEtInputVerifyCode.getText().toString().trim();
        try {
            // getArguments must carry PHONE_NUMBER and VERIFY_CODE. Without arguments this line
            // throws, the catch below only logs it, and nothing is sent.
            RequestUserInfo.updateMobilePhone(newPhone, getArguments().getString("PHONE_NUMBER"), code,
                    getArguments().getString("VERIFY_CODE"), new HttpResponseCallBack<String>() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // 手机号码加密 再缓存
                                UserSPUtil.getInstance(getActivity()).setUserMobilePhone(SecurityUtil.encryptDES(newPhone));
                            } catch (Exception e) {
                                // If encryption or caching throws, the error is only logged, and
                                // the toast and finish below still run.
                                e.printStackTrace();
                            }
                            ToastUtil.showToast(getActivity(), "手机号码修改成功");
                            // finish closes the host activity, not just this fragment.
                            getActivity().finish();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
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
        // Stops the countdown started by getVerifyCode when the view is destroyed.
        mCountDownTimer.stop();
    }
}

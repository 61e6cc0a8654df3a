/*
 * Lets a user who forgot the login password set a new one. The phone number and SMS code arrive in
 * the fragment arguments, the user types a new password, and confirm sends all three through
 * RequestUserInfo.resetPassword. On success it opens LoginActivity and finishes the hosting
 * ForgetLoginPwdActivity. An eye icon toggles whether the password is shown, tracked by isOpenEye.
 */
package com.sellavan.stock.view.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sellavan.stock.R;
import com.sellavan.stock.base.fragment.BaseFragment;
import com.sellavan.stock.network.HttpResponseCallBack;
import com.sellavan.stock.network.RequestUserInfo;
import com.sellavan.stock.util.common.CommonUtil;
import com.sellavan.stock.view.activity.ForgetLoginPwdActivity;
import com.sellavan.stock.view.activity.LoginActivity;
import com.sellavan.stock.view.customview.CleanableEditText;

public class ResetLoginPwdWhenForgetFragment extends BaseFragment {

    @Bind(R.id.tv_title_fragment_set_pwd_register)
    TextView tvTitle;
    @Bind(R.id.et_pwd_fragment_set_pwd_register)
    CleanableEditText etPwd;
    @Bind(R.id.img_eye_fragment_set_pwd_register)
    ImageView ivEye;
    @Bind(R.id.bt_confirm_fragment_set_pwd_register)
    TextView btConfirm;
    /**
     * False when the fragment is created; each setPasswordVisibility call flips it and uses it to
     * decide which state to switch to.
     */
    private boolean isOpenEye;
    private ForgetLoginPwdActivity activity;
    private String phone_number;
    private String verify_code;

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_set_pwd_register;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        initData();
    }

    protected void initData() {
        Bundle bundle = getArguments();
        // The keys are the literal strings "PHONE_NUMBER" and "VERIFY_CODE", so whoever fills the
        // arguments must use exactly these.
        phone_number  = bundle.getString("PHONE_NUMBER");
        verify_code  = bundle.getString("VERIFY_CODE");
        // The host must be a ForgetLoginPwdActivity or this cast throws; the reference is kept so
        // the activity can be finished after the reset.
        activity = (ForgetLoginPwdActivity) getActivity();
        etPwd.setRelevanceView(btConfirm, 8);
    }

    @OnClick({R.id.img_eye_fragment_set_pwd_register, R.id.bt_confirm_fragment_set_pwd_register})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.img_eye_fragment_set_pwd_register:
                setPasswordVisibility();
                break;
            case R.id.bt_confirm_fragment_set_pwd_register:
                resetLoginPwd();
                break;
        }
    }


    private void resetLoginPwd() {
        String password = etPwd.getText().toString().trim();
        // The trimmed password must be non-empty and free of Chinese characters; otherwise no
        // request is made.
        if(TextUtils.isEmpty(password)){
            return;
        }
        if (CommonUtil.isContainsChinese(password)){
            return;
        }
        try {
            RequestUserInfo.resetPassword(phone_number, verify_code, password, new HttpResponseCallBack<String>() {
                @Override
                public void onResponse(String response, int id) {
                    // Guards against a response arriving after the fragment is detached.
                    if (getActivity() == null) {
                        return;
                    }
                    openActivity(LoginActivity.class);
                    activity.finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setPasswordVisibility() {
        if (!isOpenEye) {
            ivEye.setImageResource(R.drawable.img_eye_open);
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            isOpenEye = true;
        } else {
            ivEye.setImageResource(R.drawable.img_eye_close);
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            isOpenEye = false;
        }
        // The caret is put at the end of the text after each switch, for example at position 8 for
        // an 8-character password.
        etPwd.setSelection(etPwd.getText().length());
    }
}

/*
 * A form for changing the login password. It takes the old password, the new password twice and a
 * picture verification code drawn by CodeUtils. Submit checks locally, in this order, that all
 * fields are filled, that both new entries match, and that the code matches CodeUtils' current
 * code ignoring case. It then sends old and new passwords through
 * RequestUserInfo.updateLoginPassword. Success shows a toast and closes the screen; an error shows
 * the exception message. Tapping the picture draws a new code.
 */
package com.sellavan.stock.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sellavan.stock.R;
import com.sellavan.stock.base.activity.BaseActivity;
import com.sellavan.stock.network.HttpResponseCallBack;
import com.sellavan.stock.network.RequestUserInfo;
import com.sellavan.stock.util.CodeUtils;
import com.sellavan.stock.util.ToastUtil;

import okhttp3.Call;

public class ModifyLoginPasswordActivity extends BaseActivity {

    @Bind(R.id.tvTitle_title_bar)
    TextView mTvTitleTitleBar;
    @Bind(R.id.et_old_password)
    EditText mEtOldPassword;
    @Bind(R.id.et_input_new_password)
    EditText mEtInputNewPassword;
    @Bind(R.id.et_ensure_new_password)
    EditText mEtEnsureNewPassword;
    @Bind(R.id.et_input_verify_code)
    EditText mEtInputVerifyCode;
    @Bind(R.id.iv_verify_code)
    ImageView mIvVerifyCode;

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_login_password);
    }

    @Override
    protected void setupData() {
        mTvTitleTitleBar.setText(getString(R.string.modify_login_password));
        // The input is later compared with CodeUtils.getInstance().getCode(), read from the same
        // singleton that draws this picture.
        mIvVerifyCode.setImageBitmap(CodeUtils.getInstance().createBitmap());
    }

    @Override
    @OnClick({R.id.ivLeft_title_bar, R.id.tv_submit, R.id.iv_verify_code})
    public void onClick(View view) {
        // Reached through the debounced listeners set up by the view binder for these three ids.
        switch (view.getId()) {
            case R.id.ivLeft_title_bar:
                finish();
                break;
            case R.id.tv_submit:
                modifyLoginPassword();
                break;
            case R.id.iv_verify_code:
                mIvVerifyCode.setImageBitmap(CodeUtils.getInstance().createBitmap());
                break;
        }
    }

    private void modifyLoginPassword() {
        // Every input is trimmed, so a field of only spaces counts as empty. Leading and trailing
        // spaces in passwords are also dropped before the comparison and before sending.
        String oldPwd = mEtOldPassword.getText().toString().trim();
        String newPwd = mEtInputNewPassword.getText().toString().trim();
        String newRePwd = mEtEnsureNewPassword.getText().toString().trim();
        String code = mEtInputVerifyCode.getText().toString().trim();
        // The checks run in order and only the first failure is reported; for example, a blank
        // code together with mismatched passwords shows only the "fill everything" toast.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(newRePwd) || TextUtils.isEmpty(code)) {
            ToastUtil.showToast(this, "请将信息填写完整");
        } else if (!newPwd.equals(newRePwd)) {
            ToastUtil.showToast(this, "两次输入的新密码不一致");
        } else if (!code.equalsIgnoreCase(CodeUtils.getInstance().getCode())) {
            // 图形验证码错误后换一张
            ToastUtil.showToast(this, "图形验证码错误");
            mIvVerifyCode.setImageBitmap(CodeUtils.getInstance().createBitmap());
        } else {
            try {
                // Only the old and new passwords go to the server; the confirmation and the
                // picture code are checked locally only.
                RequestUserInfo.updateLoginPassword(oldPwd, newPwd, new HttpResponseCallBack<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                        ToastUtil.showToast(ModifyLoginPasswordActivity.this, "登录密码修改成功");
                        // The screen closes only on success; after an error the user stays on the
                        // form with their input kept.
                        finish();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(ModifyLoginPasswordActivity.this, e.getMessage());
                    }
                });
            } catch (Exception e) {
                // This catches only exceptions thrown while starting the request; they are printed
                // and the user sees no toast.
                e.printStackTrace();
            }
        }
    }

}

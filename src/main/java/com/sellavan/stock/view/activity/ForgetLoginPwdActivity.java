/*
 * Runs the forgot-login-password flow as fragments swapped inside one FrameLayout. setupData
 * creates both step fragments, keeps the support FragmentManager and commits the account-input
 * step into the container. changeFragment later replaces whatever the container holds with a given
 * fragment and slides it in from the right. setListener wires the exit arrow to this activity's
 * onClick, which finishes the screen.
 */
package com.sellavan.stock.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.sellavan.stock.R;
import com.sellavan.stock.base.activity.BaseActivity;
import com.sellavan.stock.view.fragment.InputAccountWhenForgetPwdFragment;
import com.sellavan.stock.view.fragment.ResetLoginPwdWhenForgetFragment;
import com.sellavan.stock.widget.statusbar.StatusBarUtil;

public class ForgetLoginPwdActivity extends BaseActivity {
    private FragmentManager fragmentManager;
    private boolean isGetCodeSuccess;
    private String phoneNumber;
    private String verifyCode;

    @Bind(R.id.iv_arrow_exit_activity_foget_login_pwd)
    ImageView iv_arrow_exit;
    @Bind(R.id.tv_login_activity_foget_login_pwd)
    TextView tv_login;
    @Bind(R.id.fl_register_layout_container_activity_foget_login_pwd)
    FrameLayout flRegisterLayoutContainer;

    public InputAccountWhenForgetPwdFragment inputAccountFragment;
    public ResetLoginPwdWhenForgetFragment resetPwdFragment;

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setTransparent(this);
    }

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_login_pwd);
    }

    @Override
    protected void setupData() {
        // Both step fragments are built up front and exposed as public fields, so a later step is
        // a ready instance that can be passed to changeFragment.
        inputAccountFragment = new InputAccountWhenForgetPwdFragment();
        resetPwdFragment = new ResetLoginPwdWhenForgetFragment();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // This is a plain commit with no custom animation, so the first step appears in place
        // instead of sliding in.
        transaction.replace(R.id.fl_register_layout_container_activity_foget_login_pwd, inputAccountFragment);
        transaction.commit();
    }

    @Override
    protected void setListener() {
        iv_arrow_exit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_arrow_exit_activity_foget_login_pwd:
                ForgetLoginPwdActivity.this.finish();
                break;
        }
    }

    /**
     * 替换Fragment
     */
    public void changeFragment(Fragment showFragment){
        // This needs the fragmentManager set in setupData and throws on null if it is called
        // earlier. commitAllowingStateLoss lets a swap made after the activity saved its state go
        // through instead of throwing, but that swap can be lost if the activity is restored.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_translate_right_to_left_enter, R.anim.anim_translate_right_to_left_exit);
        transaction.replace(R.id.fl_register_layout_container_activity_foget_login_pwd, showFragment);
        transaction.commitAllowingStateLoss();
    }
}

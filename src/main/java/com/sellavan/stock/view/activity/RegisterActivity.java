/*
 * Hosts the three registration steps in one container. setupData creates all three pages up front
 * and shows the first. changeFragment swaps any page in with a right-to-left animation. The later
 * two pages are public fields, so code holding this activity can pass them to changeFragment.
 * Clicks are wired by hand in setListener and handled in onClick.
 */
package com.sellavan.stock.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.sellavan.stock.R;
import com.sellavan.stock.base.activity.BaseActivity;
import com.sellavan.stock.view.fragment.RegisterFirstStepFragment;
import com.sellavan.stock.view.fragment.RegisterSecondStepFragment;
import com.sellavan.stock.view.fragment.RegisterSuccessFragment;
import com.sellavan.stock.widget.statusbar.StatusBarUtil;

/**
 * 注册页面
 */

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.iv_arrow_exit_activity_register)
    public ImageView iv_arrow_exit;
    @Bind(R.id.tv_login_activity_register)
    TextView tv_login;

    private RegisterFirstStepFragment firstStepFragment;
    public RegisterSecondStepFragment secondStepFragment;
    public RegisterSuccessFragment registerSuccessFragment;
    private FragmentManager fragmentManager;

    @Override
    protected void setStatusBarColor() {
        // Overrides the base hook to make the status bar transparent on this screen.
        StatusBarUtil.setTransparent(this);
    }

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);

    }

    @Override
    protected void setupData() {
        firstStepFragment = new RegisterFirstStepFragment();
        secondStepFragment = new RegisterSecondStepFragment();
        registerSuccessFragment = new RegisterSuccessFragment();

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The first step uses commit because it runs during setup, before any state is saved.
        // Later swaps use commitAllowingStateLoss, so a swap after onSaveInstanceState does not
        // throw.
        transaction.replace(R.id.fl_register_layout_container_activity_register, firstStepFragment);
        transaction.commit();
    }

    public void changeFragment(Fragment showFragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every step uses the same enter and exit animation. No back-stack entry is added, so Back
        // leaves the activity instead of going back one step.
        transaction.setCustomAnimations(R.anim.anim_translate_right_to_left_enter, R.anim.anim_translate_right_to_left_exit);
        transaction.replace(R.id.fl_register_layout_container_activity_register, showFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void setListener() {
        // The activity itself is the listener, so both clicks reach onClick below.
        iv_arrow_exit.setOnClickListener(this);
        tv_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_arrow_exit_activity_register:
                this.finish();
                break;
            case R.id.tv_login_activity_register:
                // This branch does not call finish, so the registration screen is not closed here.
                openActivity(LoginActivity.class);
                break;
        }
    }
}

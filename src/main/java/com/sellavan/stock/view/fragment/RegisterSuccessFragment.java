/*
 * Shows the screen after a successful registration, with one back-home button. Tapping it sends a
 * broadcast with a fixed action string, brings HomeActivity to the front with clear-top flags and
 * finishes the hosting activity.
 */
package com.sellavan.stock.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.sellavan.stock.R;
import com.sellavan.stock.base.fragment.BaseFragment;
import com.sellavan.stock.view.activity.HomeActivity;

/**
 * 注册成功页面，"返回首页"回到首页第一页
 */
public class RegisterSuccessFragment extends BaseFragment {

    private Button mBtBackHome;

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_register_success;
    }

    @Override
    protected void initView(View rootView) {
        mBtBackHome = (Button) rootView.findViewById(R.id.bt_back_home_fragment_register_success);
    }

    @Override
    protected void setListeners() {
        mBtBackHome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_back_home_fragment_register_success:
                // HomeActivity 收到后切到首页
                getActivity().sendBroadcast(new Intent("com.sellavan.stock.ACTION_REGISTER_SUCCESS_TO_HOME"));
                // 回到已有的首页，登录页、注册页一起关闭
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                // If HomeActivity is already in the task, CLEAR_TOP finishes everything above it,
                // and together with SINGLE_TOP the existing instance receives the intent in
                // onNewIntent instead of being recreated.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                // Finishing the host here also covers the case where HomeActivity was not in the
                // task and a fresh one is started on top.
                getActivity().finish();
                break;
        }
    }
}

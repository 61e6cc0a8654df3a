/*
 * Holds an invite-code field and a next-step button. Clicks on that button reach onClick through
 * the @OnClick binding and are routed to register.
 */
package com.sellavan.stock.view.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.sellavan.stock.R;
import com.sellavan.stock.base.fragment.BaseFragment;
import com.sellavan.stock.view.activity.ForgetLoginPwdActivity;
import com.sellavan.stock.view.customview.CleanableEditText;

/**
 * 输入邀请码
 */
public class InputInviteCodeWhenRegisterFragment extends BaseFragment {
    @Bind(R.id.et_invite_code_fragment_invite_code_register)
    CleanableEditText et_inviteCode;//邀请码
    @Bind(R.id.bt_next_step_fragment_invite_code_register)
    Button bt_nextStep;//下一步
    private ForgetLoginPwdActivity forgetLoginPwdActivity;

    @Override
    protected int setLayoutResourceId() {
        // The host activity is cast when the base class asks for the layout id, so this field is
        // set only after that call. The cast throws if the host is not a ForgetLoginPwdActivity.
        forgetLoginPwdActivity= (ForgetLoginPwdActivity) getActivity();
        return R.layout.fragment_invite_code_register;
    }

    @OnClick(R.id.bt_next_step_fragment_invite_code_register)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_next_step_fragment_invite_code_register:
                register();
                break;
        }
    }

    private void register() {

    }
}

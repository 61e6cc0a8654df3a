/*
 * Completes sign-up. It takes the phone number, SMS code and password passed by
 * RegisterFirstStepFragment, adds a nickname and an optional invite code, and submits everything
 * with a channel name and terminal number through RequestUserInfo.userRegister. On success it
 * lowers the shared registration limit, stores the phone number and the returned token
 * DES-encrypted through UserSPUtil, and switches RegisterActivity to its success fragment.
 */
package com.sellavan.stock.view.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.sellavan.stock.R;
import com.sellavan.stock.base.fragment.BaseFragment;
import com.sellavan.stock.bean.RegisterBean;
import com.sellavan.stock.network.HttpResponseCallBack;
import com.sellavan.stock.network.RequestUserInfo;
import com.sellavan.stock.util.ChannelUtil;
import com.sellavan.stock.util.UserSPUtil;
import com.sellavan.stock.util.common.CommonUtil;
import com.sellavan.stock.util.common.SecurityUtil;
import com.sellavan.stock.view.activity.RegisterActivity;
import com.sellavan.stock.view.customview.CleanableEditText;

import okhttp3.Call;

public class RegisterSecondStepFragment extends BaseFragment {

    @Bind(R.id.et_setting_nick_name_fragment_register_second_step)
    CleanableEditText etSettingNickName;
    @Bind(R.id.et_vcode_step_fragment_register_second)
    CleanableEditText etInviteCode;
    @Bind(R.id.bt_register_fragment_register_second_step)
    Button btRegister;

    /**
     * Filled from the arguments in onLazyLoad, so register relies on onLazyLoad having run first.
     */
    private String phone_number;
    private String verify_code;
    private String login_password;
    private UserSPUtil userSPUtil;

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_register_second_step;
    }

    @Override
    protected void setListeners() {
        btRegister.setOnClickListener(this);


    }

    @Override
    protected void onLazyLoad() {
        userSPUtil =UserSPUtil.getInstance(getContext());
        // Expects the Bundle set by the first step; the three values come back under that
        // fragment's key constants, and any absent key leaves its field null.
        Bundle bundle = getArguments();
        phone_number = bundle.getString(RegisterFirstStepFragment.PHONE_NUMBER);
        verify_code = bundle.getString(RegisterFirstStepFragment.VERIFY_CODE);
        login_password = bundle.getString(RegisterFirstStepFragment.LOGIN_PASSWORD);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_register_fragment_register_second_step:
                register();
                break;
        }
    }

    private void register() {
        if (SecurityUtil.REGISTER_LIMIT_COUNT <= 0) {//注册次数大于0时才可注册
            return;
        }

        String nickName = etSettingNickName.getText().toString().trim();
        String invite_code = etInviteCode.getText().toString().trim();

        // Only the nickname is required; the invite code is sent trimmed and may be empty.
        if (nickName.length() == 0) {
            return;
        }

        String enterChannel = ChannelUtil.getChannelName(getContext(),"examplechannel");
        //请求注册
        try {
            // The arguments go in this order: phone, code, invite code, password, channel, then
            // terminal number.
            RequestUserInfo.userRegister(phone_number, verify_code, invite_code, login_password, enterChannel, CommonUtil.getTerminalNum(), new HttpResponseCallBack<RegisterBean>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed request is only logged, so no message reaches the user and the
                    // limit stays unchanged.
                    Log.i("hrcf",String.valueOf(e.getMessage()));
                }

                @Override
                public void onResponse(RegisterBean response, int id) {
                    Log.i("hrcf","response:"+ response);
                    try {
                        // The limit is lowered only here, on a successful response, so failed
                        // attempts never count against it.
                        SecurityUtil.REGISTER_LIMIT_COUNT--;
                        //注册成功后要做的事:
                        //1.保存手机号码
                        userSPUtil.setUserMobilePhone(SecurityUtil.encryptDES(phone_number));
                        //2.保存用户凭证(token)
                        userSPUtil.setAuthToken(SecurityUtil.encryptDES(response.Token));
                        //3.切换到注册成功页面
                        RegisterActivity activity = (RegisterActivity) getActivity();
                        activity.changeFragment(activity.registerSuccessFragment);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

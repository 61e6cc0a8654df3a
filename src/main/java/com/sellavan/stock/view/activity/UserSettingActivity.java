/*
 * Runs the user settings screen. setupData fills the bound title bar and reads cached real-name
 * verification and pay-password states from UserSPUtil. When a cached state is not settled, it
 * disables that item and queries the server, and the callback writes the label and re-enables the
 * item. onClick routes taps to other screens, to realNameAuthorize, or to a logout confirmation.
 * onResume refreshes the nickname and a rounded portrait taken from a file named after the
 * decrypted phone number, and it reads mUserSPUtil, so setupData has to have run first. doReceived
 * re-runs the pay-password query on a refresh broadcast.
 */
package com.sellavan.stock.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sellavan.stock.R;
import com.sellavan.stock.base.activity.BaseActivity;
import com.sellavan.stock.bean.AuthenticationStatusBean;
import com.sellavan.stock.network.HttpResponseCallBack;
import com.sellavan.stock.network.RequestUserInfo;
import com.sellavan.stock.util.DialogUtil;
import com.sellavan.stock.util.ToRoundUtil;
import com.sellavan.stock.util.UserSPUtil;
import com.sellavan.stock.util.common.SecurityUtil;
import com.sellavan.stock.view.customview.CustomDialog;
import com.sellavan.stock.view.customview.SettingItemView;

import java.io.File;

/**
 * @Description: 用户设置界面
 */
public class UserSettingActivity extends BaseActivity {

    /**
     * These fields are filled by the matching ViewBinder from the inflated layout and set back to
     * null by its unbind.
     */
    @Bind(R.id.ivLeft_title_bar)
    ImageView mIvLeftTitleBar;
    @Bind(R.id.tvTitle_title_bar)
    TextView mTvTitleTitleBar;
    @Bind(R.id.siv_modify_nickname)
    SettingItemView mSivModifyNickname;
    @Bind(R.id.iv_user_portrait)
    ImageView mIvUserPortrait;
    @Bind(R.id.siv_real_name_authorize)
    SettingItemView mSivRealNameAuthorize;
    @Bind(R.id.siv_bind_phone)
    SettingItemView mSivBindPhone;
    @Bind(R.id.siv_login_password)
    SettingItemView mSivLoginPassword;
    @Bind(R.id.siv_trade_password)
    SettingItemView mSivTradePassword;
    @Bind(R.id.siv_about)
    SettingItemView mSivAbout;

    /**
     * Directory of the portrait files; onResume appends the decrypted phone number and ".png" to
     * it.
     */
    @SuppressLint("SdCardPath")
    private String mFilePath = "/sdcard/portrait";
    private UserSPUtil mUserSPUtil;
    /**
     * Holds the never-verified value until setupData reads the cache; the query callback replaces
     * it, and realNameAuthorize branches on it.
     */
    private Integer mVerifyStatus = UserSPUtil.VALUE_NEVER_VERIFY;

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_setting);
    }

    @Override
    protected void setupData() {
        mIvLeftTitleBar.setVisibility(View.VISIBLE);
        mUserSPUtil = UserSPUtil.getInstance(this);
        mTvTitleTitleBar.setText(getString(R.string.user_setting));

        // Any exception from the cache reads or from starting a query is only printed, and the
        // remaining steps are skipped. For example, if queryRealNameStatus throws, the
        // pay-password item keeps its default content.
        try{
            mVerifyStatus = mUserSPUtil.getAuthenticationVerifyStatus();
            // The item stays disabled until the query callback re-enables it, so realNameAuthorize
            // cannot act on a stale status while the server answer is pending.
            if(mVerifyStatus != UserSPUtil.VALUE_VERIFY_PASS){
                mSivRealNameAuthorize.setEnabled(false);
                queryRealNameStatus();
            }else{
                mSivRealNameAuthorize.setItemContent("已认证");
            }
            // A cached true is trusted without a query; only a cached false disables the item and
            // asks the server.
            boolean hasSetPayPassword = mUserSPUtil.getHasSetPayPassword();
            if(hasSetPayPassword){
                mSivTradePassword.setItemContent("修改");
            }else{
                mSivTradePassword.setEnabled(false);
                queryHasSetPayPassword();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ivLeft_title_bar,R.id.siv_modify_nickname,R.id.fl_set_portrait,R.id.siv_real_name_authorize, R.id.siv_bind_phone,
            R.id.siv_login_password, R.id.siv_trade_password, R.id.siv_about, R.id.exit_btn})
    @Override
    public void onClick(View view) {
        // Each case is chosen by the id of the tapped view that the ViewBinder passes in; ids not
        // listed fall to default and do nothing.
        switch (view.getId()) {
            case R.id.ivLeft_title_bar:
                // Sends the portrait-update broadcast first, then closes the screen.
                Intent intent = new Intent(
                        "com.sellavan.stock.ACTION_UPDATE_PORTRAIT");
                sendBroadcast(intent);
                finish();
                break;
            case R.id.siv_modify_nickname:
                openActivity(ModifyNicknameActivity.class);
                break;
            case R.id.fl_set_portrait:
                openActivity(SetPortraitActivity.class);
                break;
            case R.id.siv_real_name_authorize:
                realNameAuthorize();
                break;
            case R.id.siv_bind_phone:
                openActivity(ModifyPhoneNumberActivity.class);
                break;
            case R.id.siv_login_password:
                openActivity(ModifyLoginPasswordActivity.class);
                break;
            case R.id.siv_trade_password:
                openActivity(ModifyTradePasswordActivity.class);
                break;
            case R.id.exit_btn:
                // Stored data is cleared and the login screen opened only inside the response
                // callback, so the user stays on this screen until the server answers the logout
                // request.
                CustomDialog customDialog = DialogUtil.showExitDialog(this);
                customDialog.setPositiveButton(new CustomDialog.OnClickListener() {
                    @Override
                    public void onClick(View v, CustomDialog customDialog) {
                        try {
                            RequestUserInfo.loginOutAction(new HttpResponseCallBack<String>() {
                                @Override
                                public void onResponse(String result, int id) {
                                       //清除本地持久化数据
                                       mUserSPUtil.clearAllData();
                                       //跳转到登陆界面
                                       openActivity(LoginActivity.class);
                                       // Finishing here removes the settings screen, so going back
                                       // from the login screen does not return to it.
                                       finish();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).show();
                break;
            default:
                break;
        }

    }

    /**
     * 实名认证
     */
    private void realNameAuthorize() {
        // Worked cases: VALUE_VERIFYING shows a waiting message, VALUE_VERIFY_PASS opens the
        // details screen, and never-verified, failed or any other code goes to
        // AddBankcardActivity.
        switch (mVerifyStatus) {
            case UserSPUtil.VALUE_VERIFYING:
                //正在审核
                DialogUtil.showMessage(UserSettingActivity.this, "实名认证正在审核中,请等待审核结果");
                break;
            case UserSPUtil.VALUE_VERIFY_PASS:
                openActivity(RealNameDetailActivity.class);
                break;
            default:
                //未认证或审核被拒绝,跳转到添加银行卡界面
                openActivity(AddBankcardActivity.class);
                break;
        }
    }


    /**
     * 查询实名认证状态
     */
    private void queryRealNameStatus() throws Exception {
        // The callback saves the server status both in mVerifyStatus and in UserSPUtil, so the
        // next setupData with a pass result skips this query.
        RequestUserInfo.queryRealNameStatus(new HttpResponseCallBack<AuthenticationStatusBean>() {
            @Override
            public void onResponse(AuthenticationStatusBean authenticationStatusBean, int id) {
                //返回实名认证状态
                mVerifyStatus = authenticationStatusBean.CheckStatus;
                //保存实名认证审核状态
                mUserSPUtil.setAuthenticationVerifyStatus(mVerifyStatus);
                // A status code not listed leaves the label as it was, but the item is still
                // re-enabled below.
                switch (mVerifyStatus) {
                    case UserSPUtil.VALUE_NEVER_VERIFY:
                        mSivRealNameAuthorize.setItemContent("未认证");
                        break;
                    case UserSPUtil.VALUE_VERIFYING:
                        mSivRealNameAuthorize.setItemContent("审核中");
                        break;
                    case UserSPUtil.VALUE_VERIFY_PASS:
                        mSivRealNameAuthorize.setItemContent("已认证");
                        break;
                    case UserSPUtil.VALUE_VERIFY_FAILED:
                        mSivRealNameAuthorize.setItemContent("已失败");
                        break;
                    default:
                        break;
                }
                // Re-enables the item that setupData disabled before starting the query.
                mSivRealNameAuthorize.setEnabled(true);
            }
        });
    }

    /**
     * 查询用户是否已经设置过资金密码
     */
    private void queryHasSetPayPassword() throws Exception {
        RequestUserInfo.isPayPassword(new HttpResponseCallBack<String>() {
            @Override
            public void onResponse(String result, int id) {
                // parseBoolean returns true only for "true" in any letter case; any other body,
                // including null, shows the not-set label. The answer is not written back to
                // UserSPUtil, so a later setupData queries again.
                boolean hasPwd = Boolean.parseBoolean(result);
                if(hasPwd)
                    mSivTradePassword.setItemContent("修改");
                else
                    mSivTradePassword.setItemContent("未设置");
                mSivTradePassword.setEnabled(true);
            }
        });
    }


    /**
     * 获取解密后的手机号码
     */
    private String initPhoneNumber() {
        // The stored number is decrypted with SecurityUtil.decryptDES. If decryption throws, the
        // still-encrypted value is returned. A null or empty value is returned unchanged.
        String full_phone_number = mUserSPUtil.getUserMobilePhone();
        if(!TextUtils.isEmpty(full_phone_number)){
            try {
                full_phone_number = SecurityUtil.decryptDES(full_phone_number);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return full_phone_number;
    }


    @Override
    protected void doReceived(Context context, Intent intent) {
        // Only this action triggers a new query, compared without regard to letter case; any other
        // received action is ignored.
        if(intent.getAction().equalsIgnoreCase("com.sellavan.stock.ACTION_REFRESH_PAY_PASSWORD_STATUS")){
            try {
                queryHasSetPayPassword();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a nickname changed in ModifyNicknameActivity shows on return;
        // null shows the not-set label.
        String nickName = mUserSPUtil.getNickName();
        mSivModifyNickname.setItemContent(nickName==null?"未设置":nickName);
        // For a decrypted number "12345" this gives "/sdcard/portrait/12345.png".
        String portraitFullPath = String.format("%s/%s.png", mFilePath, initPhoneNumber());
        File file = new File(portraitFullPath);
        Bitmap bitmap = null;
        if (file.exists()){
            bitmap = BitmapFactory.decodeFile(portraitFullPath);
            // decodeFile returns null for a file it cannot decode; deleting it means later resumes
            // go straight to the default portrait.
            if(bitmap==null){
                file.delete();
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_default_male_portrait);
            }
        }else{
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_default_male_portrait);
        }
        // Both the file bitmap and the default drawable are rounded before display.
        Bitmap roundBitmap = ToRoundUtil.toRoundBitmap(bitmap);
        mIvUserPortrait.setImageBitmap(roundBitmap);
    }

}

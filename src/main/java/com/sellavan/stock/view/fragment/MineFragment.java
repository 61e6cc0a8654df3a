/*
 * Profile screen that switches between a login button and a user info panel according to the
 * cached login flag, and routes taps to account screens. initView obtains the UserSPUtil instance
 * that onResume and onClick later read, so both need initView to have run first. On each resume in
 * a logged-in session it fills in the nickname and starts an asynchronous balance query, whose
 * string result is written straight into the total assets view. onDestroyView releases the bound
 * views through ButterKnife.
 */
package com.sellavan.stock.view.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellavan.stock.R;
import com.sellavan.stock.base.fragment.BaseFragment;
import com.sellavan.stock.network.HttpResponseCallBack;
import com.sellavan.stock.network.RequestUserInfo;
import com.sellavan.stock.util.UserSPUtil;
import com.sellavan.stock.view.activity.BankcardActivity;
import com.sellavan.stock.view.activity.FundingDetailActivity;
import com.sellavan.stock.view.activity.LoginActivity;
import com.sellavan.stock.view.activity.MarketingActivity;
import com.sellavan.stock.view.activity.MessageListActivity;
import com.sellavan.stock.view.activity.RechargeActivity;
import com.sellavan.stock.view.activity.UserSettingActivity;
import com.sellavan.stock.view.activity.WithdrawActivity;
import com.sellavan.stock.widget.PtrClassicFrameLayout;
import com.sellavan.stock.widget.PtrFrameLayout;

/**
 * 个人中心页
 */
public class MineFragment extends BaseFragment {


    @Bind(R.id.ivLeft_title_bar)
    ImageView ivLeftTitleBar;
    @Bind(R.id.tvTitle_title_bar)
    TextView tvTitleTitleBar;
    @Bind(R.id.tvRight_title_bar)
    TextView tvRightTitleBar;
    @Bind(R.id.bt_login_or_register)
    Button btLoginOrRegister;
    @Bind(R.id.tv_user_nickname_mine)
    TextView tvUserNicknameMine;
    @Bind(R.id.tv_total_assets_mine)
    TextView tvTotalAssetsMine;
    @Bind(R.id.layout_user_info_mine)
    GridLayout layoutUserInfoMine;
    @Bind(R.id.bt_withdraw_mine)
    Button btWithdrawMine;
    @Bind(R.id.bt_recharge_mine)
    Button btRechargeMine;
    @Bind(R.id.tv_funding_details)
    TextView tvFundingDetails;
    @Bind(R.id.tv_marketing_mine)
    TextView tvMarketingMine;
    @Bind(R.id.tv_bankcard_mine)
    TextView tvBankcardMine;
    @Bind(R.id.tv_msg_center_mine)
    TextView tvMsgCenterMine;
    @Bind(R.id.tv_settings_mine)
    TextView tvSettingsMine;
    @Bind(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    /**
     * Assigned only in initView. onResume and the settings click use it without a null check.
     */
    private UserSPUtil userSPUtil;

    /**
     * Left empty, so a pull-down does not reload anything. Only onResume refreshes the nickname
     * and balance.
     */
    @Override
    protected void onRefreshData(PtrFrameLayout frame) {

    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        userSPUtil = UserSPUtil.getInstance(getContext());
    }

    @Override
    protected boolean isNeedRefresh() {
        return true;
    }

    @Override
    protected PtrClassicFrameLayout initParentView() {
        return ptrFrame;
    }

    /**
     * This runs the base lazy load, then sets the inherited isLoaded flag to true.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        Log.i("hrcf","1111");
        isLoaded = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls all fifteen view fields so the fragment no longer
        // holds the destroyed views.
        ButterKnife.unbind(this);
    }

    /**
     * Clicks are routed by view id only, so a new clickable view needs both an id in this list and
     * a case in the switch below.
     */
    @OnClick({R.id.bt_login_or_register, R.id.bt_withdraw_mine, R.id.bt_recharge_mine,
            R.id.tv_funding_details, R.id.tv_marketing_mine, R.id.tv_bankcard_mine,
            R.id.tv_msg_center_mine, R.id.tv_settings_mine, R.id.tv_user_nickname_mine,
            R.id.tv_total_assets_mine, R.id.layout_user_info_mine,R.id.ivLeft_title_bar,
            R.id.tvTitle_title_bar, R.id.tvRight_title_bar, R.id.ptr_frame})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login_or_register://登录或注册按钮
                openActivity(LoginActivity.class);
                break;
            case R.id.bt_withdraw_mine://提现
                openActivity(WithdrawActivity.class);
                break;
            case R.id.bt_recharge_mine://充值
                openActivity(RechargeActivity.class);
                break;
            case R.id.tv_funding_details://资金明细
                openActivity(FundingDetailActivity.class);
                break;
            case R.id.tv_marketing_mine://营销活动
                openActivity(MarketingActivity.class);
                break;
            case R.id.tv_bankcard_mine://银行卡
                openActivity(BankcardActivity.class);
                break;
            case R.id.tv_msg_center_mine://消息中心
                openActivity(MessageListActivity.class);
                break;
            case R.id.tv_settings_mine://设置
                // Settings requires a logged-in user. Without one, the tap sends the user to
                // LoginActivity instead.
                if (userSPUtil.getIsLogin()) {//已登录
                    openActivity(UserSettingActivity.class);
                } else {//未登录
                    openActivity(LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every return to this screen, so logging in elsewhere and coming back swaps the login
     * button for the info panel.
     */
    @Override
    public void onResume() {
        super.onResume();
        //判断是否登录，显示用户基本信息栏
        if (userSPUtil.getIsLogin()) {//true已登录
            layoutUserInfoMine.setVisibility(View.VISIBLE);
            btLoginOrRegister.setVisibility(View.GONE);
            tvUserNicknameMine.setText(userSPUtil.getNickName());
            // Issued on every resume while logged in, so the balance is queried again each time
            // the screen comes back.
            queryTotalAssets();
        } else {
            // When logged out, the nickname and balance texts are not cleared here, only hidden
            // along with the panel.
            layoutUserInfoMine.setVisibility(View.GONE);
            btLoginOrRegister.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 查询全部账户的总资产
     */
    private void queryTotalAssets() {
        // The catch covers only exceptions thrown while starting the request. The response arrives
        // later in the callback.
        try {
            RequestUserInfo.queryAccountBalance(0, new HttpResponseCallBack<String>() {
                @Override
                public void onResponse(String response, int id) {
                    // The raw response string is shown as is, with no parsing or formatting.
                    tvTotalAssetsMine.setText(response);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

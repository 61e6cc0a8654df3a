/*
 * Recharge screen whose body depends on the user's bank cards. setupData sets the title bar, and
 * initRequest asks the server for the recharge card list. The callback adds one page into the
 * container. It adds the not-authorized page when the list is null or empty. Otherwise it adds the
 * authorized page, with the first card as its "bankBean" argument.
 */
package com.sellavan.stock.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sellavan.stock.R;
import com.sellavan.stock.base.activity.BaseActivity;
import com.sellavan.stock.bean.BankBean;
import com.sellavan.stock.network.HttpResponseCallBack;
import com.sellavan.stock.network.RequestUserInfo;
import com.sellavan.stock.view.fragment.RechargeAuthorizedFragment;
import com.sellavan.stock.view.fragment.RechargeNoAuthorizedFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity {


    /**
     * Public request code, 301, for the result of the recharge SDK.
     */
    public static final int REQUEST_CODE_BAOFOO_SDK = 301;// 充值
    @Bind(R.id.ivLeft_title_bar)
    ImageView mIvLeftTitleBar;
    @Bind(R.id.tvTitle_title_bar)
    TextView mTvTitleTitleBar;

    private List<String> mBankList = new ArrayList<>();

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recharge);
    }

    @Override
    protected void setupData() {

        mIvLeftTitleBar.setVisibility(View.VISIBLE);
        mTvTitleTitleBar.setText(getText(R.string.recharge));
    }

    @Override
    protected void initRequest() {
        // If sending the request throws, the trace is printed and the container stays empty.
        try {
            queryRechargeBankList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取已经授权的银行卡信息
     *
     * @throws Exception
     */
    private void queryRechargeBankList() throws Exception {
        RequestUserInfo.queryUserReChargeBankCardList(new HttpResponseCallBack<List<BankBean>>() {

            @Override
            public void onResponse(List<BankBean> banks, int id) {
                // The screen was left before the list came back: there is nothing to show it in.
                if (isFinishing()) {
                    return;
                }
                // The screen may be in the background with its state saved; the page is added
                // all the same and shows when the screen comes back.
                FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
                // A null list and an empty list both count as having no authorized card.
                if (banks == null || banks.size() == 0) {
                    RechargeNoAuthorizedFragment rechargeNoAuthorizedFragment = new RechargeNoAuthorizedFragment();
                    trans.add(R.id.fl_container_activity_recharge, rechargeNoAuthorizedFragment).commitAllowingStateLoss();
                } else {
                    RechargeAuthorizedFragment rechargeAuthorizedFragment = new RechargeAuthorizedFragment();
                    Bundle bundle = new Bundle();
                    // Only the card at index 0 is handed to the page; putSerializable requires
                    // BankBean to be Serializable.
                    bundle.putSerializable("bankBean", banks.get(0));
                    rechargeAuthorizedFragment.setArguments(bundle);
                    trans.add(R.id.fl_container_activity_recharge, rechargeAuthorizedFragment).commitAllowingStateLoss();
                }
            }
        });
    }

    @OnClick(R.id.ivLeft_title_bar)
    public void onClick() {
        // The back arrow only closes the screen; nothing else is saved or sent.
        finish();
    }


}

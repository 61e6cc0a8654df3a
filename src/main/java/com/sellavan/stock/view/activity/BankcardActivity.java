/*
 * Shows the user's bound bank card and links to adding one. initRequest asks the server for the
 * card list. On a non-empty reply it fills the card panel from the first entry, with the number
 * partly masked, and reveals the panel; otherwise the panel keeps the visibility the layout gives
 * it. When doReceived gets the refresh action that AddBankcardActivity broadcasts after a
 * successful add, the request runs again so the panel reflects the updated list.
 */
package com.sellavan.stock.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sellavan.stock.R;
import com.sellavan.stock.base.activity.BaseActivity;
import com.sellavan.stock.bean.BankBean;
import com.sellavan.stock.network.HttpResponseCallBack;
import com.sellavan.stock.network.RequestUserInfo;
import com.sellavan.stock.util.common.SecurityUtil;

import java.util.List;

/**
 * 银行卡
 */
public class BankcardActivity extends BaseActivity {
    @Bind(R.id.tvTitle_title_bar)
    TextView mTvTitleTitleBar;
    @Bind(R.id.ivLeft_title_bar)
    ImageView mIvLeftTitleBar;
    @Bind(R.id.fl_add_bankcard)
    FrameLayout mFlAddBankcard;
    @Bind(R.id.iv_bank_logo)
    ImageView mIvBankLogo;
    @Bind(R.id.tv_bank_name)
    TextView mTvBankName;
    @Bind(R.id.tv_bankcard_type)
    TextView mTvBankcardType;
    @Bind(R.id.tv_bankcard_number)
    TextView mTvBankcardNumber;
    @Bind(R.id.fl_bankcard_info)
    RelativeLayout mFlBankcardInfo;

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bankcard);
    }

    @Override
    protected void setupData() {
        mIvLeftTitleBar.setVisibility(View.VISIBLE);
        mTvTitleTitleBar.setText(getString(R.string.bank_card));
    }

    @Override
    protected void initRequest() {
        try {
            queryFetchBankcardList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取绑定的银行卡列表，显示第一张卡
     *
     * @throws Exception
     */
    private void queryFetchBankcardList() throws Exception {
        RequestUserInfo.queryUserFetchBankCardList(new HttpResponseCallBack<List<BankBean>>() {
            @Override
            public void onResponse(List<BankBean> bankList, int id) {
                if (bankList != null && bankList.size() > 0) {
                    BankBean bankBean = bankList.get(0);
                    mTvBankName.setText(bankBean.BankName);
                    // For a 16-digit number the range passed is 4 to 12, which leaves the first
                    // and last four positions outside it.
                    mTvBankcardNumber.setText(SecurityUtil.hideKeyPart(bankBean.CardNo, 4, bankBean.CardNo.length() - 4, "*"));
                    mFlBankcardInfo.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void doReceived(Context context, Intent intent) {
        // 添加银行卡成功后重新加载
        if ("com.sellavan.stock.ACTION_REFRESH_BANK_CARD_COUNT".equals(intent.getAction())) {
            // Re-running initRequest issues the same list query again and redraws the panel from
            // the first card in the reply.
            initRequest();
        }
    }

    @Override
    @OnClick({R.id.ivLeft_title_bar, R.id.fl_add_bankcard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft_title_bar:
                finish();
                break;
            case R.id.fl_add_bankcard:
                // Opens the add-card screen, whose success path sends the refresh action handled
                // in doReceived.
                openActivity(AddBankcardActivity.class);
                break;
        }
    }
}

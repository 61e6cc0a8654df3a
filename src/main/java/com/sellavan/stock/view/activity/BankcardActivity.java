package com.sellavan.stock.view.activity;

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
    @OnClick({R.id.ivLeft_title_bar, R.id.fl_add_bankcard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft_title_bar:
                finish();
                break;
            case R.id.fl_add_bankcard:
                openActivity(AddBankcardActivity.class);
                break;
        }
    }
}

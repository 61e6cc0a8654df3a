/*
 * Confirmation screen opened by WithdrawActivity when a withdrawal request succeeds. It offers
 * back, a customer service dialog, and links to the home and funding detail screens. All four
 * actions are dispatched through one onClick wired up by the view binder.
 */
package com.sellavan.stock.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sellavan.stock.R;
import com.sellavan.stock.base.activity.BaseActivity;
import com.sellavan.stock.util.DialogUtil;

/**
 * 申请提现成功
 */
public class WithdrawRequestSuccessActivity extends BaseActivity {

    @Bind(R.id.ivLeft_title_bar)
    ImageView mIvLeftTitleBar;
    @Bind(R.id.tvTitle_title_bar)
    TextView mTvTitleTitleBar;
    @Bind(R.id.tv_call_service_number)
    TextView mTvCallServiceNumber;

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdraw_request_success);
    }

    @Override
    protected void setupData() {
        mIvLeftTitleBar.setVisibility(View.VISIBLE);
        mTvTitleTitleBar.setText(getText(R.string.withdraw_request_success));
        // The same service number used on the withdrawal screen, appended as plain text to the
        // localized prompt.
        mTvCallServiceNumber.setText(getText(R.string.call_service_number_if_in_doubt) + "4000-123-456");
    }

    @OnClick({R.id.ivLeft_title_bar, R.id.tv_call_service_number, R.id.btn_home_page, R.id.tv_withdraw_record})
    @Override
    public void onClick(View view) {
        // Each case matches one id from the OnClick list. Any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.ivLeft_title_bar:
                finish();
                break;
            case R.id.tv_call_service_number:
                DialogUtil.showContactClientServer(this);
                break;
            case R.id.btn_home_page:
                openActivity(HomeActivity.class);
                break;
            case R.id.tv_withdraw_record:
                openActivity(FundingDetailActivity.class);
                break;
        }
    }
}

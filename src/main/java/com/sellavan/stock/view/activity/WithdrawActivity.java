/*
 * Withdrawal screen: it loads the user's withdrawal bank card and trade password status from the
 * server, takes an amount and a password, and sends a withdrawal request for the loaded card.
 * initRequest relies on mHasSetPayPassword having been read from UserSPUtil in setupData. It
 * either queries the server or unlocks the password field at once. Every edit of the amount or
 * password runs checkInput, which fills the string fields that withdraw later parses and enables
 * the submit view. doReceived reruns the card or password query when other screens broadcast a
 * change.
 */
package com.sellavan.stock.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sellavan.stock.R;
import com.sellavan.stock.base.activity.BaseActivity;
import com.sellavan.stock.bean.BankBean;
import com.sellavan.stock.network.HttpResponseCallBack;
import com.sellavan.stock.network.RequestUserInfo;
import com.sellavan.stock.util.DialogUtil;
import com.sellavan.stock.util.StringUtil;
import com.sellavan.stock.util.ToastUtil;
import com.sellavan.stock.util.UserSPUtil;
import com.sellavan.stock.util.common.SecurityUtil;
import com.sellavan.stock.view.customview.MoneyInputFilter;

import java.util.List;

import okhttp3.Call;

/**
 * 提现
 */
public class WithdrawActivity extends BaseActivity implements TextWatcher {

    @Bind(R.id.ivLeft_title_bar)
    ImageView mIvLeftTitleBar;
    @Bind(R.id.tvTitle_title_bar)
    TextView mTvTitleTitleBar;
    @Bind(R.id.tv_bankcard_number)
    TextView mTvBankcardNumber;
    @Bind(R.id.et_withdraw_amount)
    EditText mEtWithdrawAmount;
    @Bind(R.id.et_withdraw_password)
    EditText mEtWithdrawPassword;
    @Bind(R.id.tv_service_number)
    TextView mTvServiceNumber;
    @Bind(R.id.tv_ensure_withdraw)
    TextView mTvSubmit;

    /**
     * Trimmed text of the bank card view, copied in checkInput and compared there with the literal
     * "未绑定".
     */
    private String mBankcardNumber;
    // 显示的银行卡的卡号，提现时发送
    private String mCardNo;
    /**
     * mWithdrawAmount and mWithdrawPwd hold trimmed field contents copied by checkInput. They stay
     * null until the first text change.
     */
    private String mWithdrawAmount;
    private String mWithdrawPwd;
    /**
     * Seeded from the UserSPUtil cache and set from the server reply in queryIsPayPassword.
     */
    private boolean mHasSetPayPassword;
    private UserSPUtil mUserSPUtil;

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdraw);
    }

    @Override
    protected void setupData() {
        mIvLeftTitleBar.setVisibility(View.VISIBLE);
        mTvTitleTitleBar.setText(getString(R.string.withdraw));
        // The string concatenation turns the CharSequence from getText into a plain String, so any
        // styling in the resource is dropped.
        mTvServiceNumber.setText(getText(R.string.service_number) + "4000-123-456");
        mUserSPUtil = UserSPUtil.getInstance(this);
        mHasSetPayPassword = mUserSPUtil.getHasSetPayPassword();
    }

    @Override
    protected void initRequest() {
        try {
            queryFetchBankcardList();
            if (!mHasSetPayPassword) {
                // Only an uncached false triggers the server check. Once true is cached, later
                // visits unlock the field without a request.
                queryIsPayPassword();
            } else {
                mEtWithdrawPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // setFocusableInTouchMode(true) also makes the view focusable. After this, onClick
                // stops redirecting to ModifyTradePasswordActivity.
                mEtWithdrawPassword.setFocusableInTouchMode(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {
        mEtWithdrawAmount.setFilters(new InputFilter[]{new MoneyInputFilter()});
        // One watcher (this) is shared by both fields, so an edit in either one re-evaluates the
        // submit state.
        mEtWithdrawAmount.addTextChangedListener(this);
        mEtWithdrawPassword.addTextChangedListener(this);
    }

    @OnClick({R.id.ivLeft_title_bar, R.id.tv_bankcard_number, R.id.et_withdraw_password, R.id.tv_ensure_withdraw,
            R.id.tv_service_number})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft_title_bar:
                finish();
                break;
            case R.id.tv_service_number:
                DialogUtil.showContactClientServer(this);
                break;
            case R.id.tv_bankcard_number:
                // Once a card is loaded this view is disabled and no longer delivers clicks. The
                // add-card screen therefore opens only while no card is shown.
                openActivity(AddBankcardActivity.class);
                break;
            case R.id.et_withdraw_password:
                // 未设置交易密码时EditText不可编辑，点击跳转到“修改交易密码”界面
                if (!mEtWithdrawPassword.isFocusable()) {
                    openActivity(ModifyTradePasswordActivity.class);
                }
                break;
            case R.id.tv_ensure_withdraw:
                withdraw();
                break;
        }
    }

    /**
     * 查询是否设置过交易密码
     *
     * @throws Exception
     */
    private void queryIsPayPassword() throws Exception {
        RequestUserInfo.isPayPassword(new HttpResponseCallBack<String>() {
            @Override
            public void onResponse(String response, int id) {
                // parseBoolean is true only for "true", ignoring case. Any other reply, including
                // null, leaves the field locked and the cache unchanged.
                mHasSetPayPassword = Boolean.parseBoolean(response);
                if (mHasSetPayPassword) {
                    // 设置过交易密码后EditText变为可编辑状态，并清除EditText的图标
                    mEtWithdrawPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mEtWithdrawPassword.setFocusableInTouchMode(true);
                    // Caching true lets initRequest skip this query on later visits.
                    mUserSPUtil.setHasSetPayPassword(true);
                }
            }
        });
    }

    /**
     * 获取提现绑定的银行卡列表
     *
     * @throws Exception
     */
    private void queryFetchBankcardList() throws Exception {
        RequestUserInfo.queryUserFetchBankCardList(new HttpResponseCallBack<List<BankBean>>() {
            @Override
            public void onResponse(List<BankBean> bankList, int id) {
                // A null or empty list leaves the view and mCardNo unchanged. Otherwise only the
                // first card is used.
                if (bankList != null && bankList.size() > 0) {
                    BankBean bankBean = bankList.get(0);
                    mCardNo = bankBean.CardNo;
                    mTvBankcardNumber.setText(bankBean.BankName);
                    // Appends the card number run through hideKeyPart with bounds 4 and length −
                    // 4. For a 16-digit number those bounds are 4 and 12.
                    mTvBankcardNumber.append(SecurityUtil.hideKeyPart(bankBean.CardNo, 4, bankBean.CardNo.length() - 4, "*"));
                    mTvBankcardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    // Disabling the view stops further clicks from opening the add-card screen
                    // while a card is bound.
                    mTvBankcardNumber.setEnabled(false);
                }
            }
        });
    }

    /**
     * 提现
     */
    private void withdraw() {
        // Proceeds only when the limit counter is positive and the amount is at least 100. For
        // example, "99.5" returns silently, while "100" or "250.00" sends the request. Submit is
        // clickable only after checkInput has filled mWithdrawAmount with non-empty text.
        if (SecurityUtil.WITHDRAW_LIMIT_COUNT > 0 && Double.parseDouble(mWithdrawAmount) >= 100) {
            try {
                // mCardNo is the full number from the first card of the last bank list reply, not
                // the masked text on screen.
                RequestUserInfo.userFetchMoney(mCardNo, Double.parseDouble(mWithdrawAmount), new HttpResponseCallBack<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Success opens the confirmation screen without finishing this activity.
                        openActivity(WithdrawRequestSuccessActivity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(WithdrawActivity.this, e.getMessage());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit to either watched field ends here, after the amount filter has accepted it.
        checkInput();
    }

    /**
     * 检查输入内容
     */
    private void checkInput() {
        mBankcardNumber = mTvBankcardNumber.getText().toString().trim();
        mWithdrawAmount = mEtWithdrawAmount.getText().toString().trim();
        mWithdrawPwd = mEtWithdrawPassword.getText().toString().trim();
        // Submit stays disabled while either field is empty, the card text equals "未绑定", or the
        // password equals "未设置".
        if (StringUtil.isEmpty(mWithdrawAmount) || StringUtil.isEmpty(mWithdrawPwd)
                || "未绑定".equals(mBankcardNumber) || "未设置".equals(mWithdrawPwd)) {
            mTvSubmit.setEnabled(false);
        } else {
            mTvSubmit.setEnabled(true);
        }
    }

    @Override
    protected void doReceived(Context context, Intent intent) {
        String action = intent.getAction();
        // Another screen signals a change in bound cards, so the card view is refilled from a
        // fresh list.
        if ("com.sellavan.stock.ACTION_REFRESH_BANK_CARD_COUNT".equals(action)) {
            try {
                queryFetchBankcardList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("com.sellavan.stock.ACTION_REFRESH_PAY_PASSWORD_STATUS".equals(action)) {
            // 交易密码设置成功后重新查询，解锁密码输入框
            try {
                queryIsPayPassword();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

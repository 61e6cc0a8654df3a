/*
 * Collects and submits a new bank card: the bank name, card number, cardholder name, ID number and
 * phone. On start, setupData restores the verified name and ID from encrypted preferences. If they
 * are absent, it asks the server for the verification status and, when verified, fetches the name
 * and ID and caches them encrypted; in both cases the fields show masked text and are locked.
 * initRequest loads bank names for a bottom picker. Each edit in the four watched inputs, and each
 * bank pick, runs checkInput, which copies the inputs into fields and enables submit only when all
 * are filled; submit then validates the formats and sends the request.
 */
package com.sellavan.stock.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sellavan.stock.R;
import com.sellavan.stock.base.activity.BaseActivity;
import com.sellavan.stock.bean.AuthenticationStatusBean;
import com.sellavan.stock.bean.BankBean;
import com.sellavan.stock.bean.RealNameAuthBean;
import com.sellavan.stock.network.HttpResponseCallBack;
import com.sellavan.stock.network.RequestUserInfo;
import com.sellavan.stock.util.DialogUtil;
import com.sellavan.stock.util.StringUtil;
import com.sellavan.stock.util.UserSPUtil;
import com.sellavan.stock.util.common.SecurityUtil;
import com.sellavan.stock.view.customview.BottomPopupWindow;
import com.sellavan.stock.view.customview.CustomDialog;
import com.sellavan.stock.widget.ScrollPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加银行卡
 */
public class AddBankcardActivity extends BaseActivity implements TextWatcher {
    private static final String TAG = AddBankcardActivity.class.getSimpleName();
    @Bind(R.id.tvTitle_title_bar)
    TextView mTvTitleTitleBar;
    @Bind(R.id.ivLeft_title_bar)
    ImageView mIvLeftTitleBar;
    @Bind(R.id.tv_register_bank)
    TextView mTvRegisterBank;
    @Bind(R.id.et_input_bankcard_number)
    EditText mEtBankcardNumber;
    @Bind(R.id.et_input_name)
    EditText mEtRealName;
    @Bind(R.id.et_input_identification_number)
    EditText mEtIdentificationNumber;
    @Bind(R.id.et_input_phone_number)
    EditText mEtPhoneNumber;
    @Bind(R.id.tv_service_number)
    TextView mTvServiceNumber;
    @Bind(R.id.tv_ensure_add_bankcard)
    TextView mTvSubmit;
    /**
     * Bank names appended by the initRequest callback and handed to the picker each time
     * selectBank builds it.
     */
    private List<String> mBankList = new ArrayList<>();
    /**
     * One dialog reused for both validation messages and the success view.
     */
    private CustomDialog mDialog;
    private BottomPopupWindow mPopupWindow;
    private String mBankName;
    private String mBankcardNumber;
    /**
     * mUserRealName and mIdentificationNumber hold the real, unmasked values taken from decrypted
     * preferences, from the server, or from the editable fields; the views may show only a masked
     * form, so submission uses these fields.
     */
    private String mUserRealName;
    private String mIdentificationNumber;
    private String mPhoneNumber;
    /**
     * Source and store of the DES-encrypted name and ID.
     */
    private UserSPUtil mUserSPUtil;

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_bankcard);
    }

    @Override
    protected void setupData() {
        mIvLeftTitleBar.setVisibility(View.VISIBLE);
        mUserSPUtil = UserSPUtil.getInstance(this);
        mDialog = new CustomDialog(this)
                .setPositiveButton();
        mTvTitleTitleBar.setText(getText(R.string.add_bankcard));
        mTvServiceNumber.setText(getText(R.string.service_number) + "4000-000-000");
        try {
            String encryptIDNumber = mUserSPUtil.getIdentificationNumber();
            String encryptRealName = mUserSPUtil.getUserRealName();
            // Both cached values must be non-empty for the cache to be used; if either is missing,
            // the server lookup in queryRealNameStatus decides instead.
            if (!TextUtils.isEmpty(encryptIDNumber) && !TextUtils.isEmpty(encryptRealName)) {
                mIdentificationNumber = SecurityUtil.decryptDES(encryptIDNumber);
                mUserRealName = SecurityUtil.decryptDES(encryptRealName);
                // The ID is passed with the range 1 to length minus 1, so only the first and last
                // characters fall outside it, e.g. 1 to 17 for an 18-character ID.
                mEtIdentificationNumber.setText(SecurityUtil.hideKeyPart(mIdentificationNumber, 1,
                        mIdentificationNumber.length() - 1, "*"));
                // The name range depends on length: three or more characters give 1 to length-1 (1
                // to 2 for three characters). Two characters give 1 to 2, because length-1 would
                // equal the start. A single character is shown as is.
                if (mUserRealName.length() > 2) {
                    mEtRealName.setText(SecurityUtil.hideKeyPart(mUserRealName, 1,
                            mUserRealName.length() - 1, "*"));
                } else if (mUserRealName.length() == 2) {
                    mEtRealName.setText(SecurityUtil.hideKeyPart(mUserRealName, 1,
                            mUserRealName.length(), "*"));
                } else {
                    mEtRealName.setText(mUserRealName);
                }
                // Locking both fields makes checkInput keep the decrypted values instead of
                // reading the masked text back.
                mEtRealName.setEnabled(false);
                mEtIdentificationNumber.setEnabled(false);
            } else {
                queryRealNameStatus();
            }
        } catch (Exception e) {
            // A decryption failure or a failed status query is only printed, which leaves the
            // fields as the layout set them.
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {
        // All four inputs share this activity as their watcher, so any edit re-runs checkInput.
        mEtBankcardNumber.addTextChangedListener(this);
        mEtRealName.addTextChangedListener(this);
        mEtIdentificationNumber.addTextChangedListener(this);
        mEtPhoneNumber.addTextChangedListener(this);
    }

    @Override
    protected void initRequest() {
        try {
            RequestUserInfo.queryBankList(0, new HttpResponseCallBack<List<BankBean>>() {
                @Override
                public void onResponse(List<BankBean> bankBeans, int id) {
                    Log.d(TAG, "queryBankList: " + bankBeans);
                    // Names are appended in reply order; a null or empty reply leaves the list
                    // unchanged.
                    if (bankBeans != null && bankBeans.size() > 0) {
                        for (BankBean bankBean : bankBeans) {
                            mBankList.add(bankBean.BankName);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @OnClick({R.id.tv_ensure_add_bankcard, R.id.ivLeft_title_bar, R.id.tv_service_number, R.id.fl_register_bank})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only opens the picker; the chosen bank is applied in the picker's confirm handler.
            case R.id.fl_register_bank:
                selectBank();
                break;
            case R.id.tv_ensure_add_bankcard:
                // Validation and the request can throw; the exception is only printed.
                try {
                    submitAddBankcard();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_service_number:
                DialogUtil.showContactClientServer(this);
                break;
            case R.id.ivLeft_title_bar:
                finish();
                break;

        }
    }

    /**
     * 查询是否完善资料
     *
     * @throws Exception
     */
    private void queryRealNameStatus() throws Exception {
        RequestUserInfo.queryRealNameStatus(new HttpResponseCallBack<AuthenticationStatusBean>() {
            @Override
            public void onResponse(AuthenticationStatusBean statusBean, int id) {
                Log.d(TAG, "queryRealNameStatus: " + statusBean.toString());
                try {
                    // Only a status equal to VALUE_VERIFY_PASS triggers the auto-fill; any other
                    // status enables the name and card-number fields.
                    if (statusBean.CheckStatus == UserSPUtil.VALUE_VERIFY_PASS) {
                        queryRealNameInfo();//自动填充真实姓名和身份证号
                    } else {
                        mEtRealName.setEnabled(true);
                        mEtBankcardNumber.setEnabled(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取用户身份证信息
     *
     * @throws Exception
     */
    private void queryRealNameInfo() throws Exception {
        RequestUserInfo.queryRealNameInfo(new HttpResponseCallBack<RealNameAuthBean>() {
            @Override
            public void onResponse(RealNameAuthBean realNameAuthBean, int id) {
                Log.d(TAG, "queryRealNameInfo");
                try {
                    // Assigns the server's name and ID before locking the fields. It then masks
                    // them for display with the same ranges as setupData and caches them
                    // encrypted, so the next launch takes the cached path in setupData and skips
                    // both requests.
                    mUserRealName = realNameAuthBean.RealName;
                    mIdentificationNumber = realNameAuthBean.IDCardNo;
                    mEtRealName.setEnabled(false);
                    mEtIdentificationNumber.setEnabled(false);
                    if (mUserRealName.length() > 2) {
                        mEtRealName.setText(SecurityUtil.hideKeyPart(mUserRealName, 1,
                                mUserRealName.length() - 1, "*"));
                    } else if (mUserRealName.length() == 2) {
                        mEtRealName.setText(SecurityUtil.hideKeyPart(mUserRealName, 1,
                                mUserRealName.length(), "*"));
                    } else {
                        mEtRealName.setText(mUserRealName);
                    }
                    mEtIdentificationNumber.setText(SecurityUtil.hideKeyPart(mIdentificationNumber, 1,
                            mIdentificationNumber.length() - 1, "*"));
                    mUserSPUtil.setUserRealName(SecurityUtil.encryptDES(mUserRealName));
                    mUserSPUtil.setIdentificationNumber(SecurityUtil.encryptDES(mIdentificationNumber));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 提交添加的银行卡
     */
    private void submitAddBankcard() throws Exception {
        // All four format rules must pass before anything is sent: a name without special symbols,
        // a card number of 15 or more characters, an ID of exactly 18 characters, and a phone
        // accepted by isMobileNumber. Submit is disabled first so further taps cannot send a
        // second request until the callback re-enables it.
        if (!StringUtil.isContainsSpecialSymbol(mUserRealName) && mBankcardNumber.length() > 14 && mIdentificationNumber.length() == 18 && StringUtil.isMobileNumber(mPhoneNumber)) {
            mTvSubmit.setEnabled(false);
            userAddBankcard();
        } else if (StringUtil.isContainsSpecialSymbol(mUserRealName)) {
            // Reached only when the combined check failed; the first failing rule in this chain
            // picks the message. For example, a 14-digit card with a valid name shows the
            // card-number message even if the phone is also wrong.
            showDialog("持卡人姓名不能包含特殊字符");
        } else if (mBankcardNumber.length() < 15) {
            showDialog("请输入正确的银行卡号");
        } else if (mIdentificationNumber.length() != 18) {
            showDialog("请输入正确的身份证号码");
        } else if (!StringUtil.isMobileNumber(mPhoneNumber)) {
            showDialog("请输入正确的手机号");
        }
    }

    /**
     * 绑定银行卡
     *
     * @throws Exception
     */
    private void userAddBankcard() throws Exception {
        RequestUserInfo.userAddBankCard(mUserRealName, mBankName, mBankcardNumber, mIdentificationNumber, mPhoneNumber,
                new HttpResponseCallBack() {
                    @Override
                    public void onResponse(Object response, int id) {
                        // The callback is raw-typed, so the response arrives as a plain Object and
                        // is only logged.
                        Log.d(TAG, "userAddBankcard: " + response.toString());
                        mTvSubmit.setEnabled(true);
                        final View view = View.inflate(AddBankcardActivity.this, R.layout.layout_success_dialog, null);
                        ((TextView) view.findViewById(R.id.tv_success_msg)).setText("添加成功");
                        mDialog.setView(view)
                                .setPositiveButton(new CustomDialog.OnClickListener() {
                                    @Override
                                    public void onClick(View view, CustomDialog dialog) {
                                        // This action string is the one BankcardActivity checks in
                                        // doReceived to reload its card list.
                                        Intent intent = new Intent("com.sellavan.stock.ACTION_REFRESH_BANK_CARD_COUNT");
                                        sendBroadcast(intent);
                                        finish();
                                    }
                                })
                                .show();
                    }
                });
    }

    /**
     * 选择注册银行
     */
    private void selectBank() {
        View view = View.inflate(this, R.layout.popup_select_bank, null);
        final ScrollPickerView bankPickerView = (ScrollPickerView) view.findViewById(R.id.scroll_picker_view);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_positive);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection leaves the previous label in place, so mBankName may still be
                // the placeholder text and submit then stays disabled.
                String bankName = bankPickerView.getSelectedItem();
                if (!StringUtil.isEmpty(bankName)) {
                    mTvRegisterBank.setText(bankName);
                }
                // checkInput is called here because no TextWatcher is attached to mTvRegisterBank,
                // so setting its label alone would not re-evaluate submit.
                checkInput();
                mPopupWindow.dismiss();
            }
        });
        // The list holds whatever initRequest has added by the time the picker is built.
        bankPickerView.setData(mBankList);
        mPopupWindow = new BottomPopupWindow(this, view);
    }

    /**
     * 弹出提示对话框
     *
     * @param msg
     */
    private void showDialog(String msg) {
        mDialog.setMessage(msg)
                .show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change in any of the four watched inputs; the other two watcher hooks
        // are left empty.
        checkInput();
    }

    /**
     * 判断是否允许提交
     */
    private void checkInput() {
        mBankName = mTvRegisterBank.getText().toString();
        mBankcardNumber = mEtBankcardNumber.getText().toString();
        // Disabled fields show masked text, so they are skipped to keep the real values already
        // stored.
        if (mEtRealName.isEnabled()) {
            mUserRealName = mEtRealName.getText().toString();
        }
        if (mEtIdentificationNumber.isEnabled()) {
            mIdentificationNumber = mEtIdentificationNumber.getText().toString();
        }
        mPhoneNumber = mEtPhoneNumber.getText().toString();
        // Submit is enabled only when a bank other than the placeholder label is chosen and the
        // other four values are non-empty; format checks wait for submitAddBankcard.
        if (!getString(R.string.select_register_bank).equals(mBankName) && !StringUtil.isEmpty(mBankcardNumber)
                && !StringUtil.isEmpty(mUserRealName) && !StringUtil.isEmpty(mIdentificationNumber) && !StringUtil.isEmpty(mPhoneNumber)) {
            mTvSubmit.setEnabled(true);
        } else {
            mTvSubmit.setEnabled(false);
        }
    }
}

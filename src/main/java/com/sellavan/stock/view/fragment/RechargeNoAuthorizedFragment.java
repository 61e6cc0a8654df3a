/*
 * Collects a recharge amount, a chosen bank, a card number, the holder's name, an ID number and a
 * phone number, checks them, and sends a recharge request. initView reads the phone and the cached
 * encrypted identity from UserSPUtil; when the cache is empty it asks the server for the real-name
 * status and then for the details, which it masks on screen and caches encrypted. Every text
 * change and every bank choice runs checkInput, which copies field text into the string fields and
 * enables submit only when all are filled. submitRecharge then validates those strings, not the
 * widgets, and the bank list fetched in initRequest feeds the picker in selectBank.
 */
package com.sellavan.stock.view.fragment;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sellavan.stock.R;
import com.sellavan.stock.base.fragment.BaseFragment;
import com.sellavan.stock.bean.AuthenticationStatusBean;
import com.sellavan.stock.bean.BankBean;
import com.sellavan.stock.bean.RealNameAuthBean;
import com.sellavan.stock.bean.RechargeInfoBean;
import com.sellavan.stock.network.HttpResponseCallBack;
import com.sellavan.stock.network.RequestUserInfo;
import com.sellavan.stock.util.DialogUtil;
import com.sellavan.stock.util.StringUtil;
import com.sellavan.stock.util.UserSPUtil;
import com.sellavan.stock.util.common.SecurityUtil;
import com.sellavan.stock.view.customview.BottomPopupWindow;
import com.sellavan.stock.view.customview.CustomDialog;
import com.sellavan.stock.view.customview.MoneyInputFilter;
import com.sellavan.stock.widget.ScrollPickerView;

import java.util.ArrayList;
import java.util.List;

public class RechargeNoAuthorizedFragment extends BaseFragment implements TextWatcher {
    @Bind(R.id.et_input_amount_of_recharge)
    EditText mEtRechargeAmount;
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
    @Bind(R.id.tv_ensure_recharge)
    TextView mTvSubmit;
    @Bind(R.id.tv_service_number)
    TextView mTvServiceNumber;
    /**
     * Filled by the bank-list response with one name per BankBean; the picker in selectBank
     * receives whatever the list holds at the moment it is opened.
     */
    private List<String> mBankList = new ArrayList<>();
    private BottomPopupWindow mPopupWindow;
    private String mBankName;
    /**
     * checkInput refreshes these strings from the widgets. Name and ID instead come from the cache
     * or the server while their fields are disabled, because the widgets then show only masked
     * text.
     */
    private String mRechargeAmount;
    private String mBankcardNumber;
    private String mUserRealName;
    private String mIdentificationNumber;
    private String mPhoneNumber;
    private CustomDialog mDialog;
    /**
     * Set in initView when the stored phone equals an entry of SecurityUtil.administrator; it
     * lowers the minimum amount in submitRecharge from 10 to 0.01.
     */
    private boolean isAdmin;
    private UserSPUtil mUserSPUtil;

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_recharge_no_authorized;
    }

    @Override
    protected void initView() {
        mTvServiceNumber.setText(getText(R.string.service_number) + "4000-000-000");
        mUserSPUtil = UserSPUtil.getInstance(getActivity());
        mDialog = new CustomDialog(getActivity()).setPositiveButton();

        // Any exception in this block, such as a failed decryption, is printed and the remaining
        // steps are skipped, which leaves the name and ID fields editable.
        try {
            mPhoneNumber = mUserSPUtil.getUserMobilePhone();
            // Administrators are allowed a lower minimum recharge amount
            if (!StringUtil.isEmpty(mPhoneNumber)) {
                for (String phone : SecurityUtil.administrator) {
                    if (mPhoneNumber.equals(phone)) {
                        isAdmin = true;
                        break;
                    }
                }
            }
            String identificationNumber = mUserSPUtil.getIdentificationNumber();
            String userRealName = mUserSPUtil.getUserRealName();
            // If either cached value is missing, the two-step server lookup runs. Otherwise both
            // values are decrypted, the real values are kept in the fields, and the widgets get
            // masked text.
            if (TextUtils.isEmpty(identificationNumber) || TextUtils.isEmpty(userRealName)) {
                queryRealNameStatus();
            } else {
                mIdentificationNumber = SecurityUtil.decryptDES(identificationNumber);
                mUserRealName = SecurityUtil.decryptDES(userRealName);
                mEtIdentificationNumber.setText(SecurityUtil.hideKeyPart(mIdentificationNumber, 1, mIdentificationNumber.length() - 1, "*"));
                // The masking end index depends on length. A 3-character name passes 1 and 2. A
                // 2-character name also passes 1 and 2, because it uses the length itself. A name
                // of one character or an empty name is shown unmasked.
                if (mUserRealName.length() > 2) {
                    mEtRealName.setText(SecurityUtil.hideKeyPart(mUserRealName, 1, mUserRealName.length() - 1, "*"));
                } else if (mUserRealName.length() == 2) {
                    mEtRealName.setText(SecurityUtil.hideKeyPart(mUserRealName, 1, mUserRealName.length(), "*"));
                } else {
                    mEtRealName.setText(mUserRealName);
                }
                // Disabling these fields is what stops checkInput from overwriting mUserRealName
                // and mIdentificationNumber with the masked text.
                mEtRealName.setEnabled(false);
                mEtIdentificationNumber.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initRequest() {
        try {
            querySupportBankList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListeners() {
        mEtRechargeAmount.setFilters(new InputFilter[]{new MoneyInputFilter()});
        // All five editable fields share this fragment as their watcher, so any edit reruns
        // checkInput.
        mEtRechargeAmount.addTextChangedListener(this);
        mEtBankcardNumber.addTextChangedListener(this);
        mEtRealName.addTextChangedListener(this);
        mEtIdentificationNumber.addTextChangedListener(this);
        mEtPhoneNumber.addTextChangedListener(this);
    }

    @Override
    @OnClick({R.id.fl_register_bank, R.id.tv_ensure_recharge, R.id.tv_service_number})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_register_bank:
                selectBank();
                break;
            case R.id.tv_service_number:
                DialogUtil.showContactClientServer(getActivity());
                break;
            case R.id.tv_ensure_recharge:
                submitRecharge();
                break;
        }
    }

    private void submitRecharge() {
        // RECHARGE_LIMIT_COUNT drops on every recharge response, so once it reaches zero, submit
        // shows the too-frequent message instead of sending.
        if (SecurityUtil.RECHARGE_LIMIT_COUNT > 0) {
            try {
                // Parses the string last captured by checkInput, not the live widget text. A parse
                // failure or a null field throws into the catch below, which only prints the stack
                // trace.
                double rechargeAmount = Double.parseDouble(mRechargeAmount);
                double limitAmount = 10;
                if (isAdmin) {
                    limitAmount = 0.01;
                }
                // A card of 15 or more characters and an ID of exactly 18 characters pass. The
                // else branch reports only the first failing check, in this order: amount, name,
                // card, ID, phone.
                if (rechargeAmount >= limitAmount && mBankcardNumber.length() > 14 && !StringUtil.isContainsSpecialSymbol(mUserRealName)
                        && mIdentificationNumber.length() == 18 && StringUtil.isMobileNumber(mPhoneNumber)) {
                    rechargeRequest(rechargeAmount);
                } else {
                    if (rechargeAmount < limitAmount) {
                        // The limit is a double, so the message reads 10.0 for normal users and
                        // 0.01 for administrators; for example, a non-admin who enters 5 sees
                        // 10.0.
                        showDialog("充值金额不能少于" + limitAmount + "元");
                    } else if (StringUtil.isContainsSpecialSymbol(mUserRealName)) {
                        showDialog("持卡人姓名不能包含特殊字符");
                    } else if (mBankcardNumber.length() < 15) {
                        showDialog("请输入正确的银行卡号");
                    } else if (mIdentificationNumber.length() != 18) {
                        showDialog("请输入正确的身份证号码");
                    } else if (!StringUtil.isMobileNumber(mPhoneNumber)) {
                        showDialog("请输入正确的手机号");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showDialog("您的提交次数太频繁，请退出软件后再试，谢谢");
        }
    }

    private void querySupportBankList() throws Exception {
        RequestUserInfo.queryBankList(2, new HttpResponseCallBack<List<BankBean>>() {

            @Override
            public void onResponse(List<BankBean> response, int id) {
                if (response != null) {
                    // Only BankName is kept from each entry, and a null response leaves the list
                    // unchanged.
                    for (BankBean bankBean : response) {
                        mBankList.add(bankBean.BankName);
                    }
                }
            }
        });
    }

    private void queryRealNameStatus() throws Exception {
        RequestUserInfo.queryRealNameStatus(new HttpResponseCallBack<AuthenticationStatusBean>() {

            @Override
            public void onResponse(AuthenticationStatusBean response, int id) {
                try {
                    // Only CheckStatus 3 leads to fetching the name and ID; any other status
                    // leaves the fields editable for manual entry.
                    if (response.CheckStatus == 3) {
                        queryRealNameInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void queryRealNameInfo() throws Exception {
        RequestUserInfo.queryRealNameInfo(new HttpResponseCallBack<RealNameAuthBean>() {

            @Override
            public void onResponse(RealNameAuthBean response, int id) {
                try {
                    mUserRealName = response.RealName;
                    mIdentificationNumber = response.IDCardNo;
                    mEtRealName.setEnabled(false);
                    mEtIdentificationNumber.setEnabled(false);
                    if (mUserRealName.length() > 2) {
                        mEtRealName.setText(SecurityUtil.hideKeyPart(mUserRealName, 1, mUserRealName.length() - 1, "*"));
                    } else if (mUserRealName.length() == 2) {
                        mEtRealName.setText(SecurityUtil.hideKeyPart(mUserRealName, 1, mUserRealName.length(), "*"));
                    } else {
                        mEtRealName.setText(mUserRealName);
                    }
                    mEtIdentificationNumber.setText(SecurityUtil.hideKeyPart(mIdentificationNumber, 1, mIdentificationNumber.length() - 1, "*"));
                    // Caching the values encrypted lets the next initView take the local branch
                    // and skip both requests.
                    mUserSPUtil.setUserRealName(SecurityUtil.encryptDES(mUserRealName));
                    mUserSPUtil.setIdentificationNumber(SecurityUtil.encryptDES(mIdentificationNumber));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void rechargeRequest(double rechargeAmount) throws Exception {
        // The amount is sent in hundredths as a rounded integer string: 12.345 becomes
        // Math.round(1234.5) = 1235, which is sent as "1235".
        RequestUserInfo.userRecharge(mBankcardNumber, mBankName, "0000", mIdentificationNumber, mUserRealName, mPhoneNumber,
                String.valueOf(Math.round(rechargeAmount * 100)), new HttpResponseCallBack<RechargeInfoBean>() {
                    @Override
                    public void onResponse(RechargeInfoBean rechargeInfoBean, int i) {
                        // The counter drops on every response, whatever its retCode. Any retCode
                        // other than "0000", compared ignoring case, shows retMsg; "0000" shows
                        // nothing here.
                        SecurityUtil.RECHARGE_LIMIT_COUNT--;
                        if (!"0000".equalsIgnoreCase(rechargeInfoBean.retCode)) {
                            showDialog(rechargeInfoBean.retMsg);
                        }
                    }
                });
    }

    private void selectBank() {
        View view = View.inflate(getActivity(), R.layout.popup_select_bank, null);
        final ScrollPickerView bankPickerView = (ScrollPickerView) view.findViewById(R.id.scroll_picker_view);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_positive);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If nothing is selected, the placeholder bank text stays. checkInput then reruns
                // so submit reflects the new bank before the popup closes. mPopupWindow is
                // assigned after this listener is built but before any click can run it.
                String selectBank = bankPickerView.getSelectedItem();
                if (!StringUtil.isEmpty(selectBank)) {
                    mTvRegisterBank.setText(selectBank);
                }
                checkInput();
                mPopupWindow.dismiss();
            }
        });

        bankPickerView.setData(mBankList);

        mPopupWindow = new BottomPopupWindow(getActivity(), view);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only this callback is used; the other two TextWatcher methods are left empty.
        checkInput();
    }

    private void checkInput() {
        mRechargeAmount = mEtRechargeAmount.getText().toString().trim();
        mBankName = mTvRegisterBank.getText().toString().trim();
        mBankcardNumber = mEtBankcardNumber.getText().toString().trim();
        if (mEtRealName.isEnabled()) {
            mUserRealName = mEtRealName.getText().toString().trim();
        }
        if (mEtIdentificationNumber.isEnabled()) {
            mIdentificationNumber = mEtIdentificationNumber.getText().toString().trim();
        }
        mPhoneNumber = mEtPhoneNumber.getText().toString().trim();

        // The bank counts as chosen only when its text differs from the select_register_bank
        // placeholder. Format checks are left to submitRecharge, so an enabled submit here means
        // only that no value is empty.
        if (!getString(R.string.select_register_bank).equals(mBankName) && !StringUtil.isEmpty(mRechargeAmount) &&
                !StringUtil.isEmpty(mBankcardNumber) && !StringUtil.isEmpty(mUserRealName) && !StringUtil.isEmpty(mIdentificationNumber)
                && !StringUtil.isEmpty(mPhoneNumber)) {
            mTvSubmit.setEnabled(true);
        } else {
            mTvSubmit.setEnabled(false);
        }
    }

    private void showDialog(String s) {
        // Reuses the single dialog created in initView, so initView must have run before any
        // message is shown.
        mDialog.setMessage(s).show();
    }
}

package com.sellavan.stock.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavan.stock.R;

public class RechargeNoAuthorizedFragment$$ViewBinder<T extends RechargeNoAuthorizedFragment> implements ButterKnife.ViewBinder<T> {
    public RechargeNoAuthorizedFragment$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.et_input_amount_of_recharge, "field \'mEtRechargeAmount\'");
        target.mEtRechargeAmount = (EditText)finder.castView(view, R.id.et_input_amount_of_recharge, "field \'mEtRechargeAmount\'");
        view = (View)finder.findRequiredView(source, R.id.tv_register_bank, "field 'mTvRegisterBank'");
        target.mTvRegisterBank = (TextView) finder.castView(view, R.id.tv_register_bank, "field 'mTvRegisterBank'");
        view = (View)finder.findRequiredView(source, R.id.et_input_bankcard_number, "field 'mEtBankcardNumber'");
        target.mEtBankcardNumber = (EditText) finder.castView(view, R.id.et_input_bankcard_number, "field 'mEtBankcardNumber'");
        view = (View)finder.findRequiredView(source, R.id.et_input_name, "field 'mEtRealName'");
        target.mEtRealName = (EditText) finder.castView(view, R.id.et_input_name, "field 'mEtRealName'");
        view = (View)finder.findRequiredView(source, R.id.et_input_identification_number, "field 'mEtIdentificationNumber'");
        target.mEtIdentificationNumber = (EditText) finder.castView(view, R.id.et_input_identification_number, "field 'mEtIdentificationNumber'");
        view = (View)finder.findRequiredView(source, R.id.et_input_phone_number, "field 'mEtPhoneNumber'");
        target.mEtPhoneNumber = (EditText) finder.castView(view, R.id.et_input_phone_number, "field 'mEtPhoneNumber'");
        view = (View)finder.findRequiredView(source, R.id.tv_ensure_recharge, "field 'mTvSubmit' and method 'onClick'");
        target.mTvSubmit = (TextView) finder.castView(view, R.id.tv_ensure_recharge, "field 'mTvSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_service_number, "field 'mTvServiceNumber' and method 'onClick'");
        target.mTvServiceNumber = (TextView)finder.castView(view, R.id.tv_service_number, "field 'mTvServiceNumber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.fl_register_bank, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    public void unbind(T target) {
        target.mEtRechargeAmount = null;
        target.mTvRegisterBank = null;
        target.mEtBankcardNumber = null;
        target.mEtRealName = null;
        target.mEtIdentificationNumber = null;
        target.mEtPhoneNumber = null;
        target.mTvSubmit = null;
        target.mTvServiceNumber = null;
    }
}

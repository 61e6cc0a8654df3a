/*
 * Connects the fragment's views to its fields and its click handler. bind looks up each required
 * view in source by id, casts it into the matching field of target, and for three ids forwards
 * clicks to target.onClick. unbind later nulls the eight fields so the fragment stops holding
 * views. bind must run before the fragment touches any bound field.
 */
package com.sellavan.stock.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavan.stock.R;

public class RechargeNoAuthorizedFragment$$ViewBinder<T extends RechargeNoAuthorizedFragment> implements ButterKnife.ViewBinder<T> {
    public RechargeNoAuthorizedFragment$$ViewBinder() {
    }

    /**
     * Each lookup passes the same description string to findRequiredView and castView, so a
     * missing view or a view of the wrong type raises an error that names the field.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.et_input_amount_of_recharge, "field 'mEtRechargeAmount'");
        target.mEtRechargeAmount = finder.castView(view, R.id.et_input_amount_of_recharge, "field 'mEtRechargeAmount'");
        view = finder.findRequiredView(source, R.id.tv_register_bank, "field 'mTvRegisterBank'");
        target.mTvRegisterBank = finder.castView(view, R.id.tv_register_bank, "field 'mTvRegisterBank'");
        view = finder.findRequiredView(source, R.id.et_input_bankcard_number, "field 'mEtBankcardNumber'");
        target.mEtBankcardNumber = finder.castView(view, R.id.et_input_bankcard_number, "field 'mEtBankcardNumber'");
        view = finder.findRequiredView(source, R.id.et_input_name, "field 'mEtRealName'");
        target.mEtRealName = finder.castView(view, R.id.et_input_name, "field 'mEtRealName'");
        view = finder.findRequiredView(source, R.id.et_input_identification_number, "field 'mEtIdentificationNumber'");
        target.mEtIdentificationNumber = finder.castView(view, R.id.et_input_identification_number, "field 'mEtIdentificationNumber'");
        view = finder.findRequiredView(source, R.id.et_input_phone_number, "field 'mEtPhoneNumber'");
        target.mEtPhoneNumber = finder.castView(view, R.id.et_input_phone_number, "field 'mEtPhoneNumber'");
        // This id both fills mTvSubmit and gets a click listener, hence the combined description;
        // the local view is reused for the listener after the cast.
        view = finder.findRequiredView(source, R.id.tv_ensure_recharge, "field 'mTvSubmit' and method 'onClick'");
        target.mTvSubmit = finder.castView(view, R.id.tv_ensure_recharge, "field 'mTvSubmit'");
        // Wrapping the call in DebouncingOnClickListener collapses rapid repeated taps, so a
        // double tap on submit reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_service_number, "field 'mTvServiceNumber' and method 'onClick'");
        target.mTvServiceNumber = finder.castView(view, R.id.tv_service_number, "field 'mTvServiceNumber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The bank row is bound only for clicks and has no field, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.fl_register_bank, "method 'onClick'");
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

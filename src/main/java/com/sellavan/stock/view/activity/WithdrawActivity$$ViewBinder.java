/*
 * Connects WithdrawActivity to its layout. bind looks up seven views in source through the
 * ButterKnife finder and stores each one in the target field of the same name. For five of those
 * views it also installs a click listener that forwards to the target's single onClick method.
 * unbind nulls the same seven fields.
 */
package com.sellavan.stock.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavan.stock.R;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local variable is reused for every lookup. Each listener captures only target, so
        // reassigning view afterwards does not affect listeners already installed.
        View view;
        // findRequiredView throws with this description in its message when the id is absent from
        // source. A renamed layout id therefore fails at bind time instead of leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.ivLeft_title_bar, "field 'mIvLeftTitleBar' and method 'onClick'");
        target.mIvLeftTitleBar = finder.castView(view, R.id.ivLeft_title_bar, "field 'mIvLeftTitleBar'");
        // DebouncingOnClickListener suppresses a rapid repeat click, so a quick double tap
        // dispatches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The title view is only stored, with no listener, because onClick does not handle its id.
        view = finder.findRequiredView(source, R.id.tvTitle_title_bar, "field 'mTvTitleTitleBar'");
        target.mTvTitleTitleBar = finder.castView(view, R.id.tvTitle_title_bar, "field 'mTvTitleTitleBar'");

        view = finder.findRequiredView(source, R.id.tv_bankcard_number, "field 'mTvBankcardNumber' and method 'onClick'");
        target.mTvBankcardNumber = finder.castView(view, R.id.tv_bankcard_number, "field 'mTvBankcardNumber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.et_withdraw_amount, "field 'mEtWithdrawAmount'");
        target.mEtWithdrawAmount = finder.castView(view, R.id.et_withdraw_amount, "field 'mEtWithdrawAmount'");

        // The password field also gets a click listener. WithdrawActivity uses that click to
        // redirect to the trade password screen while the field is not focusable.
        view = finder.findRequiredView(source, R.id.et_withdraw_password, "field 'mEtWithdrawPassword' and method 'onClick'");
        target.mEtWithdrawPassword = finder.castView(view, R.id.et_withdraw_password, "field 'mEtWithdrawPassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_service_number, "field 'mTvServiceNumber' and method 'onClick'");
        target.mTvServiceNumber = finder.castView(view, R.id.tv_service_number, "field 'mTvServiceNumber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_ensure_withdraw, "field 'mTvSubmit' and method 'onClick'");
        target.mTvSubmit = finder.castView(view, R.id.tv_ensure_withdraw, "field 'mTvSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears exactly the seven fields that bind assigned. The click listeners set in bind are not
     * removed here.
     */
    @Override
    public void unbind(T target) {
        target.mIvLeftTitleBar = null;
        target.mTvTitleTitleBar = null;
        target.mTvBankcardNumber = null;
        target.mEtWithdrawAmount = null;
        target.mEtWithdrawPassword = null;
        target.mTvServiceNumber = null;
        target.mTvSubmit = null;
    }
}

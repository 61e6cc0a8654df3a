/*
 * Connects RechargeDetailFragment to its layout. bind resolves each view by id from the source and
 * casts six of them into the target's widget fields. Five views get a click listener that forwards
 * to target.onClick. The transaction box and the agreement text are bound as fields only, and the
 * confirm-recharge view is bound for clicks only. unbind nulls the six fields but leaves the
 * listeners attached to their views.
 */
package com.sellavan.stock.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavan.stock.R;

public class RechargeDetailFragment$$ViewBinder<T extends com.sellavan.stock.view.fragment.RechargeDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with its quoted description if the id is missing from the
    // layout, naming the field or method that needed it.
    view = finder.findRequiredView(source, R.id.rl_transaction_info, "field 'mRlTransactionInfo'");
    target.mRlTransactionInfo = finder.castView(view, R.id.rl_transaction_info, "field 'mRlTransactionInfo'");
    view = finder.findRequiredView(source, R.id.iv_arrow_down, "field 'mIvArrowDown' and method 'onClick'");
    target.mIvArrowDown = finder.castView(view, R.id.iv_arrow_down, "field 'mIvArrowDown'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_input_verify_code, "field 'mEtInputVerifyCode' and method 'onClick'");
    target.mEtInputVerifyCode = finder.castView(view, R.id.et_input_verify_code, "field 'mEtInputVerifyCode'");
    // The input field gets a click listener too, so tapping it also calls onClick with this view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get_verify_code, "field 'mTvGetVerifyCode' and method 'onClick'");
    target.mTvGetVerifyCode = finder.castView(view, R.id.tv_get_verify_code, "field 'mTvGetVerifyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // No listener here, because taps on the agreement go to the ClickableSpan that the fragment
    // sets on this text.
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement'");
    target.mTvAgreement = finder.castView(view, R.id.tv_agreement, "field 'mTvAgreement'");
    view = finder.findRequiredView(source, R.id.tv_service_number, "field 'mTvServiceNumber' and method 'onClick'");
    target.mTvServiceNumber = finder.castView(view, R.id.tv_service_number, "field 'mTvServiceNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Only a listener is attached for the confirm button, since the fragment keeps no field for
    // it.
    view = finder.findRequiredView(source, R.id.tv_ensure_recharge, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRlTransactionInfo = null;
    target.mIvArrowDown = null;
    target.mEtInputVerifyCode = null;
    target.mTvGetVerifyCode = null;
    target.mTvAgreement = null;
    target.mTvServiceNumber = null;
  }
}

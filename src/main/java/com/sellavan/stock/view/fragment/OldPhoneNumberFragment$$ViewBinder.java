/*
 * Connects OldPhoneNumberFragment to its layout. bind looks up each view by id in the source and
 * fills the three widget fields. It also gives the get-code text and the next-step button click
 * listeners that both forward to target.onClick, which tells them apart by view id. unbind clears
 * the same three fields.
 */
package com.sellavan.stock.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavan.stock.R;

public class OldPhoneNumberFragment$$ViewBinder<T extends com.sellavan.stock.view.fragment.OldPhoneNumberFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so a
    // renamed or removed view is reported here instead of showing up later as a null field.
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'");
    target.mTvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'mTvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_input_verify_code, "field 'mEtInputVerifyCode'");
    target.mEtInputVerifyCode = finder.castView(view, R.id.et_input_verify_code, "field 'mEtInputVerifyCode'");
    view = finder.findRequiredView(source, R.id.tv_get_verify_code, "field 'mTvGetVerifyCode' and method 'onClick'");
    target.mTvGetVerifyCode = finder.castView(view, R.id.tv_get_verify_code, "field 'mTvGetVerifyCode'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next_step, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvPhoneNumber = null;
    target.mEtInputVerifyCode = null;
    target.mTvGetVerifyCode = null;
  }
}

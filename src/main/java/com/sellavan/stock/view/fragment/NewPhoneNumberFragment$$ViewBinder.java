/*
 * Binds NewPhoneNumberFragment's two input fields and its code button. Clicks on the code button
 * and on tv_submit go to the fragment's onClick through debouncing listeners. tv_submit gets a
 * listener but no field, which is why unbind nulls only the three fields.
 */
package com.sellavan.stock.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavan.stock.R;

public class NewPhoneNumberFragment$$ViewBinder<T extends NewPhoneNumberFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_input_verify_code, "field 'mEtInputVerifyCode'");
    target.mEtInputVerifyCode = finder.castView(view, R.id.et_input_verify_code, "field 'mEtInputVerifyCode'");
    view = finder.findRequiredView(source, R.id.tv_get_verify_code, "field 'mTvGetVerifyCode' and method 'onClick'");
    target.mTvGetVerifyCode = finder.castView(view, R.id.tv_get_verify_code, "field 'mTvGetVerifyCode'");
    // A fast second tap on the code button is dropped by the debouncing listener, so onClick does
    // not send a second request for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_input_new_phone_number, "field 'mEtInputNewPhoneNumber'");
    target.mEtInputNewPhoneNumber = finder.castView(view, R.id.et_input_new_phone_number, "field 'mEtInputNewPhoneNumber'");
    // Only a listener is attached here; the fragment never keeps a reference to the submit view.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEtInputVerifyCode = null;
    target.mTvGetVerifyCode = null;
    target.mEtInputNewPhoneNumber = null;
  }
}

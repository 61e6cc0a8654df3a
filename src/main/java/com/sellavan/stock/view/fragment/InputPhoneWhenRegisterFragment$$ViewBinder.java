/*
 * Looks up the phone field, the code-request button, the next-step button and the verify-code
 * field by resource id, and stores each one cast to its field type. unbind nulls the same four
 * fields. Unlike the invite-code binder, it attaches no click listener, so clicks reach the
 * fragment only if other code registers it.
 */
package com.sellavan.stock.view.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.sellavan.stock.R;
import com.sellavan.stock.view.customview.CleanableEditText;

public class InputPhoneWhenRegisterFragment$$ViewBinder<T extends InputPhoneWhenRegisterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an exception naming the field if its id is missing from
   * the source view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone_fragment_input_phone_register, "field 'et_phoneNumber'");
    target.et_phoneNumber = finder.castView(view, R.id.et_phone_fragment_input_phone_register, "field 'et_phoneNumber'");
    view = finder.findRequiredView(source, R.id.bt_get_verify_code_fragment_input_phone_register, "field 'bt_getVerifyCode'");
    target.bt_getVerifyCode = finder.castView(view, R.id.bt_get_verify_code_fragment_input_phone_register, "field 'bt_getVerifyCode'");
    view = finder.findRequiredView(source, R.id.bt_next_step_fragment_input_phone_register, "field 'bt_next_step'");
    target.bt_next_step = finder.castView(view, R.id.bt_next_step_fragment_input_phone_register, "field 'bt_next_step'");
    view = finder.findRequiredView(source, R.id.et_verify_code_fragment_input_phone_register, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code_fragment_input_phone_register, "field 'etVerifyCode'");
  }

  @Override public void unbind(T target) {
    target.et_phoneNumber = null;
    target.bt_getVerifyCode = null;
    target.bt_next_step = null;
    target.etVerifyCode = null;
  }
}

/*
 * Connects RegisterFirstStepFragment to its inflated layout. bind looks up six views by resource
 * id in the given source and stores each one, cast to the field's declared type, in the fragment's
 * package-visible fields; unbind clears the same six fields. bind has to run after the layout
 * exists and before the fragment touches any of these fields, because every listener and text call
 * in the fragment goes through them.
 */
package com.sellavan.stock.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sellavan.stock.R;
import com.sellavan.stock.view.customview.CleanableEditText;

public class RegisterFirstStepFragment$$ViewBinder<T extends com.sellavan.stock.view.fragment.RegisterFirstStepFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view, which fails with the quoted field description if the
   * id is absent from source, and then casts it to the target field's type, which fails the same
   * way on a type mismatch.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone_number_fragment_register_first_step, "field 'et_phone_number'");
    target.et_phone_number = finder.castView(view, R.id.et_phone_number_fragment_register_first_step, "field 'et_phone_number'");
    view = finder.findRequiredView(source, R.id.et_verify_code_fragment_register_first_step, "field 'et_verify_code'");
    target.et_verify_code = finder.castView(view, R.id.et_verify_code_fragment_register_first_step, "field 'et_verify_code'");
    view = finder.findRequiredView(source, R.id.tv_get_verify_code_fragment_register_first_step, "field 'tv_get_verify_code'");
    target.tv_get_verify_code = finder.castView(view, R.id.tv_get_verify_code_fragment_register_first_step, "field 'tv_get_verify_code'");
    view = finder.findRequiredView(source, R.id.et_password_fragment_register_first_step, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password_fragment_register_first_step, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.bt_next_step_fragment_register_first_step, "field 'bt_next_step'");
    target.bt_next_step = finder.castView(view, R.id.bt_next_step_fragment_register_first_step, "field 'bt_next_step'");
    view = finder.findRequiredView(source, R.id.tv_service_agreement_fragment_register_first_step, "field 'tv_service_agreement'");
    target.tv_service_agreement = finder.castView(view, R.id.tv_service_agreement_fragment_register_first_step, "field 'tv_service_agreement'");
  }

  /**
   * Nulls each bound field so the fragment holds no references to views of a destroyed layout.
   */
  @Override
  public void unbind(T target) {
    target.et_phone_number = null;
    target.et_verify_code = null;
    target.tv_get_verify_code = null;
    target.et_password = null;
    target.bt_next_step = null;
    target.tv_service_agreement = null;
  }
}

/*
 * Binds RegisterSecondStepFragment's nickname field, invite-code field and register button from
 * the inflated layout by resource id, and unbind clears those three fields. bind must complete
 * before the fragment uses any of them.
 */
package com.sellavan.stock.view.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.sellavan.stock.R;
import com.sellavan.stock.view.customview.CleanableEditText;

public class RegisterSecondStepFragment$$ViewBinder<T extends com.sellavan.stock.view.fragment.RegisterSecondStepFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type fails with the quoted field description, so no field
   * is left null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_setting_nick_name_fragment_register_second_step, "field 'etSettingNickName'");
    target.etSettingNickName = finder.castView(view, R.id.et_setting_nick_name_fragment_register_second_step, "field 'etSettingNickName'");
    view = finder.findRequiredView(source, R.id.et_vcode_step_fragment_register_second, "field 'etInviteCode'");
    target.etInviteCode = finder.castView(view, R.id.et_vcode_step_fragment_register_second, "field 'etInviteCode'");
    view = finder.findRequiredView(source, R.id.bt_register_fragment_register_second_step, "field 'btRegister'");
    target.btRegister = finder.castView(view, R.id.bt_register_fragment_register_second_step, "field 'btRegister'");
  }

  @Override
  public void unbind(T target) {
    target.etSettingNickName = null;
    target.etInviteCode = null;
    target.btRegister = null;
  }
}

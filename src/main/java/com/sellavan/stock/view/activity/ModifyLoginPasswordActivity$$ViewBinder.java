/*
 * Binds the password-change screen's views and wires its clicks. Six views are stored in the
 * activity's fields. The verify-code image, the back arrow and the submit button each get a
 * listener that forwards the click to target.onClick. The back arrow and submit are looked up only
 * to attach listeners, not stored. unbind clears the six fields but leaves the listeners on the
 * views.
 */
package com.sellavan.stock.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavan.stock.R;

public class ModifyLoginPasswordActivity$$ViewBinder<T extends com.sellavan.stock.view.activity.ModifyLoginPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle_title_bar, "field 'mTvTitleTitleBar'");
    target.mTvTitleTitleBar = finder.castView(view, R.id.tvTitle_title_bar, "field 'mTvTitleTitleBar'");
    view = finder.findRequiredView(source, R.id.et_old_password, "field 'mEtOldPassword'");
    target.mEtOldPassword = finder.castView(view, R.id.et_old_password, "field 'mEtOldPassword'");
    view = finder.findRequiredView(source, R.id.et_input_new_password, "field 'mEtInputNewPassword'");
    target.mEtInputNewPassword = finder.castView(view, R.id.et_input_new_password, "field 'mEtInputNewPassword'");
    view = finder.findRequiredView(source, R.id.et_ensure_new_password, "field 'mEtEnsureNewPassword'");
    target.mEtEnsureNewPassword = finder.castView(view, R.id.et_ensure_new_password, "field 'mEtEnsureNewPassword'");
    view = finder.findRequiredView(source, R.id.et_input_verify_code, "field 'mEtInputVerifyCode'");
    target.mEtInputVerifyCode = finder.castView(view, R.id.et_input_verify_code, "field 'mEtInputVerifyCode'");
    // The description names both the field and the method, so a missing-view error says which
    // members needed this id.
    view = finder.findRequiredView(source, R.id.iv_verify_code, "field 'mIvVerifyCode' and method 'onClick'");
    target.mIvVerifyCode = finder.castView(view, R.id.iv_verify_code, "field 'mIvVerifyCode'");
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. doClick
    // hands the view to the activity's onClick, which switches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // No field exists for the back arrow; it is found only to attach the click listener.
    view = finder.findRequiredView(source, R.id.ivLeft_title_bar, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The submit button is also click-only; each press reaches onClick, which calls
    // modifyLoginPassword.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners attached in bind still hold the target.
    target.mTvTitleTitleBar = null;
    target.mEtOldPassword = null;
    target.mEtInputNewPassword = null;
    target.mEtEnsureNewPassword = null;
    target.mEtInputVerifyCode = null;
    target.mIvVerifyCode = null;
  }
}

/*
 * Wires ModifyTradePasswordActivity's annotated fields and click handler to views found in the
 * given source. bind looks up each view by id, stores the cast view in the target's field, and
 * routes three ids to target.onClick through debouncing listeners. unbind nulls the five stored
 * fields and leaves the listeners on the views.
 */
package com.sellavan.stock.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavan.stock.R;

public class ModifyTradePasswordActivity$$ViewBinder<T extends com.sellavan.stock.view.activity.ModifyTradePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field in its message, if the id is absent from the
    // layout the activity sets, so every id here must exist there.
    view = finder.findRequiredView(source, R.id.tvTitle_title_bar, "field 'mTvTitleTitleBar'");
    target.mTvTitleTitleBar = finder.castView(view, R.id.tvTitle_title_bar, "field 'mTvTitleTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'");
    target.mTvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'mTvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_input_verify_code, "field 'mEtInputVerifyCode'");
    target.mEtInputVerifyCode = finder.castView(view, R.id.et_input_verify_code, "field 'mEtInputVerifyCode'");
    view = finder.findRequiredView(source, R.id.tv_get_verify_code, "field 'mTvGetVerifyCode' and method 'onClick'");
    target.mTvGetVerifyCode = finder.castView(view, R.id.tv_get_verify_code, "field 'mTvGetVerifyCode'");
    // The get-code view gets both a field and a listener; DebouncingOnClickListener merges rapid
    // repeat taps, so a double tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_input_new_trade_password, "field 'mEtInputNewTradePassword'");
    target.mEtInputNewTradePassword = finder.castView(view, R.id.et_input_new_trade_password, "field 'mEtInputNewTradePassword'");
    // The back arrow and the submit button get only a listener and no field, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.ivLeft_title_bar, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvTitleTitleBar = null;
    target.mTvPhoneNumber = null;
    target.mEtInputVerifyCode = null;
    target.mTvGetVerifyCode = null;
    target.mEtInputNewTradePassword = null;
  }
}

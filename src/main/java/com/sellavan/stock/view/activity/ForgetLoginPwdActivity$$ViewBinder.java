/*
 * Connects a ForgetLoginPwdActivity to its layout. bind looks up the exit arrow, the login text
 * and the fragment container by id in source, casts each one to its field's type and stores it on
 * the target. unbind clears the same three fields, so the target no longer holds those views. The
 * quoted field names label the error raised when a view is missing or has the wrong type.
 */
package com.sellavan.stock.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sellavan.stock.R;

public class ForgetLoginPwdActivity$$ViewBinder<T extends ForgetLoginPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_arrow_exit_activity_foget_login_pwd, "field 'iv_arrow_exit'");
    target.iv_arrow_exit = finder.castView(view, R.id.iv_arrow_exit_activity_foget_login_pwd, "field 'iv_arrow_exit'");
    view = finder.findRequiredView(source, R.id.tv_login_activity_foget_login_pwd, "field 'tv_login'");
    target.tv_login = finder.castView(view, R.id.tv_login_activity_foget_login_pwd, "field 'tv_login'");
    view = finder.findRequiredView(source, R.id.fl_register_layout_container_activity_foget_login_pwd, "field 'flRegisterLayoutContainer'");
    target.flRegisterLayoutContainer = finder.castView(view, R.id.fl_register_layout_container_activity_foget_login_pwd, "field 'flRegisterLayoutContainer'");
  }

  @Override public void unbind(T target) {
    target.iv_arrow_exit = null;
    target.tv_login = null;
    target.flRegisterLayoutContainer = null;
  }
}

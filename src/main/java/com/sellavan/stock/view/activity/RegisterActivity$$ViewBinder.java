/*
 * Binds RegisterActivity's exit arrow and login text fields by id and attaches no listeners;
 * RegisterActivity sets them itself in setListener. unbind clears both fields. A lookup fails,
 * naming the quoted field, if an id is missing.
 */
package com.sellavan.stock.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sellavan.stock.R;

public class RegisterActivity$$ViewBinder<T extends com.sellavan.stock.view.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_arrow_exit_activity_register, "field 'iv_arrow_exit'");
    target.iv_arrow_exit = finder.castView(view, R.id.iv_arrow_exit_activity_register, "field 'iv_arrow_exit'");
    view = finder.findRequiredView(source, R.id.tv_login_activity_register, "field 'tv_login'");
    target.tv_login = finder.castView(view, R.id.tv_login_activity_register, "field 'tv_login'");
  }

  @Override public void unbind(T target) {
    target.iv_arrow_exit = null;
    target.tv_login = null;
  }
}

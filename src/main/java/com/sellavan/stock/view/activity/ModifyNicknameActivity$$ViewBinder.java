/*
 * Binds the nickname screen's five views to the activity's fields. The back arrow and the submit
 * button also get debounced click listeners that call target.onClick. unbind nulls the five
 * fields.
 */
package com.sellavan.stock.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavan.stock.R;

public class ModifyNicknameActivity$$ViewBinder<T extends com.sellavan.stock.view.activity.ModifyNicknameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click listener, and the error text names both.
    view = finder.findRequiredView(source, R.id.ivLeft_title_bar, "field 'mIvLeftTitleBar' and method 'onClick'");
    target.mIvLeftTitleBar = finder.castView(view, R.id.ivLeft_title_bar, "field 'mIvLeftTitleBar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTitle_title_bar, "field 'mTvTitleTitleBar'");
    target.mTvTitleTitleBar = finder.castView(view, R.id.tvTitle_title_bar, "field 'mTvTitleTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_current_nickname, "field 'mTvCurrentNickname'");
    target.mTvCurrentNickname = finder.castView(view, R.id.tv_current_nickname, "field 'mTvCurrentNickname'");
    view = finder.findRequiredView(source, R.id.et_input_nickname, "field 'mEtNickname'");
    target.mEtNickname = finder.castView(view, R.id.et_input_nickname, "field 'mEtNickname'");
    // Submit is kept as a field as well as wired for clicks, because the activity enables and
    // disables it as the text changes.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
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
    // Clears the same five fields set in bind; the click listeners stay on the views.
    target.mIvLeftTitleBar = null;
    target.mTvTitleTitleBar = null;
    target.mTvCurrentNickname = null;
    target.mEtNickname = null;
    target.mTvSubmit = null;
  }
}

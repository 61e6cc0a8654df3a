/*
 * Gives WebViewHelpActivity's four title-bar fields their views by id for ButterKnife and attaches
 * no click listeners. bind fails if any id is missing from the layout or has the wrong view type,
 * and unbind sets the four fields back to null.
 */
package com.sellavan.stock.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sellavan.stock.R;

public class WebViewHelpActivity$$ViewBinder<T extends WebViewHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft_title_bar, "field 'mIvLeftTitleBar'");
    target.mIvLeftTitleBar = finder.castView(view, R.id.ivLeft_title_bar, "field 'mIvLeftTitleBar'");
    view = finder.findRequiredView(source, R.id.tvTitle_title_bar, "field 'mTvTitleTitleBar'");
    target.mTvTitleTitleBar = finder.castView(view, R.id.tvTitle_title_bar, "field 'mTvTitleTitleBar'");
    view = finder.findRequiredView(source, R.id.iv_rotate_bar, "field 'mIvRotateBar'");
    target.mIvRotateBar = finder.castView(view, R.id.iv_rotate_bar, "field 'mIvRotateBar'");
    view = finder.findRequiredView(source, R.id.tvRight_title_bar, "field 'mTvRightTitleBar'");
    target.mTvRightTitleBar = finder.castView(view, R.id.tvRight_title_bar, "field 'mTvRightTitleBar'");
  }

  /**
   * Clears the same four fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mIvLeftTitleBar = null;
    target.mTvTitleTitleBar = null;
    target.mIvRotateBar = null;
    target.mTvRightTitleBar = null;
  }
}

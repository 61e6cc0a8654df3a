/*
 * Connects MarketingActivity's fields and click handler to the views in its layout. bind looks up
 * each id in source through the finder. It casts and stores the eight views the activity keeps as
 * fields, and gives nine views a DebouncingOnClickListener that forwards to the single
 * target.onClick, which then switches on the view id. unbind clears only the eight field
 * references and leaves the listeners on the views.
 */
package com.sellavan.stock.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavan.stock.R;

public class MarketingActivity$$ViewBinder<T extends MarketingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which throws with the quoted description when the
   * id is missing, so a layout without one of these ids fails here rather than later with a null
   * field. castView likewise fails with that description if the view is not the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft_title_bar, "field 'mIvLeftTitleBar' and method 'onClick'");
    target.mIvLeftTitleBar = finder.castView(view, R.id.ivLeft_title_bar, "field 'mIvLeftTitleBar'");
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it after the
    // first one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commission, "field 'mTvCommission'");
    target.mTvCommission = finder.castView(view, R.id.tv_commission, "field 'mTvCommission'");
    view = finder.findRequiredView(source, R.id.tv_invite_count, "field 'mTvInviteCount'");
    target.mTvInviteCount = finder.castView(view, R.id.tv_invite_count, "field 'mTvInviteCount'");
    view = finder.findRequiredView(source, R.id.tv_my_invite_code, "field 'mTvMyInviteCode'");
    target.mTvMyInviteCode = finder.castView(view, R.id.tv_my_invite_code, "field 'mTvMyInviteCode'");
    view = finder.findRequiredView(source, R.id.tvTitle_title_bar, "field 'mTvTitleTitleBar'");
    target.mTvTitleTitleBar = finder.castView(view, R.id.tvTitle_title_bar, "field 'mTvTitleTitleBar'");
    view = finder.findRequiredView(source, R.id.tvRight_title_bar, "field 'mTvRightTitleBar'");
    target.mTvRightTitleBar = finder.castView(view, R.id.tvRight_title_bar, "field 'mTvRightTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_show_more, "field 'mTvShowMore' and method 'onClick'");
    target.mTvShowMore = finder.castView(view, R.id.tv_show_more, "field 'mTvShowMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_show_more, "field 'mLlShowMore'");
    target.mLlShowMore = finder.castView(view, R.id.ll_show_more, "field 'mLlShowMore'");
    // These seven views get only a listener and no field; the activity tells them apart in onClick
    // by id and reads nothing else from them.
    view = finder.findRequiredView(source, R.id.tv_copy_invite_code, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wechat_friends, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wechat_moment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qq_friends, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qrcode, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sina_weibo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sms_friends, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the eight stored fields are cleared; the views keep their click listeners, which still
   * reference target.
   */
  @Override public void unbind(T target) {
    target.mIvLeftTitleBar = null;
    target.mTvCommission = null;
    target.mTvInviteCount = null;
    target.mTvMyInviteCode = null;
    target.mTvTitleTitleBar = null;
    target.mTvRightTitleBar = null;
    target.mTvShowMore = null;
    target.mLlShowMore = null;
  }
}

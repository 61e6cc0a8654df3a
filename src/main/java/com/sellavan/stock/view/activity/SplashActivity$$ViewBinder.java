/*
 * Binds the splash screen's three views into SplashActivity's @Bind fields. bind finds each
 * required id in the source through the ButterKnife Finder and casts it to the field's type.
 * unbind nulls the same three fields.
 */
package com.sellavan.stock.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.sellavan.stock.R;
import com.sellavan.stock.view.customview.RingTextView;

public class SplashActivity$$ViewBinder<T extends com.sellavan.stock.view.activity.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash_ring, "field 'splashRing'");
    target.splashRing = finder.castView(view, R.id.splash_ring, "field 'splashRing'");
    view = finder.findRequiredView(source, R.id.top_outer, "field 'topOuter'");
    target.topOuter = finder.castView(view, R.id.top_outer, "field 'topOuter'");
    view = finder.findRequiredView(source, R.id.img_bg_activity_splash, "field 'imgBgActivitySplash'");
    target.imgBgActivitySplash = finder.castView(view, R.id.img_bg_activity_splash, "field 'imgBgActivitySplash'");
  }

  @Override
  public void unbind(T target) {
    target.splashRing = null;
    target.topOuter = null;
    target.imgBgActivitySplash = null;
  }
}

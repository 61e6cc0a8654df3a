/*
 * Binds the home screen's views and tab clicks onto a HomeFragment for the ButterKnife library,
 * which calls bind after the view tree exists and unbind when it is torn down. bind looks up each
 * view by id in the source, casts it to the matching field type of the target, and stores it
 * directly in that field, which is why those fields cannot be private. The four tab views also get
 * a click listener that forwards to the fragment's single onClick method. unbind clears the same
 * eighteen fields so the fragment stops pointing at views of a destroyed layout.
 */
package com.sellavan.stock.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sellavan.stock.R;

public class HomeFragment$$ViewBinder<T extends com.sellavan.stock.view.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder abstracts where views come from: source is the root view or activity being
   * searched, and the quoted text names the field in any error raised for a missing or mistyped
   * view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so every bound field
    // is non-null once bind returns; castView then converts the plain View to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.ivLeft_title_bar, "field 'ivLeftTitleBar'");
    target.ivLeftTitleBar = finder.castView(view, R.id.ivLeft_title_bar, "field 'ivLeftTitleBar'");
    view = finder.findRequiredView(source, R.id.tvTitle_title_bar, "field 'tvTitleTitleBar'");
    target.tvTitleTitleBar = finder.castView(view, R.id.tvTitle_title_bar, "field 'tvTitleTitleBar'");
    view = finder.findRequiredView(source, R.id.iv_rotate_bar, "field 'ivRotateBar'");
    target.ivRotateBar = finder.castView(view, R.id.iv_rotate_bar, "field 'ivRotateBar'");
    view = finder.findRequiredView(source, R.id.tvRight_title_bar, "field 'tvRightTitleBar'");
    target.tvRightTitleBar = finder.castView(view, R.id.tvRight_title_bar, "field 'tvRightTitleBar'");
    view = finder.findRequiredView(source, R.id.convenient_banner_home_fragment, "field 'convenientBannerHomeFragment'");
    target.convenientBannerHomeFragment = finder.castView(view, R.id.convenient_banner_home_fragment, "field 'convenientBannerHomeFragment'");
    // The description mentions both the field and the onClick method because this one view feeds
    // both bindings.
    view = finder.findRequiredView(source, R.id.tv_real_trade_tab_home, "field 'tvRealTradeTabHome' and method 'onClick'");
    target.tvRealTradeTabHome = finder.castView(view, R.id.tv_real_trade_tab_home, "field 'tvRealTradeTabHome'");
    // Reuses the same local view so the listener lands on the tab just looked up; the debouncing
    // base class drops a second click that arrives before the first has been handled.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Each tab passes its clicked view along, so the fragment tells tabs apart by view id
          // inside one shared onClick.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_simulated_trade_tab_home, "field 'tvSimulatedTradeTabHome' and method 'onClick'");
    target.tvSimulatedTradeTabHome = finder.castView(view, R.id.tv_simulated_trade_tab_home, "field 'tvSimulatedTradeTabHome'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_hold_position_tab_home, "field 'tvHoldPositionTabHome' and method 'onClick'");
    target.tvHoldPositionTabHome = finder.castView(view, R.id.tv_hold_position_tab_home, "field 'tvHoldPositionTabHome'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_message_center_tab_home, "field 'tvMessageCenterTabHome' and method 'onClick'");
    target.tvMessageCenterTabHome = finder.castView(view, R.id.tv_message_center_tab_home, "field 'tvMessageCenterTabHome'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The remaining views are bound as fields only, with no listener attached here.
    view = finder.findRequiredView(source, R.id.tv_futures_red_bg, "field 'tvFuturesRedBg'");
    target.tvFuturesRedBg = finder.castView(view, R.id.tv_futures_red_bg, "field 'tvFuturesRedBg'");
    view = finder.findRequiredView(source, R.id.rl_home_futures, "field 'rlHomeFutures'");
    target.rlHomeFutures = finder.castView(view, R.id.rl_home_futures, "field 'rlHomeFutures'");
    view = finder.findRequiredView(source, R.id.futures_buy_amount, "field 'futuresBuyAmount'");
    target.futuresBuyAmount = finder.castView(view, R.id.futures_buy_amount, "field 'futuresBuyAmount'");
    view = finder.findRequiredView(source, R.id.float_profit_and_loss, "field 'floatProfitAndLoss'");
    target.floatProfitAndLoss = finder.castView(view, R.id.float_profit_and_loss, "field 'floatProfitAndLoss'");
    view = finder.findRequiredView(source, R.id.tv_real_trade_market_red_bg, "field 'tvRealTradeMarketRedBg'");
    target.tvRealTradeMarketRedBg = finder.castView(view, R.id.tv_real_trade_market_red_bg, "field 'tvRealTradeMarketRedBg'");
    view = finder.findRequiredView(source, R.id.rl_real_trade_market, "field 'rlRealTradeMarket'");
    target.rlRealTradeMarket = finder.castView(view, R.id.rl_real_trade_market, "field 'rlRealTradeMarket'");
    view = finder.findRequiredView(source, R.id.home_real_trade_market_listView, "field 'homeRealTradeMarketListView'");
    target.homeRealTradeMarketListView = finder.castView(view, R.id.home_real_trade_market_listView, "field 'homeRealTradeMarketListView'");
    view = finder.findRequiredView(source, R.id.home_scroll_view, "field 'homeScrollView'");
    target.homeScrollView = finder.castView(view, R.id.home_scroll_view, "field 'homeScrollView'");
    // The pull-to-refresh frame is bound last; the fragment hands this same field to its base
    // class as the refresh parent.
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptr_frame, "field 'ptrFrame'");
  }

  /**
   * Nulls the fields in the same order bind filled them, dropping the fragment's references to the
   * old views.
   */
  @Override public void unbind(T target) {
    target.ivLeftTitleBar = null;
    target.tvTitleTitleBar = null;
    target.ivRotateBar = null;
    target.tvRightTitleBar = null;
    target.convenientBannerHomeFragment = null;
    target.tvRealTradeTabHome = null;
    target.tvSimulatedTradeTabHome = null;
    target.tvHoldPositionTabHome = null;
    target.tvMessageCenterTabHome = null;
    target.tvFuturesRedBg = null;
    target.rlHomeFutures = null;
    target.futuresBuyAmount = null;
    target.floatProfitAndLoss = null;
    target.tvRealTradeMarketRedBg = null;
    target.rlRealTradeMarket = null;
    target.homeRealTradeMarketListView = null;
    target.homeScrollView = null;
    target.ptrFrame = null;
  }
}

/*
 * Copies the three tab radio buttons and their radio group from the layout into a TradeFragment's
 * fields, and clears them again on unbind. Each lookup goes through findRequiredView, which fails
 * when the id is absent; the quoted field name is used in that failure message.
 */
package com.sellavan.stock.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sellavan.stock.R;

public class TradeFragment$$ViewBinder<T extends TradeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_stock_fragment_trade, "field 'rbStockFragmentTrade'");
    target.rbStockFragmentTrade = finder.castView(view, R.id.rb_stock_fragment_trade, "field 'rbStockFragmentTrade'");
    view = finder.findRequiredView(source, R.id.rb_national_fragment_trade, "field 'rbNationalFragmentTrade'");
    target.rbNationalFragmentTrade = finder.castView(view, R.id.rb_national_fragment_trade, "field 'rbNationalFragmentTrade'");
    view = finder.findRequiredView(source, R.id.rb_international_fragment_trade, "field 'rbInternationalFragmentTrade'");
    target.rbInternationalFragmentTrade = finder.castView(view, R.id.rb_international_fragment_trade, "field 'rbInternationalFragmentTrade'");
    view = finder.findRequiredView(source, R.id.rg_tab_fragment_trade, "field 'rgTabFragmentTrade'");
    target.rgTabFragmentTrade = finder.castView(view, R.id.rg_tab_fragment_trade, "field 'rgTabFragmentTrade'");
  }

  /**
   * Nulls all four fields, so TradeFragment must not touch them after unbind.
   */
  @Override public void unbind(T target) {
    target.rbStockFragmentTrade = null;
    target.rbNationalFragmentTrade = null;
    target.rbInternationalFragmentTrade = null;
    target.rgTabFragmentTrade = null;
  }
}

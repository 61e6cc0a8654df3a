/*
 * Connects CreateOrderActivity's views to its fields and to its single click handler through
 * ButterKnife. bind looks up each view by resource id in source and casts it into the matching
 * field of target. Every view except the title text also gets a debouncing listener that passes
 * the clicked view to target.onClick, where the activity switches on the id. The confirm button is
 * looked up only to attach that listener and gets no field. unbind clears the fields again but
 * leaves the listeners on the views.
 */
package com.sellavan.stock.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavan.stock.R;

/**
 * The type parameter is bounded by CreateOrderActivity, so bind and unbind can write the
 * activity's package-private view fields directly on any subclass instance.
 */
public class CreateOrderActivity$$ViewBinder<T extends com.sellavan.stock.view.activity.CreateOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides whether source is an activity or a view. findRequiredView fails with an exception
   * that includes the description string when the id is absent, so a layout missing any of these
   * ids fails here rather than later with a null field.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each block finds a view, stores it, and attaches its
    // listener before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.ll_radio_group_trade_count_container, "field 'llRadioGroupTradeCountContainer' and method 'onClick'");
    // castView converts the found view to the field's declared type. If the layout element has a
    // different type, it fails with the description naming the field instead of throwing a bare
    // ClassCastException later.
    target.llRadioGroupTradeCountContainer = finder.castView(view, R.id.ll_radio_group_trade_count_container, "field 'llRadioGroupTradeCountContainer'");
    // The debouncing listener filters out rapid repeat clicks before calling doClick, so a fast
    // double tap reaches onClick once. target is final so each anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All listeners forward to the same onClick, which decides the action from the view id.
        // Ids with no case there, such as this container, do nothing when clicked.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_radio_group_stop_loss_container, "field 'llRadioGroupStopLossContainer' and method 'onClick'");
    target.llRadioGroupStopLossContainer = finder.castView(view, R.id.ll_radio_group_stop_loss_container, "field 'llRadioGroupStopLossContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivLeft_title_bar, "field 'ivLeftTitleBar' and method 'onClick'");
    target.ivLeftTitleBar = finder.castView(view, R.id.ivLeft_title_bar, "field 'ivLeftTitleBar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title text is bound without a listener, so clicks on it never reach onClick.
    view = finder.findRequiredView(source, R.id.tvTitle_title_bar, "field 'tvTitleTitleBar'");
    target.tvTitleTitleBar = finder.castView(view, R.id.tvTitle_title_bar, "field 'tvTitleTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_expendable_money_activity_create_order, "field 'tvExpendableMoneyActivityCreateOrder' and method 'onClick'");
    target.tvExpendableMoneyActivityCreateOrder = finder.castView(view, R.id.tv_expendable_money_activity_create_order, "field 'tvExpendableMoneyActivityCreateOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recharge_activity_create_order, "field 'tvRechargeActivityCreateOrder' and method 'onClick'");
    target.tvRechargeActivityCreateOrder = finder.castView(view, R.id.tv_recharge_activity_create_order, "field 'tvRechargeActivityCreateOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_contract_name_activity_create_order, "field 'tvContractNameActivityCreateOrder' and method 'onClick'");
    target.tvContractNameActivityCreateOrder = finder.castView(view, R.id.tv_contract_name_activity_create_order, "field 'tvContractNameActivityCreateOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_close_time_activity_create_order, "field 'tvCloseTimeActivityCreateOrder' and method 'onClick'");
    target.tvCloseTimeActivityCreateOrder = finder.castView(view, R.id.tv_close_time_activity_create_order, "field 'tvCloseTimeActivityCreateOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_stop_profit_activity_create_order, "field 'tvStopProfitActivityCreateOrder' and method 'onClick'");
    target.tvStopProfitActivityCreateOrder = finder.castView(view, R.id.tv_stop_profit_activity_create_order, "field 'tvStopProfitActivityCreateOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_current_price_activity_create_order, "field 'rbCurrentPriceActivityCreateOrder' and method 'onClick'");
    target.rbCurrentPriceActivityCreateOrder = finder.castView(view, R.id.rb_current_price_activity_create_order, "field 'rbCurrentPriceActivityCreateOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_current_price_activity_create_order, "field 'tvCurrentPriceActivityCreateOrder' and method 'onClick'");
    target.tvCurrentPriceActivityCreateOrder = finder.castView(view, R.id.tv_current_price_activity_create_order, "field 'tvCurrentPriceActivityCreateOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_limit_price_activity_create_order, "field 'rbLimitPriceActivityCreateOrder' and method 'onClick'");
    target.rbLimitPriceActivityCreateOrder = finder.castView(view, R.id.rb_limit_price_activity_create_order, "field 'rbLimitPriceActivityCreateOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The limit price field also gets a click listener, but onClick has no case for its id;
    // switching to limit pricing when it is touched is driven by onFocusChange instead.
    view = finder.findRequiredView(source, R.id.et_limited_price_activity_create_order, "field 'etLimitedPriceActivityCreateOrder' and method 'onClick'");
    target.etLimitedPriceActivityCreateOrder = finder.castView(view, R.id.et_limited_price_activity_create_order, "field 'etLimitedPriceActivityCreateOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_trade_fee_activity_create_order, "field 'tvTradeFeeActivityCreateOrder' and method 'onClick'");
    target.tvTradeFeeActivityCreateOrder = finder.castView(view, R.id.tv_trade_fee_activity_create_order, "field 'tvTradeFeeActivityCreateOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_risk_money_activity_create_order, "field 'tvRiskMoneyActivityCreateOrder' and method 'onClick'");
    target.tvRiskMoneyActivityCreateOrder = finder.castView(view, R.id.tv_risk_money_activity_create_order, "field 'tvRiskMoneyActivityCreateOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id here is the generic one the field name mirrors; it must exist in the layout
    // for bind to succeed.
    view = finder.findRequiredView(source, R.id.textView, "field 'textView' and method 'onClick'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney' and method 'onClick'");
    target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button is needed only for its click. With no field to fill, the description
    // mentions just the method. Its click reaches the createOrder branch of onClick.
    view = finder.findRequiredView(source, R.id.tv_tv_ensure_activity_create_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks on this button open the order reminder dialog through createOrder.
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind nulls the same fields bind assigned, so the activity stops holding those view
   * references. The confirm button has no field, so nothing is cleared for it. Any code touching
   * these fields after unbind gets a NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.llRadioGroupTradeCountContainer = null;
    target.llRadioGroupStopLossContainer = null;
    target.ivLeftTitleBar = null;
    target.tvTitleTitleBar = null;
    target.tvExpendableMoneyActivityCreateOrder = null;
    target.tvRechargeActivityCreateOrder = null;
    target.tvContractNameActivityCreateOrder = null;
    target.tvCloseTimeActivityCreateOrder = null;
    target.tvStopProfitActivityCreateOrder = null;
    target.rbCurrentPriceActivityCreateOrder = null;
    target.tvCurrentPriceActivityCreateOrder = null;
    target.rbLimitPriceActivityCreateOrder = null;
    target.etLimitedPriceActivityCreateOrder = null;
    target.tvTradeFeeActivityCreateOrder = null;
    target.tvRiskMoneyActivityCreateOrder = null;
    target.textView = null;
    target.tvTotalMoney = null;
  }
}

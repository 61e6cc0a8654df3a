/*
 * Connects the stop-profit and stop-loss editing screen to its layout. bind looks up each view id
 * in the source, casts the view to the type of the matching field on the target activity and
 * stores it there. unbind clears those same fields again. Five views also get a click listener
 * that forwards to the target's single onClick method, which tells them apart by view id: the back
 * icon, the two scheme rows, and the minus and plus controls. bind must run once the layout exists
 * in the source, or the required lookups fail.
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
 * Typed on T so the same binder also serves subclasses of the activity; it touches only the
 * package-visible fields and the onClick method declared there.
 */
public class UpdateStopProfitLossActivity$$ViewBinder<T extends UpdateStopProfitLossActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds in a fixed order, one lookup and one cast per field, reusing the single local view
   * variable. Every lookup is required, so if the layout lacks any of these ids, ButterKnife
   * throws an exception naming the field from the description string instead of leaving the field
   * null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and onClick because this view serves as both;
    // ButterKnife puts this text in the error message when the id is not found.
    view = finder.findRequiredView(source, R.id.ivLeft_title_bar, "field 'ivLeftTitleBar' and method 'onClick'");
    target.ivLeftTitleBar = finder.castView(view, R.id.ivLeft_title_bar, "field 'ivLeftTitleBar'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous one
    // has been handled, so a fast double tap on the back icon reaches onClick, and thus finish,
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along unchanged; the activity switches on its id, so this
        // listener and the four like it below all share one handler.
        target.onClick(p0);
      }
    });
    // Plain fields without listeners: the title text, rotate image and right-hand title text are
    // only stored for the activity to fill in or read.
    view = finder.findRequiredView(source, R.id.tvTitle_title_bar, "field 'tvTitleTitleBar'");
    target.tvTitleTitleBar = finder.castView(view, R.id.tvTitle_title_bar, "field 'tvTitleTitleBar'");
    view = finder.findRequiredView(source, R.id.iv_rotate_bar, "field 'ivRotateBar'");
    target.ivRotateBar = finder.castView(view, R.id.iv_rotate_bar, "field 'ivRotateBar'");
    view = finder.findRequiredView(source, R.id.tvRight_title_bar, "field 'tvRightTitleBar'");
    target.tvRightTitleBar = finder.castView(view, R.id.tvRight_title_bar, "field 'tvRightTitleBar'");
    // Summary row views for the contract name and last price, buy volume and profit, bound without
    // listeners.
    view = finder.findRequiredView(source, R.id.tv_contract_name_last_price_update, "field 'tvContractNameLastPriceUpdate'");
    target.tvContractNameLastPriceUpdate = finder.castView(view, R.id.tv_contract_name_last_price_update, "field 'tvContractNameLastPriceUpdate'");
    view = finder.findRequiredView(source, R.id.tv_buy_volume_update, "field 'tvBuyVolumeUpdate'");
    target.tvBuyVolumeUpdate = finder.castView(view, R.id.tv_buy_volume_update, "field 'tvBuyVolumeUpdate'");
    view = finder.findRequiredView(source, R.id.tv_profit_update, "field 'tvProfitUpdate'");
    target.tvProfitUpdate = finder.castView(view, R.id.tv_profit_update, "field 'tvProfitUpdate'");
    // Scheme-one radio button; its checked-change listener is attached by the activity itself, so
    // only the view reference is bound here.
    view = finder.findRequiredView(source, R.id.rb_scheme_one_activity_update_stop_profit_loss, "field 'rbSchemeOneActivityUpdateStopProfitLoss'");
    target.rbSchemeOneActivityUpdateStopProfitLoss = finder.castView(view, R.id.rb_scheme_one_activity_update_stop_profit_loss, "field 'rbSchemeOneActivityUpdateStopProfitLoss'");
    view = finder.findRequiredView(source, R.id.tv_scheme_one, "field 'tvSchemeOne'");
    target.tvSchemeOne = finder.castView(view, R.id.tv_scheme_one, "field 'tvSchemeOne'");
    // The whole scheme-one row is clickable, so a tap anywhere on it reaches onClick and selects
    // the scheme, not only a tap on the radio button.
    view = finder.findRequiredView(source, R.id.ll_scheme_one_activity_update_stop_profit_loss, "field 'llSchemeOneActivityUpdateStopProfitLoss' and method 'onClick'");
    target.llSchemeOneActivityUpdateStopProfitLoss = finder.castView(view, R.id.ll_scheme_one_activity_update_stop_profit_loss, "field 'llSchemeOneActivityUpdateStopProfitLoss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stop-profit and stop-loss point inputs, each followed by text views for a reference price
    // and a resulting price.
    view = finder.findRequiredView(source, R.id.et_stop_profit_point_activity_update_stop_profit_loss, "field 'etStopProfitPointActivityUpdateStopProfitLoss'");
    target.etStopProfitPointActivityUpdateStopProfitLoss = finder.castView(view, R.id.et_stop_profit_point_activity_update_stop_profit_loss, "field 'etStopProfitPointActivityUpdateStopProfitLoss'");
    view = finder.findRequiredView(source, R.id.tv_loss_point_reference_price, "field 'tvLossPointReferencePrice'");
    target.tvLossPointReferencePrice = finder.castView(view, R.id.tv_loss_point_reference_price, "field 'tvLossPointReferencePrice'");
    view = finder.findRequiredView(source, R.id.stop_profit_reference_price, "field 'stopProfitReferencePrice'");
    target.stopProfitReferencePrice = finder.castView(view, R.id.stop_profit_reference_price, "field 'stopProfitReferencePrice'");
    view = finder.findRequiredView(source, R.id.tv_stop_profit, "field 'tvStopProfit'");
    target.tvStopProfit = finder.castView(view, R.id.tv_stop_profit, "field 'tvStopProfit'");
    view = finder.findRequiredView(source, R.id.stop_profit_price, "field 'stopProfitPrice'");
    target.stopProfitPrice = finder.castView(view, R.id.stop_profit_price, "field 'stopProfitPrice'");
    view = finder.findRequiredView(source, R.id.et_loss_profit_point_activity_update_stop_profit_loss, "field 'etLossProfitPointActivityUpdateStopProfitLoss'");
    target.etLossProfitPointActivityUpdateStopProfitLoss = finder.castView(view, R.id.et_loss_profit_point_activity_update_stop_profit_loss, "field 'etLossProfitPointActivityUpdateStopProfitLoss'");
    view = finder.findRequiredView(source, R.id.tv_stop_point_reference_price, "field 'tvStopPointReferencePrice'");
    target.tvStopPointReferencePrice = finder.castView(view, R.id.tv_stop_point_reference_price, "field 'tvStopPointReferencePrice'");
    view = finder.findRequiredView(source, R.id.loss_profit_reference_price, "field 'lossProfitReferencePrice'");
    target.lossProfitReferencePrice = finder.castView(view, R.id.loss_profit_reference_price, "field 'lossProfitReferencePrice'");
    view = finder.findRequiredView(source, R.id.tv_loss_profit, "field 'tvLossProfit'");
    target.tvLossProfit = finder.castView(view, R.id.tv_loss_profit, "field 'tvLossProfit'");
    view = finder.findRequiredView(source, R.id.loss_profit_price, "field 'lossProfitPrice'");
    target.lossProfitPrice = finder.castView(view, R.id.loss_profit_price, "field 'lossProfitPrice'");
    // Scheme-two radio button and row, bound the same way as scheme one so both rows route into
    // the same onClick.
    view = finder.findRequiredView(source, R.id.rb_scheme_two_activity_update_stop_profit_loss, "field 'rbSchemeTwoActivityUpdateStopProfitLoss'");
    target.rbSchemeTwoActivityUpdateStopProfitLoss = finder.castView(view, R.id.rb_scheme_two_activity_update_stop_profit_loss, "field 'rbSchemeTwoActivityUpdateStopProfitLoss'");
    view = finder.findRequiredView(source, R.id.tv_scheme_two, "field 'tvSchemeTwo'");
    target.tvSchemeTwo = finder.castView(view, R.id.tv_scheme_two, "field 'tvSchemeTwo'");
    view = finder.findRequiredView(source, R.id.ll_scheme_two_activity_update_stop_profit_loss, "field 'llSchemeTwoActivityUpdateStopProfitLoss' and method 'onClick'");
    target.llSchemeTwoActivityUpdateStopProfitLoss = finder.castView(view, R.id.ll_scheme_two_activity_update_stop_profit_loss, "field 'llSchemeTwoActivityUpdateStopProfitLoss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Float-point controls: a label, a minus control, the input and a plus control; only minus and
    // plus are clickable and forward to onClick.
    view = finder.findRequiredView(source, R.id.tv_float_point, "field 'tvFloatPoint'");
    target.tvFloatPoint = finder.castView(view, R.id.tv_float_point, "field 'tvFloatPoint'");
    view = finder.findRequiredView(source, R.id.tv_subtract_float_activity_update_stop_profit_loss, "field 'tvSubtractFloatActivityUpdateStopProfitLoss' and method 'onClick'");
    target.tvSubtractFloatActivityUpdateStopProfitLoss = finder.castView(view, R.id.tv_subtract_float_activity_update_stop_profit_loss, "field 'tvSubtractFloatActivityUpdateStopProfitLoss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_float_point_activity_update_stop_profit_loss, "field 'etFloatPointActivityUpdateStopProfitLoss'");
    target.etFloatPointActivityUpdateStopProfitLoss = finder.castView(view, R.id.et_float_point_activity_update_stop_profit_loss, "field 'etFloatPointActivityUpdateStopProfitLoss'");
    view = finder.findRequiredView(source, R.id.tv_plus_float_activity_update_stop_profit_loss, "field 'tvPlusFloatActivityUpdateStopProfitLoss' and method 'onClick'");
    target.tvPlusFloatActivityUpdateStopProfitLoss = finder.castView(view, R.id.tv_plus_float_activity_update_stop_profit_loss, "field 'tvPlusFloatActivityUpdateStopProfitLoss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stop-loss price, loss point input, minimum price and loss amount views, bound as plain
    // fields.
    view = finder.findRequiredView(source, R.id.tv_stop_loss_price, "field 'tvStopLossPrice'");
    target.tvStopLossPrice = finder.castView(view, R.id.tv_stop_loss_price, "field 'tvStopLossPrice'");
    view = finder.findRequiredView(source, R.id.et_loss_point_activity_update_stop_profit_loss, "field 'etLossPointActivityUpdateStopProfitLoss'");
    target.etLossPointActivityUpdateStopProfitLoss = finder.castView(view, R.id.et_loss_point_activity_update_stop_profit_loss, "field 'etLossPointActivityUpdateStopProfitLoss'");
    view = finder.findRequiredView(source, R.id.tv_minimum_price, "field 'tvMinimumPrice'");
    target.tvMinimumPrice = finder.castView(view, R.id.tv_minimum_price, "field 'tvMinimumPrice'");
    view = finder.findRequiredView(source, R.id.tv_loss_money_activity_update_stop_profit_loss, "field 'tvLossMoneyActivityUpdateStopProfitLoss'");
    target.tvLossMoneyActivityUpdateStopProfitLoss = finder.castView(view, R.id.tv_loss_money_activity_update_stop_profit_loss, "field 'tvLossMoneyActivityUpdateStopProfitLoss'");
    // The two scheme containers; the activity walks their children to recolor and enable or
    // disable a whole scheme at once, so these must be bound along with the rest.
    view = finder.findRequiredView(source, R.id.ll_scheme_one, "field 'llSchemeOne'");
    target.llSchemeOne = finder.castView(view, R.id.ll_scheme_one, "field 'llSchemeOne'");
    view = finder.findRequiredView(source, R.id.ll_scheme_two, "field 'llSchemeTwo'");
    target.llSchemeTwo = finder.castView(view, R.id.ll_scheme_two, "field 'llSchemeTwo'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the activity stops holding view
   * references. The click listeners are not removed and stay on the views. Any activity code that
   * reads these fields afterwards gets null.
   */
  @Override
  public void unbind(T target) {
    target.ivLeftTitleBar = null;
    target.tvTitleTitleBar = null;
    target.ivRotateBar = null;
    target.tvRightTitleBar = null;
    target.tvContractNameLastPriceUpdate = null;
    target.tvBuyVolumeUpdate = null;
    target.tvProfitUpdate = null;
    target.rbSchemeOneActivityUpdateStopProfitLoss = null;
    target.tvSchemeOne = null;
    target.llSchemeOneActivityUpdateStopProfitLoss = null;
    target.etStopProfitPointActivityUpdateStopProfitLoss = null;
    target.tvLossPointReferencePrice = null;
    target.stopProfitReferencePrice = null;
    target.tvStopProfit = null;
    target.stopProfitPrice = null;
    target.etLossProfitPointActivityUpdateStopProfitLoss = null;
    target.tvStopPointReferencePrice = null;
    target.lossProfitReferencePrice = null;
    target.tvLossProfit = null;
    target.lossProfitPrice = null;
    target.rbSchemeTwoActivityUpdateStopProfitLoss = null;
    target.tvSchemeTwo = null;
    target.llSchemeTwoActivityUpdateStopProfitLoss = null;
    target.tvFloatPoint = null;
    target.tvSubtractFloatActivityUpdateStopProfitLoss = null;
    target.etFloatPointActivityUpdateStopProfitLoss = null;
    target.tvPlusFloatActivityUpdateStopProfitLoss = null;
    target.tvStopLossPrice = null;
    target.etLossPointActivityUpdateStopProfitLoss = null;
    target.tvMinimumPrice = null;
    target.tvLossMoneyActivityUpdateStopProfitLoss = null;
    target.llSchemeOne = null;
    target.llSchemeTwo = null;
  }
}

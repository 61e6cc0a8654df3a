/*
 * Connects ContractDetailActivity's view fields to its inflated layout and later releases them.
 * For each field, bind does one lookup and one cast. findRequiredView looks the id up in source
 * and fails with the given description when the view is absent. castView then converts the view to
 * the field's declared type before it is assigned. unbind sets back to null every field that bind
 * filled, so the two methods must list the same 26 fields.
 */
package com.sellavan.stock.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sellavan.stock.R;

public class ContractDetailActivity$$ViewBinder<T extends ContractDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are filled in the order listed. A failure on any lookup or cast ends the method,
   * leaving the earlier fields assigned and the later ones untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it holds the untyped view only between the find and the cast of one
    // field.
    View view;
    // The third argument is the text of the error ButterKnife raises when the id is missing from
    // source, which is why it names the target field rather than the id.
    view = finder.findRequiredView(source, R.id.ivLeft_title_bar, "field 'mIvLeftTitleBar'");
    // castView takes its result type from the assignment, here ImageView. A layout that puts
    // another widget type at this id therefore fails at bind time rather than at first use.
    target.mIvLeftTitleBar = finder.castView(view, R.id.ivLeft_title_bar, "field 'mIvLeftTitleBar'");
    view = finder.findRequiredView(source, R.id.tvTitle_title_bar, "field 'mTvTitleTitleBar'");
    target.mTvTitleTitleBar = finder.castView(view, R.id.tvTitle_title_bar, "field 'mTvTitleTitleBar'");
    view = finder.findRequiredView(source, R.id.iv_rotate_bar, "field 'mIvRotateBar'");
    target.mIvRotateBar = finder.castView(view, R.id.iv_rotate_bar, "field 'mIvRotateBar'");
    view = finder.findRequiredView(source, R.id.tvRight_title_bar, "field 'mTvRightTitleBar'");
    target.mTvRightTitleBar = finder.castView(view, R.id.tvRight_title_bar, "field 'mTvRightTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_contract_name, "field 'mTvContractName'");
    target.mTvContractName = finder.castView(view, R.id.tv_contract_name, "field 'mTvContractName'");
    view = finder.findRequiredView(source, R.id.tv_contract_code, "field 'mTvContractCode'");
    target.mTvContractCode = finder.castView(view, R.id.tv_contract_code, "field 'mTvContractCode'");
    // The lookup uses the resource id exactly as it is spelled in R. The field's own name plays no
    // part in finding the view; it appears only in the description text.
    view = finder.findRequiredView(source, R.id.tv_last_prcie, "field 'mTvLastPrice'");
    target.mTvLastPrice = finder.castView(view, R.id.tv_last_prcie, "field 'mTvLastPrice'");
    view = finder.findRequiredView(source, R.id.tv_increase, "field 'mTvIncrease'");
    target.mTvIncrease = finder.castView(view, R.id.tv_increase, "field 'mTvIncrease'");
    view = finder.findRequiredView(source, R.id.tv_increase_percent, "field 'mTvIncreasePercent'");
    target.mTvIncreasePercent = finder.castView(view, R.id.tv_increase_percent, "field 'mTvIncreasePercent'");
    view = finder.findRequiredView(source, R.id.tv_highest, "field 'mTvHighest'");
    target.mTvHighest = finder.castView(view, R.id.tv_highest, "field 'mTvHighest'");
    view = finder.findRequiredView(source, R.id.tv_today_open, "field 'mTvTodayOpen'");
    target.mTvTodayOpen = finder.castView(view, R.id.tv_today_open, "field 'mTvTodayOpen'");
    view = finder.findRequiredView(source, R.id.tv_day_increase_percent, "field 'mTvDayIncreasePercent'");
    target.mTvDayIncreasePercent = finder.castView(view, R.id.tv_day_increase_percent, "field 'mTvDayIncreasePercent'");
    view = finder.findRequiredView(source, R.id.tv_lowest, "field 'mTvLowest'");
    target.mTvLowest = finder.castView(view, R.id.tv_lowest, "field 'mTvLowest'");
    view = finder.findRequiredView(source, R.id.tv_yesterday_close, "field 'mTvYesterdayClose'");
    target.mTvYesterdayClose = finder.castView(view, R.id.tv_yesterday_close, "field 'mTvYesterdayClose'");
    view = finder.findRequiredView(source, R.id.tv_total_volume, "field 'mTvTotalVolume'");
    target.mTvTotalVolume = finder.castView(view, R.id.tv_total_volume, "field 'mTvTotalVolume'");
    // This container is cast to RelativeLayout, and the activity later adds its chart fragment
    // into this same id.
    view = finder.findRequiredView(source, R.id.rl_kline_fragment_container, "field 'mRlKlineFragmentContainer'");
    target.mRlKlineFragmentContainer = finder.castView(view, R.id.rl_kline_fragment_container, "field 'mRlKlineFragmentContainer'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
    target.mTvBalance = finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
    // tv_recharge, together with tv_hold_position and the two tv_buy_* views bound below, are the
    // views the activity registers as click sources.
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge'");
    target.mTvRecharge = finder.castView(view, R.id.tv_recharge, "field 'mTvRecharge'");
    view = finder.findRequiredView(source, R.id.tv_bid_price, "field 'mTvBidPrice'");
    target.mTvBidPrice = finder.castView(view, R.id.tv_bid_price, "field 'mTvBidPrice'");
    view = finder.findRequiredView(source, R.id.tv_bid_volume, "field 'mTvBidVolume'");
    target.mTvBidVolume = finder.castView(view, R.id.tv_bid_volume, "field 'mTvBidVolume'");
    view = finder.findRequiredView(source, R.id.tv_ask_price, "field 'mTvAskPrice'");
    target.mTvAskPrice = finder.castView(view, R.id.tv_ask_price, "field 'mTvAskPrice'");
    view = finder.findRequiredView(source, R.id.tv_ask_volume, "field 'mTvAskVolume'");
    target.mTvAskVolume = finder.castView(view, R.id.tv_ask_volume, "field 'mTvAskVolume'");
    view = finder.findRequiredView(source, R.id.tv_hold_position, "field 'mTvHoldPosition'");
    target.mTvHoldPosition = finder.castView(view, R.id.tv_hold_position, "field 'mTvHoldPosition'");
    view = finder.findRequiredView(source, R.id.tv_hold_position_num, "field 'mTvHoldPositionNum'");
    target.mTvHoldPositionNum = finder.castView(view, R.id.tv_hold_position_num, "field 'mTvHoldPositionNum'");
    view = finder.findRequiredView(source, R.id.tv_buy_increase, "field 'mTvBuyIncrease'");
    target.mTvBuyIncrease = finder.castView(view, R.id.tv_buy_increase, "field 'mTvBuyIncrease'");
    view = finder.findRequiredView(source, R.id.tv_buy_decrease, "field 'mTvBuyDecrease'");
    target.mTvBuyDecrease = finder.castView(view, R.id.tv_buy_decrease, "field 'mTvBuyDecrease'");
  }

  /**
   * Drops the activity's references to its views. It does not remove listeners or change the views
   * themselves.
   */
  @Override public void unbind(T target) {
    // Each field assigned in bind is cleared here, one line per field. A field added to bind
    // without a matching line here keeps its view reachable from the activity.
    target.mIvLeftTitleBar = null;
    target.mTvTitleTitleBar = null;
    target.mIvRotateBar = null;
    target.mTvRightTitleBar = null;
    target.mTvContractName = null;
    target.mTvContractCode = null;
    target.mTvLastPrice = null;
    target.mTvIncrease = null;
    target.mTvIncreasePercent = null;
    target.mTvHighest = null;
    target.mTvTodayOpen = null;
    target.mTvDayIncreasePercent = null;
    target.mTvLowest = null;
    target.mTvYesterdayClose = null;
    target.mTvTotalVolume = null;
    target.mRlKlineFragmentContainer = null;
    target.mTvBalance = null;
    target.mTvRecharge = null;
    target.mTvBidPrice = null;
    target.mTvBidVolume = null;
    target.mTvAskPrice = null;
    target.mTvAskVolume = null;
    target.mTvHoldPosition = null;
    target.mTvHoldPositionNum = null;
    target.mTvBuyIncrease = null;
    target.mTvBuyDecrease = null;
  }
}

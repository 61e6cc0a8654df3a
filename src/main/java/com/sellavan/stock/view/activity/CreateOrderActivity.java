/*
 * Shows an order-entry screen that reads a contract code from the launching intent, requests
 * profit/loss options for it, and builds rows of toggle-style radio buttons for volume and
 * stop-loss choices. initTradeLots splits each list into RadioGroups of four, added one per row to
 * a container. Checking a button clears the other rows, so only one choice stays checked across a
 * container. Lists longer than four show only the first row, whose fourth button acts as a "more"
 * toggle that reveals the rest. The market and limit price buttons and the limit price field keep
 * each other exclusive.
 */
package com.sellavan.stock.view.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sellavan.stock.R;
import com.sellavan.stock.base.activity.BaseActivity;
import com.sellavan.stock.bean.ProfitLossBean;
import com.sellavan.stock.bean.TradeLotsBean;
import com.sellavan.stock.network.HttpResponseCallBack;
import com.sellavan.stock.network.RequestMarketData;
import com.sellavan.stock.util.DialogUtil;
import com.sellavan.stock.util.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名: CreateOrderActivity <br>
 * 描述: 交易(下单) <br>
 */

public class CreateOrderActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,View.OnFocusChangeListener{
  /**
   * The two containers start as filled only by the layout; initTradeLots appends one RadioGroup
   * row per four items to each.
   */
  @Bind(R.id.ll_radio_group_trade_count_container) LinearLayout llRadioGroupTradeCountContainer;
  @Bind(R.id.ll_radio_group_stop_loss_container)  LinearLayout llRadioGroupStopLossContainer;
  @Bind(R.id.ivLeft_title_bar) ImageView ivLeftTitleBar;
  @Bind(R.id.tvTitle_title_bar) TextView tvTitleTitleBar;
  @Bind(R.id.tv_expendable_money_activity_create_order) TextView tvExpendableMoneyActivityCreateOrder;
  @Bind(R.id.tv_recharge_activity_create_order) TextView tvRechargeActivityCreateOrder;
  @Bind(R.id.tv_contract_name_activity_create_order) TextView tvContractNameActivityCreateOrder;
  @Bind(R.id.tv_close_time_activity_create_order) TextView tvCloseTimeActivityCreateOrder;
  @Bind(R.id.tv_stop_profit_activity_create_order) TextView tvStopProfitActivityCreateOrder;
  @Bind(R.id.rb_current_price_activity_create_order) RadioButton rbCurrentPriceActivityCreateOrder;
  @Bind(R.id.tv_current_price_activity_create_order) TextView tvCurrentPriceActivityCreateOrder;
  @Bind(R.id.rb_limit_price_activity_create_order) RadioButton rbLimitPriceActivityCreateOrder;
  @Bind(R.id.et_limited_price_activity_create_order) EditText etLimitedPriceActivityCreateOrder;
  @Bind(R.id.tv_trade_fee_activity_create_order) TextView tvTradeFeeActivityCreateOrder;
  @Bind(R.id.tv_risk_money_activity_create_order) TextView tvRiskMoneyActivityCreateOrder;
  @Bind(R.id.textView) TextView textView;
  @Bind(R.id.tv_total_money) TextView tvTotalMoney;
  /**
   * Read from the "ContractBean" extra in setupData and sent with the profit/loss request in
   * initRequest.
   */
  private String contractBeanCode;

  @Override protected void setupContentView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_create_order);
  }

  @Override protected void setupData() {
    ivLeftTitleBar.setVisibility(View.VISIBLE);
    tvTitleTitleBar.setText("买入");
    // getExtras() returns null when the intent carries no extras, so launching this screen without
    // them throws here. A missing key leaves the code null.
    contractBeanCode = getIntent().getExtras().getString("ContractBean");
  }

  @Override protected void setListener() {
    rbCurrentPriceActivityCreateOrder.setOnCheckedChangeListener(this);
    rbLimitPriceActivityCreateOrder.setOnCheckedChangeListener(this);
    etLimitedPriceActivityCreateOrder.setOnFocusChangeListener(this);
  }

  @Override protected void initRequest() {
    // Any exception raised while issuing the request is printed and swallowed, so the screen stays
    // up with empty option containers.
    try {
      RequestMarketData.qhProfitLossAction(contractBeanCode, new HttpResponseCallBack<ProfitLossBean>() {
        @Override public void onResponse(ProfitLossBean response, int id) {
          // The response fills both option containers. A second response would append another set
          // of rows, since nothing removes the earlier ones.
          handlerProfitLossLots(response);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Converts the response lists into option beans. Volume entries get a unit suffix appended, and
   * stop-loss entries are parsed as integers and negated. A null list throws NullPointerException
   * in its loop.
   */
  private void handlerProfitLossLots(ProfitLossBean response) {
    List<String> volume_list =  response.Volume_list;
    List<String> stop_loss_list =  response.Stop_loss_list;
    List<String> list =  response.Stop_profit_list;
    ArrayList<TradeLotsBean> lotsVolumeLists = new ArrayList();
    ArrayList<TradeLotsBean> lotsStopLossLists = new ArrayList();
    for(String volume:volume_list){
      lotsVolumeLists.add(new TradeLotsBean(volume+"手"));
    }
    for(String loss:stop_loss_list){
      // Example: "200" becomes "-200", and "-50" becomes "50". A value that is not an integer
      // throws NumberFormatException and stops the whole handler before any row is built.
      lotsStopLossLists.add(new TradeLotsBean(String.valueOf(-Integer.parseInt(loss))));
    }
    initTradeLots(lotsVolumeLists, llRadioGroupTradeCountContainer);
    initTradeLots(lotsStopLossLists, llRadioGroupStopLossContainer);
  }

  @OnClick({ R.id.ll_radio_group_trade_count_container, R.id.ll_radio_group_stop_loss_container,
      R.id.ivLeft_title_bar, R.id.tv_expendable_money_activity_create_order,
      R.id.tv_recharge_activity_create_order, R.id.tv_contract_name_activity_create_order,
      R.id.tv_close_time_activity_create_order, R.id.tv_stop_profit_activity_create_order,
      R.id.rb_current_price_activity_create_order, R.id.tv_current_price_activity_create_order,
      R.id.rb_limit_price_activity_create_order, R.id.et_limited_price_activity_create_order,
      R.id.tv_trade_fee_activity_create_order, R.id.tv_risk_money_activity_create_order,
      R.id.textView, R.id.tv_total_money, R.id.tv_tv_ensure_activity_create_order })
  @Override public void onClick(View view) {
    // Only three ids act: back finishes the screen, recharge opens RechargeActivity, and confirm
    // starts createOrder. All other bound ids fall through with no effect.
    switch (view.getId()) {
      case R.id.ivLeft_title_bar:
        finish();
        break;
      case R.id.tv_recharge_activity_create_order:
        openActivity(RechargeActivity.class);
        break;
      case R.id.tv_tv_ensure_activity_create_order://---------买入--------
        createOrder();

        break;
    }
  }

  private void createOrder() {
    // The dialog and its layout come from DialogUtil. The reminder text and OK button are looked
    // up in that layout, so both ids must exist there or the calls below throw
    // NullPointerException.
    final Dialog dialog = DialogUtil.entrustSellVolumeDialog(this);
    TextView tv_trade_reminder = (TextView)dialog.findViewById(R.id.tv_trade_reminder_dialog);
    TextView tv_ok = (TextView)dialog.findViewById(R.id.tv_ok_dialog_entrust_sell_volume);
    tv_trade_reminder.setText("您的可用资金不足 , 请及时充值");
    tv_ok.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The dialog is captured as final so the OK button's listener can dismiss it.
        dialog.dismiss();
      }
    });
  }

  /**
   * 实时/限价   Checked 处理
   * @param buttonView
   * @param isChecked
   */
  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Only the newly checked button is handled. Unchecking the other button re-enters this method
    // with isChecked false and is ignored, which stops the two buttons from toggling each other
    // endlessly.
    if (isChecked) {
      switch (buttonView.getId()) {
        case R.id.rb_current_price_activity_create_order:     //实时
          // Choosing market price empties and unfocuses the limit field and hides the keyboard.
          // The field must regain focus to return to limit pricing through onFocusChange.
          rbLimitPriceActivityCreateOrder.setChecked(false);
          etLimitedPriceActivityCreateOrder.setText("");
          etLimitedPriceActivityCreateOrder.clearFocus();
          CommonUtil.closeKeyboard(this);   //需要关闭一下软件盘
          break;
        case R.id.rb_limit_price_activity_create_order://限价
           rbCurrentPriceActivityCreateOrder.setChecked(false);
          break;
      }
    }
  }

  /**
   * Focusing the limit field checks the limit button. Its checked callback already unchecks the
   * market button; the explicit call below keeps the pair consistent.
   */
  @Override public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      rbLimitPriceActivityCreateOrder.setChecked(true);
      rbCurrentPriceActivityCreateOrder.setChecked(false);
    }
  }

  /**
   * 1.每组4个,总组数,等分 <br>
   * 2.每组item的间隔 <br>
   *
   * @param lotsLists ArrayList <br>
   * @param container <br>
   */
  private void initTradeLots(final ArrayList<TradeLotsBean> lotsLists, final LinearLayout container) {
    // Rounds up to whole rows of four. For example, 9 items give 2 + 1 = 3 rows, 8 give 2, and 0
    // give none, so nothing is added.
    final int radioGroupCount;
    if (lotsLists.size() % 4 == 0) {
      radioGroupCount = (lotsLists.size() / 4);
    } else {
      radioGroupCount = (lotsLists.size() / 4) + 1;
    }
    // Both margins read the same dimension, so the row top spacing equals the gap used around
    // buttons.
    final int dimensionTop = getResources().getDimensionPixelSize(R.dimen.margin_gray_vertical);
    final int dimensionMargin = getResources().getDimensionPixelSize(R.dimen.margin_gray_vertical);
    final int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.radio_group_height);
    for (int index = 0; index < radioGroupCount; index++) {
      final RadioGroup radioGroup = new RadioGroup(this);
      radioGroup.setOrientation(LinearLayout.HORIZONTAL);
      final RadioGroup.LayoutParams groupParams =
          new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, dimensionPixelSize);
      groupParams.setMargins(0, dimensionTop, 0, 0);
      radioGroup.setWeightSum(4);
      radioGroup.setLayoutParams(groupParams);
      // index =1 :4-7   index= 2: 8-11  index =3 :  12-15
      int radioMaxSize = (index + 1) * 4;
      for (int i = (index * 4); i < radioMaxSize && i < lotsLists.size(); i++) {
        final TradeLotsBean tradeLotsBean = lotsLists.get(i);
        // Storing the row index on the bean lets a checked-change listener find which row was
        // picked and clear the others.
        tradeLotsBean.radioGroupIndex = index;
        final int finalI = i;
        final int finalIndex = index;
        // Building the button is posted so getWidth() is read when the runnable runs, not now
        // while the new row has no layout yet and its width is still 0.
        radioGroup.post(new Runnable() {
          @Override public void run() {
            int width = radioGroup.getWidth();
            final RadioButton radioButton = new RadioButton(CreateOrderActivity.this);
            final RadioGroup.LayoutParams radioParams =
                new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.MATCH_PARENT);
            if(lotsLists.size() > 4) {
              // With more than four items, overall position 3 (the first row's fourth button)
              // shows the "more" label instead of its title. Its tag still holds item 3, and the
              // label is restored when it is checked.
              if (finalI == 3) {    //第四个button显示更多
                radioButton.setText("更多");
              } else {
                radioButton.setText(tradeLotsBean.title);
              }
            }else {
              radioButton.setText(tradeLotsBean.title);
            }
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT)); // 隐藏圆点
            radioButton.setBackgroundResource(R.drawable.selector_trade_count_bg);
            // Margin rule: a row's first button gets a right margin, its fourth gets a left one,
            // the list's final item in a short row gets a left one, and the rest get both. With 6
            // items, item 4 takes a right margin and item 5 a left one.
            if (finalI == (finalIndex * 4)) {// 0,4,8,12
              radioParams.setMargins(0, 0, dimensionMargin, 0);
            } else if (finalI == ((finalIndex + 1) * 4 - 1)) {//3,7,11,15
              radioParams.setMargins(dimensionMargin, 0, 0, 0);
            }else if (finalI == lotsLists.size()-1){//如果本组只有1/2/3个item,单独处理
              radioParams.setMargins(dimensionMargin, 0, 0, 0);
            }
            else {//1,2,5,6,9...之类，左右都有margin
              radioParams.setMargins(dimensionMargin, 0, dimensionMargin, 0);
            }
            radioButton.setTag(tradeLotsBean);
            // 计算总margin value = 宽 - 左右的margin - 中间三个margin
            int radioButtonWidth = (width - dimensionMargin * 6) / 4;
            radioParams.width = radioButtonWidth;
            radioButton.setLayoutParams(radioParams);
            radioGroup.addView(radioButton);
          }
        });
      }
      radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
        public int selectedRadioGroupIndex;
        @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
          final RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
          // clearCheck on other rows fires their listeners with id -1. findViewById then returns
          // null, and this check skips it.
          if (radioButton != null && radioButton.isChecked()) {
            final TradeLotsBean selectTradeLotsItem = (TradeLotsBean) radioButton.getTag();
            // Clearing every other row keeps a single selection across the whole container even
            // though each row is a separate RadioGroup.
            resetUnselectedRadioGroupStatus(container, selectTradeLotsItem.radioGroupIndex);
            selectedRadioGroupIndex = selectTradeLotsItem.radioGroupIndex;
            String title = selectTradeLotsItem.title;

          }
        }
      });
      container.addView(radioGroup);
    }
    // Long lists collapse to the first row. Its listener is replaced by one that also handles the
    // "more" button at child 3.
    if(lotsLists.size() > 4) {
      for (int index = 1; index < radioGroupCount; index++) {
        container.getChildAt(index).setVisibility(View.GONE);
      }
/////////////////////-----------更多点击---------------------
     final int groupCount = radioGroupCount;
      ((RadioGroup)container.getChildAt(0)).setOnCheckedChangeListener(
          new RadioGroup.OnCheckedChangeListener() {
        public int selectedRadioGroupIndex;
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
          RadioButton radioButton = (RadioButton)radioGroup.getChildAt(3);
          TradeLotsBean tradeLotsBean = lotsLists.get(3);
          // When "more" is checked, every hidden row is shown and each button is resized with a
          // post so the now-visible row's width is used. The button then takes item 3's real
          // title.
          if(radioButton.isChecked()){
            for(int index=1;index<groupCount ;index++) {
              container.getChildAt(index).setVisibility(View.VISIBLE);
              final RadioGroup group = (RadioGroup) container.getChildAt(index);
              int childCount = group.getChildCount();
              for (int i = 0; i < childCount; i++) {//每行4个
                final RadioButton button = (RadioButton) group.getChildAt(i);
                final RadioGroup.LayoutParams radioParams =
                    new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                        RadioGroup.LayoutParams.MATCH_PARENT);
                // Overall list position of the button, used for the same margin rule as at build
                // time. For example, row 1, child 2 gives position 6.
                final int finalK = index * 4 + i;// 本按钮所在的位置
                final int finalJ = index;
                group.post(new Runnable() {
                  @Override public void run() {
                    int width = group.getWidth();
                    if (finalK == (finalJ * 4)) {// 0,4,8,12
                      radioParams.setMargins(0, 0, dimensionMargin, 0);
                    } else if (finalK == ((finalJ + 1) * 4 - 1)) {//3,7,11,15
                      radioParams.setMargins(dimensionMargin, 0, 0, 0);
                    }else if (finalK == lotsLists.size()-1){//如果本组只有1/2/3个item,单独处理
                      radioParams.setMargins(dimensionMargin, 0, 0, 0);
                    }
                    else {//1,2,5,6,9...之类，左右都有margin
                      radioParams.setMargins(dimensionMargin, 0, dimensionMargin, 0);
                    }
                    // 计算总margin value = 宽 - 左右的margin - 中间三个margin
                    int radioButtonWidth = (width - dimensionMargin * 6) / 4;
                    radioParams.width = radioButtonWidth;
                    button.setLayoutParams(radioParams);
                  }
                });
              }
            }
            radioButton.setText(tradeLotsBean.title);
          }
          final RadioButton radioMoreButton = (RadioButton) radioGroup.findViewById(checkedId);
          if (radioMoreButton != null && radioMoreButton.isChecked()) {
            // All first-row buttons carry radioGroupIndex 0, so reading the tag of the fourth
            // button yields the same row index as the checked button.
            final TradeLotsBean selectTradeLotsItem = (TradeLotsBean) radioButton.getTag();
            resetUnselectedRadioGroupStatus(container, selectTradeLotsItem.radioGroupIndex);
            selectedRadioGroupIndex = selectTradeLotsItem.radioGroupIndex;
          }
        }
      });
    }
  }

  /**
   * Clears the check of every RadioGroup child except the one at radioGroupIndex. Non-RadioGroup
   * children are skipped, a null container does nothing, and an out-of-range index clears every
   * row.
   */
  private void resetUnselectedRadioGroupStatus(LinearLayout container, int radioGroupIndex) {
    if (container != null) {
      int childCount = container.getChildCount();
      for (int i = 0; i < childCount; i++) {
        if (i != radioGroupIndex) {
          View view = container.getChildAt(i);
          if (view != null && view instanceof RadioGroup) {
            ((RadioGroup) view).clearCheck();
          }
        }
      }
    }
  }
}

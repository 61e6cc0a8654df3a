/*
 * Shows live quotes for one futures contract, which arrives as a serialized ContractBean in the
 * launching intent. setupData stores that bean as the only element of contractBeans, adds a
 * KLineFragment for it and fills the views. initRequest, onClick, onSocketDataReceived and
 * handleMsg all read element 0, so they rely on setupData having run first. Socket frames whose
 * Method is "200" update the stored bean in place through SocketJsonUtil, and message 105 then
 * makes handleMsg redraw the quote views from it. A separate copy of the same tick feeds the chart
 * fragment.
 */
package com.sellavan.stock.view.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.sellavan.stock.R;
import com.sellavan.stock.base.activity.BaseActivity;
import com.sellavan.stock.bean.ContractBean;
import com.sellavan.stock.network.RequestMarketData;
import com.sellavan.stock.util.LogUtil;
import com.sellavan.stock.util.SocketJsonUtil;
import com.sellavan.stock.util.StringUtil;
import com.sellavan.stock.view.fragment.KLineFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContractDetailActivity extends BaseActivity {

    /**
     * Holds exactly one bean, the contract on screen, at index 0. It is a list because
     * SocketJsonUtil.updateList takes a list of beans to update in place.
     */
    private List<ContractBean> contractBeans = new ArrayList<>();

    @Bind(R.id.ivLeft_title_bar)
    ImageView mIvLeftTitleBar;
    @Bind(R.id.tvTitle_title_bar)
    TextView mTvTitleTitleBar;
    @Bind(R.id.iv_rotate_bar)
    ImageView mIvRotateBar;
    @Bind(R.id.tvRight_title_bar)
    TextView mTvRightTitleBar;
    @Bind(R.id.tv_contract_name)
    TextView mTvContractName;
    @Bind(R.id.tv_contract_code)
    TextView mTvContractCode;
    @Bind(R.id.tv_last_prcie)
    TextView mTvLastPrice;
    @Bind(R.id.tv_increase)
    TextView mTvIncrease;
    @Bind(R.id.tv_increase_percent)
    TextView mTvIncreasePercent;
    @Bind(R.id.tv_highest)
    TextView mTvHighest;
    @Bind(R.id.tv_today_open)
    TextView mTvTodayOpen;
    @Bind(R.id.tv_day_increase_percent)
    TextView mTvDayIncreasePercent;
    @Bind(R.id.tv_lowest)
    TextView mTvLowest;
    @Bind(R.id.tv_yesterday_close)
    TextView mTvYesterdayClose;
    @Bind(R.id.tv_total_volume)
    TextView mTvTotalVolume;
    @Bind(R.id.rl_kline_fragment_container)
    RelativeLayout mRlKlineFragmentContainer;
    @Bind(R.id.tv_balance)
    TextView mTvBalance;
    @Bind(R.id.tv_recharge)
    TextView mTvRecharge;
    @Bind(R.id.tv_bid_price)
    TextView mTvBidPrice;
    @Bind(R.id.tv_bid_volume)
    TextView mTvBidVolume;
    @Bind(R.id.tv_ask_price)
    TextView mTvAskPrice;
    @Bind(R.id.tv_ask_volume)
    TextView mTvAskVolume;
    @Bind(R.id.tv_hold_position)
    TextView mTvHoldPosition;
    @Bind(R.id.tv_hold_position_num)
    TextView mTvHoldPositionNum;
    @Bind(R.id.tv_buy_increase)
    TextView mTvBuyIncrease;
    @Bind(R.id.tv_buy_decrease)
    TextView mTvBuyDecrease;


    /**
     * Kept only to run the transaction that places the chart fragment.
     */
    private FragmentManager mManager;
    /**
     * The chart fragment for this contract; socket ticks are forwarded to it after it is added.
     */
    private KLineFragment kLineFragment;

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        // The layout must contain every id the view binder looks up, or binding fails.
        setContentView(R.layout.activity_contract_detail);
    }

    @Override
    protected void setupData() {
        mIvLeftTitleBar.setVisibility(View.VISIBLE);
        mTvRightTitleBar.setText("攻略");

        // The intent must carry a ContractBean under "contractBean"; if it does not, the bean is
        // null and reading InstrumentId below throws.
        ContractBean contractBean = (ContractBean) getIntent().getSerializableExtra("contractBean");
        // Becomes element 0, the entry every later method reads and the socket updates modify.
        contractBeans.add(contractBean);

        mManager = getSupportFragmentManager();
        kLineFragment = new KLineFragment();
        kLineFragment.setContractCode(contractBean.InstrumentId);
        kLineFragment.setInstrumentType(contractBean.InstrumentType);
        // The fragment receives its contract code and type before it is added, so it has them when
        // it starts.
        mManager.beginTransaction().add(R.id.rl_kline_fragment_container, kLineFragment).commit();

        // InstrumentType 0 means a domestic contract
        mTvTitleTitleBar.setText(contractBean.InstrumentType == 0 ? R.string.national_futures : R.string.international_futures);
        mTvContractName.setText(contractBean.InstrumentName);
        // The code is shown in upper case; the stored InstrumentId is left unchanged for requests
        // and socket matching.
        mTvContractCode.setText(contractBean.InstrumentId.toUpperCase());

        // The first fill uses the values that came with the intent, before any socket update
        // arrives.
        updateUI(contractBean);
    }

    /**
     * The colour follows the sign of md_zhang_die. A change of 1.5 shows the price, change and
     * percent in #FF3957, while 0 or -1.5 both fall to the else branch and show in #199A2B. The
     * remaining labels are plain text and are coloured the same either way.
     */
    private void updateUI(ContractBean contractBean) {
        if (contractBean.md_zhang_die > 0) {
            mTvLastPrice.setText(Html.fromHtml("<font color='#FF3957'>" + contractBean.lastPrice + "</font>"));
            mTvIncrease.setText(Html.fromHtml("<font color='#FF3957'>" + StringUtil.getTwoDotData(contractBean.md_zhang_die) + "</font>"));
            mTvIncreasePercent.setText(Html.fromHtml("<font color='#FF3957'>" + StringUtil.getTwoDotData(contractBean.md_zhang_die_fu) + "%</font>"));
        } else {
            mTvLastPrice.setText(Html.fromHtml("<font color='#199A2B'>" + contractBean.lastPrice + "</font>"));
            mTvIncrease.setText(Html.fromHtml("<font color='#199A2B'>" + StringUtil.getTwoDotData(contractBean.md_zhang_die) + "</font>"));
            mTvIncreasePercent.setText(Html.fromHtml("<font color='#199A2B'>" + StringUtil.getTwoDotData(contractBean.md_zhang_die_fu) + "%</font>"));
        }
        // Repeats the same percent as mTvIncreasePercent, uncoloured and with a text label.
        mTvDayIncreasePercent.setText("涨幅 " + StringUtil.getTwoDotData(contractBean.md_zhang_die_fu) + "%");
        mTvHighest.setText("最高 " + contractBean.highestPrice);
        mTvTodayOpen.setText("今开 " + contractBean.openPrice);
        mTvLowest.setText("最低 " + contractBean.lowestPrice);
        mTvYesterdayClose.setText("昨收 " + contractBean.closePrice);
        // The volume passes through the same two-decimal formatter as the price change.
        mTvTotalVolume.setText("总手 " + StringUtil.getTwoDotData(contractBean.hp_hand_count));
        mTvBidPrice.setText("卖价 " + contractBean.bidPrice);
        mTvBidVolume.setText("卖量 " + contractBean.bidVolume);
        mTvAskPrice.setText("买价 " + contractBean.askPrice);
        mTvAskVolume.setText("买量 " + contractBean.askVolume);
    }

    @Override
    protected void initRequest() {
        try {
            // Subscribes to per-second quotes for the stored contract. Any exception is only
            // printed, so the screen then keeps the intent's values and the call is not retried.
            RequestMarketData.listenPerSecondMarketData(contractBeans.get(0).InstrumentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {
        // The activity itself is the listener; onClick acts only on the ids that have a case
        // there.
        mIvLeftTitleBar.setOnClickListener(this);
        mIvRotateBar.setOnClickListener(this);
        mTvRecharge.setOnClickListener(this);
        mTvBuyDecrease.setOnClickListener(this);
        mTvBuyIncrease.setOnClickListener(this);
        mTvHoldPosition.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_hold_position:
                openActivity(HoldPositionActivity.class);
                break;
            case R.id.tv_buy_increase:
            case R.id.tv_buy_decrease:
                // Both buy buttons open the same order screen with the same data.
                Bundle bundle=new Bundle();
                // CreateOrderActivity reads the contract code under "ContractBean".
                bundle.putString("ContractBean",contractBeans.get(0).InstrumentId);
                openActivity(CreateOrderActivity.class,bundle);
                break;
            case R.id.ivLeft_title_bar:
                finish();
                break;
        }
    }

    @Override
    protected boolean needSocket() {
        return true;
    }

    @Override
    public void onSocketDataReceived(String result) {
        Log.i("hrcf", result);
        // The frame is parsed as a JSON object and dispatched on its "Method" string.
        JSONObject jsonObject = JSONObject.parseObject(result);
        String method = jsonObject.getString("Method");
        LogUtil.i("合约详情", jsonObject.toJSONString());
        // Only frames with Method "200" are handled; every other frame is ignored after logging.
        if (method.equals("200")) {
            // The redraw and the chart update happen only when updateList reports a change to the
            // stored bean.
            if (SocketJsonUtil.updateList(jsonObject, contractBeans)) {
                // The redraw is handed to handleMsg through the handler rather than done here.
                handler.sendEmptyMessage(105);
                // The charts follow the quotes too, from a copy of this contract's tick (the
                // K-line helper keeps the bean it gets); a frame without it is skipped.
                ContractBean tick = new ContractBean();
                // The copy carries the same InstrumentId as the stored bean, so updateList can
                // fill it from the same frame.
                tick.InstrumentId = contractBeans.get(0).InstrumentId;
                // Wraps the copy in a one-element list to match updateList's parameter. Its fields
                // are set in place, so tick holds the new values afterwards.
                SocketJsonUtil.updateList(jsonObject, Collections.singletonList(tick));
                // A null updateTime means the frame had no data for this contract, so the chart
                // calls are skipped.
                if (tick.updateTime != null) {
                    kLineFragment.refreshMinuteLine(tick.updateTime, (float) tick.openPrice, (float) tick.highestPrice, (float) tick.lowestPrice, (float) tick.lastPrice);
                    kLineFragment.handleSocketData(tick);
                }
            }
        }
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            // Matches the 105 sent from onSocketDataReceived. updateUI reads element 0 when the
            // message is handled, so the screen shows the latest values stored at that point.
            case 105:
                updateUI(contractBeans.get(0));
                break;
        }
    }
}

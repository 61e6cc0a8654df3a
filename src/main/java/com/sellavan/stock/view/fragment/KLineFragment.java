/*
 * Shows one futures contract either as a time-share line chart or as a candle chart at a chosen
 * bar length, with two HTML info panels beside it. onLazyLoad fires the minute and day history
 * requests and builds the two chart helpers from the contract's trading-time string. The HTTP
 * callbacks and handleSocketData pass data to those helpers, which fill mLists and mDayDatas, and
 * handleMsg redraws the candle view when message 103 or 104 arrives. The radio group switches
 * views through resetTimeInterval, whose stored mTimeInterval decides which list later refreshes
 * show. setContractCode and setInstrumentType must be called before onLazyLoad, because both
 * values are read there.
 */
package com.sellavan.stock.view.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.sellavan.stock.R;
import com.sellavan.stock.base.fragment.BaseFragment;
import com.sellavan.stock.bean.ContractBean;
import com.sellavan.stock.bean.KLineViewBean;
import com.sellavan.stock.network.HttpResponseCallBack;
import com.sellavan.stock.network.RequestMarketData;
import com.sellavan.stock.protocol.OnDrawBeanDetailsListener;
import com.sellavan.stock.protocol.OnDrawBitmapListener;
import com.sellavan.stock.protocol.OnDrawMATextDetailsListener;
import com.sellavan.stock.util.LogUtil;
import com.sellavan.stock.util.ScreenUtils;
import com.sellavan.stock.util.StringUtil;
import com.sellavan.stock.util.ToastUtil;
import com.sellavan.stock.util.UserSPUtil;
import com.sellavan.stock.view.activity.ContractDetailActivity;
import com.sellavan.stock.view.customview.ContractChatView;
import com.sellavan.stock.view.customview.HandleTouchView;
import com.sellavan.stock.view.customview.KLineMinuteCandleView;
import com.sellavan.stock.view.customview.KLineMinuteHelper;
import com.sellavan.stock.view.customview.MinuteChatHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class KLineFragment extends BaseFragment implements OnDrawMATextDetailsListener, OnDrawBeanDetailsListener<KLineViewBean>, OnDrawBitmapListener {
    /**
     * Interval lengths in milliseconds. The largest, TDAY = 24*60*60*1000 = 86,400,000, still fits
     * in an int, which lets handleMsg switch on (int) mTimeInterval.
     */
    private static final int T5MINS = 5 * 60 * 1000;
    private static final int T15MINS = 15 * 60 * 1000;
    private static final int T60MINS = 60 * 60 * 1000;
    private static final int T30MINS = 30 * 60 * 1000;
    private static final int TDAY = 24 * 60 * 60 * 1000;
    private static final int T3MINS = 3 * 60 * 1000;

    @Bind(R.id.lineChatView)
    ContractChatView chatView;
    @Bind(R.id.rb_minute)
    RadioButton mRbMinute;          //分时线
    @Bind(R.id.rb_day_kline)
    RadioButton mRbDayKline;        //日K线
    @Bind(R.id.rb_5_minute)
    RadioButton mRb5Minute;         //5分钟K线
    @Bind(R.id.rb_15_minute)
    RadioButton mRb15Minute;        //15分钟K线
    @Bind(R.id.rb_60_minute)
    RadioButton mRb60Minute;        //60分钟K线
    @Bind(R.id.rg_select_kline_type)
    RadioGroup mRgSelectKlineType;
    @Bind(R.id.klv_kline_minute)
    KLineMinuteCandleView klv_kline_minute;
    @Bind(R.id.tv_bean_details)
    TextView tv_bean_details;
    @Bind(R.id.iv_cross_control)
    ImageView iv_cross_control;
    @Bind(R.id.iv_full_screen)
    ImageView iv_full_screen;
    @Bind(R.id.tv_description)
    TextView tv_description;
    @Bind(R.id.progressBar_activity_contract_detail)
    ProgressBar progressBar;
    @Bind(R.id.tspView)
    HandleTouchView touchView;
    /**
     * Parallel to mLists: times[i] is the bar length for mLists[i], so index 0 is 3 minutes, 1 is
     * 5, 2 is 15, 3 is 30 and 4 is 60. handleMsg and resetTimeInterval hard-code this same index
     * mapping.
     */
    private int[] times = new int[]{T3MINS, T5MINS, T15MINS, T30MINS, T60MINS};
    //以毫秒为单位
    private List<KLineViewBean>[] mLists = new List[]{new ArrayList<KLineViewBean>(), new ArrayList<KLineViewBean>(), new ArrayList<KLineViewBean>(), new ArrayList<KLineViewBean>(), new ArrayList<KLineViewBean>()};

    private List<KLineViewBean> mDayDatas = new ArrayList<>();          //日K线
    /**
     * Zero until a K-line radio button is chosen. The minute button leaves the last value in
     * place, and while the value is zero, message 103 pushes no list.
     */
    private long mTimeInterval;
    private String TAG = getClass().getSimpleName();
    private String contract_code;                                       //合约编号：AG1512
    /**
     * Filled in onLazyLoad from the "MinuteInterval" of the instrument whose InstrumentId equals
     * contract_code. If no entry matches or the string is empty, neither helper is created.
     */
    private String mMinuteIntervals;                                    //交易时间段
    private MinuteChatHelper minuteChatHelper;
    private KLineMinuteHelper mKLineMinuteHelper;
    /**
     * Read only in onLazyLoad when the K-line helper is built, so calling setInstrumentType after
     * that has no effect on the helper.
     */
    private int instrument_type = 1;                                    //品种类型

    public void setContractCode(String code) {
        contract_code = code;
    }

    public void setInstrumentType(int type) {
        instrument_type = type;
    }

    private int mTextYellow = Color.argb(255, 249, 227, 51);

    @Override
    public void handleMsg(Message msg) {
        try {
            switch (msg.what) {
                case 102:
                    if (mKLineMinuteHelper != null) {
                        // The helper parses the response into mDayDatas and is given the handler.
                        // A response that arrives before the helper exists is skipped.
                        mKLineMinuteHelper.handleHttpKLineDayData(msg.obj.toString(), mDayDatas, handler);
                    }
                    break;
                case 103:
                    // Uses the same interval-to-list mapping as resetTimeInterval. For TDAY or
                    // zero no case matches, and only the progress bar is hidden.
                    switch ((int) mTimeInterval) {
                        case T15MINS:
                            klv_kline_minute.setDatasAndRefresh(mLists[2]);
                            break;
                        case T60MINS:
                            klv_kline_minute.setDatasAndRefresh(mLists[4]);
                            break;
                        case T5MINS:
                            klv_kline_minute.setDatasAndRefresh(mLists[1]);
                            break;
                        case T3MINS:
                            klv_kline_minute.setDatasAndRefresh(mLists[0]);
                            break;
                        case T30MINS:
                            klv_kline_minute.setDatasAndRefresh(mLists[3]);
                            break;
                    }
                    progressBar.setVisibility(View.GONE);
                    break;
                case 104:
                    // Day bars are pushed only when day is the selected interval, so a day update
                    // arriving while a minute interval is shown does not replace the candle data.
                    if (mTimeInterval == TDAY) {
                        klv_kline_minute.setDatasAndRefresh(mDayDatas);
                    }
                    break;
            }
        } catch (Exception e) {
            LogUtil.printException(e);
        }
    }

    @Override
    protected void initView(View view) {
        // Starts on the time-share chart with the candle view hidden, which matches the minute
        // button; touchView is handed both chart views.
        chatView.show();
        klv_kline_minute.hide();

        touchView.setChartView(chatView);
        touchView.setKLineView(klv_kline_minute);
    }

    @Override
    protected void setListeners() {
        iv_cross_control.setOnClickListener(this);
        // The full-screen click goes to the host activity, so this fragment must sit inside
        // ContractDetailActivity or the cast fails.
        iv_full_screen.setOnClickListener((ContractDetailActivity) getActivity());
        klv_kline_minute.setDrawMATextListener(this);
        klv_kline_minute.setDrawBeanListener(this);
        mRgSelectKlineType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The minute button shows the line chart and hides the MA legend; each other
                // button goes through resetTimeInterval with its own interval.
                switch (checkedId) {
                    case R.id.rb_minute:
                        chatView.show();
                        klv_kline_minute.hide();
                        tv_description.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rb_day_kline:
                        resetTimeInterval(TDAY);
                        break;
                    case R.id.rb_5_minute:
                        resetTimeInterval(T5MINS);
                        break;
                    case R.id.rb_15_minute:
                        resetTimeInterval(T15MINS);
                        break;
                    case R.id.rb_60_minute:
                        resetTimeInterval(T60MINS);
                        break;
                }
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        // Both requests start before mMinuteIntervals and the helpers are set up below. Their
        // callbacks check the helpers for null, so data arriving before that point is dropped.
        requestPerMinuteData();
        requestPerDayData();
        //获取传递过来合约的所有信息，包括最高和最低价格，昨收盘等
        ContractBean contractBean = (ContractBean) getActivity().getIntent().getSerializableExtra("contractBean");
        double yesterdaySettlementPrice = contractBean.closePrice;
        double maxPrice = contractBean.highestPrice;
        double minPrice = contractBean.lowestPrice;
        //获取交易时间段表
        String instruments = UserSPUtil.getInstance(getActivity()).getInstruments();
        JSONArray array = JSONArray.parseArray(instruments);
        int len = array.size();
        //判断合约编号
        for (int i = 0; i < len; i++) {
            String instrumentId = array.getJSONObject(i).getString("InstrumentId");
            if (instrumentId != null && instrumentId.equals(contract_code)) {
                mMinuteIntervals = array.getJSONObject(i).getString("MinuteInterval");
                break;
            }
        }
        if (mMinuteIntervals != null && mMinuteIntervals.length() > 0) {
            // Built only when a trading-time string was found. Otherwise refreshMinuteLine,
            // handleSocketData and the HTTP callbacks all do nothing.
            minuteChatHelper = new MinuteChatHelper(chatView)
                    .setYesterdaySettlementPrice((float) yesterdaySettlementPrice)
                    .setMaxPrice((float) maxPrice)
                    .setMinPrice((float) minPrice);
            minuteChatHelper.setTradeTimeInterval(mMinuteIntervals);
            mKLineMinuteHelper = new KLineMinuteHelper()
                    .setMinuteIntervals(mMinuteIntervals)
                    .setInstrument_type(instrument_type);
        }

    }

    /**
     * 点击事件处理
     *
     * @param v 需要点击的VIEW
     */
    @Override
    public void onClick(View v) {
        // clickTime is stamped here, and intervalChangeTime is stamped in resetTimeInterval.
        clickTime = new Date();
        switch (v.getId()) {
            case R.id.klv_kline_minute:
                chatView.show();
                klv_kline_minute.hide();
                tv_description.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_cross_control:
                // The cross line is toggled first, and the icon then follows klv_kline_minute's
                // resulting state, so the two stay in step.
                touchView.setShowCrossLine();
                iv_cross_control.setImageResource(klv_kline_minute.getShowCrossLine() ? R.drawable.img_cross_control_bg_enabled : R.drawable.img_cross_control_bg_normal);
                break;
        }
    }

    private void requestPerDayData() {
        try {
            RequestMarketData.getFutureDayData(contract_code, new HttpResponseCallBack<String>() {
                @Override
                public void onResponse(String response, int id) {
                    // The raw response is posted as message 102, so parsing runs in handleMsg
                    // instead of inside the callback.
                    handler.obtainMessage(102, response).sendToTarget();
                }
            });
        } catch (Exception e) {
            LogUtil.printException(e);
        }
    }

    private void resetTimeInterval(int timeInterval) {
        // Always switches to the candle view, shows the MA legend and pushes the list for the
        // interval right away. mTimeInterval is stored last, so later 103 and 104 messages refresh
        // the same list.
        klv_kline_minute.show();
        chatView.hide();
        tv_description.setVisibility(View.VISIBLE);
        switch (timeInterval) {
            case T15MINS:
                klv_kline_minute.setDatasAndRefresh(mLists[2]);
                break;
            case T60MINS:
                klv_kline_minute.setDatasAndRefresh(mLists[4]);
                break;
            case T5MINS:
                klv_kline_minute.setDatasAndRefresh(mLists[1]);
                break;
            case T3MINS:
                klv_kline_minute.setDatasAndRefresh(mLists[0]);
                break;
            case T30MINS:
                klv_kline_minute.setDatasAndRefresh(mLists[3]);
                break;
            case TDAY:
                klv_kline_minute.setDatasAndRefresh(mDayDatas);
                break;
        }
        intervalChangeTime = new Date();
        mTimeInterval = timeInterval;
    }


    private void requestPerMinuteData() {
        try {
            RequestMarketData.getFutureMinuteData(contract_code, new HttpResponseCallBack<String>() {
                @Override
                public void onResponse(String response, int id) {
                    if (mKLineMinuteHelper != null) {
                        try {
                            // Each helper has its own try block, so a parse failure in one still
                            // lets the other receive the response. The minute helper fills the
                            // five mLists at the bar lengths in times.
                            mKLineMinuteHelper.handleHttpKLineMinuteData(response, mLists, times, handler);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (minuteChatHelper != null) {
                        try {
                            minuteChatHelper.handleHistoryData(JSON.parseArray(response));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e1) {
            // Only an exception thrown while starting the request reaches this toast; failures
            // inside the callback are caught there.
            ToastUtil.showToast(getActivity(), "未能获取到分钟行情！");
        }
    }


    /**
     * 刷新分时线图表
     */

    public void refreshMinuteLine(String updateTime, float openPrice, float highestPrice, float lowestPrice, float lastPrice) {
        // Live price updates for the time-share chart are ignored until onLazyLoad has built the
        // helper.
        if (minuteChatHelper != null) {
            minuteChatHelper.refreshChatView(updateTime, openPrice, highestPrice, lowestPrice, lastPrice);
        }
    }

    @Override
    public void onDestroyView() {
        // Pending handler messages are removed first so that handleMsg cannot run against the
        // views released below. super.onDestroyView comes last, after the views are released.
        handler.removeCallbacksAndMessages(null);
        if (minuteChatHelper != null) {
            minuteChatHelper.closeThreadPool();
        }
        try {
            klv_kline_minute.closeThreadPool();
            klv_kline_minute.release();
            chatView.release();
            touchView.release();
        } catch (Exception e) {
            LogUtil.printException(e);
        }
        super.onDestroyView();
    }

    @Override
    public void onDrawMATextDetails(String description, String MA5Color, String MA10Color, String MA20Color, final float textSize) {
        // Posts to the UI thread before touching tv_description, so the candle view may call this
        // from another thread. It builds a gray bold description followed by each MA label in its
        // own color, skipping any label whose color is empty. For example, a description with only
        // MA5Color set gives the description and a single MA5 label. textSize arrives in pixels
        // and is converted to sp.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String newMessageInfo = "<font color='gray'><b>" + description + "</b></font> ";
                if (!TextUtils.isEmpty(MA5Color))
                    newMessageInfo += ("<font color='" + MA5Color + "'><b> MA5 </b></font> ");
                if (!TextUtils.isEmpty(MA10Color))
                    newMessageInfo += ("<font color='" + MA10Color + "'><b> MA10 </b></font> ");
                if (!TextUtils.isEmpty(MA20Color))
                    newMessageInfo += ("<font color='" + MA20Color + "'><b> MA20 </b></font> ");
                tv_description.setText(Html.fromHtml(newMessageInfo));
                tv_description.setTextSize(ScreenUtils.px2sp(getActivity(), textSize));
            }
        });
    }

    @Override
    public void onDrawBeanDetails(final KLineViewBean showBean, final float textSize) {
        // A null bean hides the detail panel; otherwise the panel is rebuilt on the UI thread from
        // the bar's time and its four prices.
        if (showBean == null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_bean_details.setVisibility(View.GONE);
                }
            });
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String updateTime = showBean.updateTime;
                    String newMessageInfo = "<font color='white'> 时间：<br>" + updateTime + "<br>";
                    newMessageInfo += "收盘价：" + StringUtil.getFourDotData(showBean.closePrice) + "<br>";
                    newMessageInfo += "开盘价：" + StringUtil.getFourDotData(showBean.openPrice) + "<br>";
                    newMessageInfo += "最高价：" + StringUtil.getFourDotData(showBean.hightestPrice) + "<br>";
                    newMessageInfo += "最低价：" + StringUtil.getFourDotData(showBean.lowestPrice) + "</font><br>";
                    // The change is close minus open. It is drawn red when positive and green
                    // otherwise, including zero. For example, open 4000 and close 4040 give a
                    // change of 40 and a percentage of 40*100/4000 = 1 percent.
                    double data = showBean.closePrice - showBean.openPrice;
                    if (data > 0) {
                        newMessageInfo += "<font color='red'>涨跌：" + StringUtil.getFourDotData(data) + "<br>";
                        newMessageInfo += "涨跌幅：" + StringUtil.getTwoDotData(data * 100 / showBean.openPrice) + "%</font>";
                    } else {
                        newMessageInfo += "<font color='green'>涨跌：" + StringUtil.getFourDotData(data) + "<br>";
                        newMessageInfo += "涨跌幅：" + StringUtil.getTwoDotData(data * 100 / showBean.openPrice) + "%</font>";
                    }
                    tv_bean_details.setText(Html.fromHtml(newMessageInfo));
                    tv_bean_details.setTextSize(ScreenUtils.px2sp(getActivity(), textSize));
                    tv_bean_details.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    Date clickTime, intervalChangeTime;

    public void handleSocketData(ContractBean bean) {
        if (mKLineMinuteHelper != null) {
            // Feeds live ticks to the K-line helper, which gets the five mLists, their bar lengths
            // in times and the handler.
            mKLineMinuteHelper.handleSocketData(bean, mLists, times, handler);
        }
    }

    @Override
    public void onDrawDetails(Bitmap textBitmap, float stopX, float stopY, String realTime) {
        // Forwards the details bitmap and its position unchanged to touchView.
        touchView.onDrawDetails(textBitmap, stopX, stopY, realTime);
    }

    @Override
    protected int setLayoutResourceId() {
        // This layout must contain every id that the view binder looks up.
        return R.layout.fragment_kline;
    }
}

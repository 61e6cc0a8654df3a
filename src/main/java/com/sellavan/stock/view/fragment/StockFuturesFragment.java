/*
 * Shows one genre of futures contracts in a list, first from the local market-data table and then
 * from a network request whose result replaces the list and carries over cached quote fields.
 * After a good network result the fragment subscribes to per-second quotes for the listed ids.
 * Socket messages with Method 200 go through SocketJsonUtil.updateList on the same beans and can
 * post message 105, which handleMsg turns into an adapter refresh. setType must be called before
 * the layout is chosen, and onDestroy writes the listed beans back to the table.
 */
package com.sellavan.stock.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sellavan.stock.R;
import com.sellavan.stock.adapter.FuturesListsAdapter;
import com.sellavan.stock.adapter.HoldPositionAdapter;
import com.sellavan.stock.base.fragment.BaseFragment;
import com.sellavan.stock.bean.ContractBean;
import com.sellavan.stock.bean.RootBean;
import com.sellavan.stock.dao.DataBaseUtil;
import com.sellavan.stock.dao.T_MarketData;
import com.sellavan.stock.network.HttpResponseCallBack;
import com.sellavan.stock.network.RequestMarketData;
import com.sellavan.stock.protocol.SocketResponseListener;
import com.sellavan.stock.util.LogUtil;
import com.sellavan.stock.util.SocketJsonUtil;
import com.sellavan.stock.util.common.ViewHolder;
import com.sellavan.stock.view.activity.ContractDetailActivity;
import com.sellavan.stock.view.customview.CustomListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Lists futures contracts of one genre. Genre 1 keeps contracts with InstrumentType 0, and genre 2
 * keeps every other type. When isPlaceholder is set, no data is loaded, no socket is requested and no click
 * listener is added.
 */
public class StockFuturesFragment extends BaseFragment implements SocketResponseListener {

    private CustomListView lvNationalHoldPosition;
    private CustomListView lvNationalFuturesLists;
    /**
     * contractBeans and contractIds are filled in lockstep and in the same order. contractIds is
     * the subscription list for requestTcp, and contractBeans is handed to the adapter itself, so
     * list positions match row positions.
     */
    private List<ContractBean> contractBeans = new ArrayList<>();
    /**
     * Null until initData runs, which never happens in placeholder mode; handleMsg checks for
     * that.
     */
    private FuturesListsAdapter mFutureAdapter;
    private List<String> contractIds = new ArrayList<>();
    private int tradeType;
    private int tradeGenre;
    private boolean isPlaceholder;
    /**
     * Also null until initData; onDestroy only touches it when contractBeans is non-empty, and
     * that list is only filled from inside initData.
     */
    private T_MarketData t_MarketData;

    /**
     * Must run before the layout is chosen, because setLayoutResourceId reads isPlaceholder. Type 2 with
     * genre 0 leaves isPlaceholder false.
     */
    public void setType(int type, int genre) {
        tradeType = type;
        tradeGenre = genre;
        // genre 0 shows the static placeholder layout without market data
        isPlaceholder = (tradeType == 0 && tradeGenre == 0) || (tradeType == 1 && tradeGenre == 0);
    }

    @Override
    protected int setLayoutResourceId() {
        return isPlaceholder ? R.layout.fragment_stock_expected : R.layout.fragment_stock_with_futures;
    }

    @Override
    protected void initView(View mRootView) {
        super.initView(mRootView);
        lvNationalHoldPosition = ViewHolder.init(mRootView, R.id.lv_national_hold_position);
        lvNationalFuturesLists = ViewHolder.init(mRootView, R.id.lv_national_futures_lists);
    }

    @Override
    protected void onLazyLoad() {
        // Placeholders stop here, so the adapters, t_MarketData and the subscription are never
        // created for them.
        if (!isPlaceholder)
            initData();
    }

    private void initData() {
        HoldPositionAdapter holdPositionAdapter = new HoldPositionAdapter();
        lvNationalHoldPosition.setAdapter(holdPositionAdapter);
        mFutureAdapter = new FuturesListsAdapter();
        lvNationalFuturesLists.setAdapter(mFutureAdapter);

        // The cached rows are shown at once so the list is not empty while the network request
        // runs. The filter below matches the one in onResponse, so both must change together. For
        // example, InstrumentType 3 is kept when tradeGenre is 2 and dropped when it is 1.
        t_MarketData = new T_MarketData(DataBaseUtil.getInstance(getContext()));
        ArrayList<ContractBean> all = t_MarketData.getAll(-1);
        for (ContractBean contractBean : all) {
            if (((contractBean.InstrumentType == 0 && tradeGenre == 1) || (tradeGenre == 2 && contractBean.InstrumentType != 0))) {
                contractBeans.add(contractBean);
                contractIds.add(contractBean.InstrumentId);
            }
        }
        mFutureAdapter.setData(contractBeans);
        mFutureAdapter.notifyDataSetChanged();

        // Any exception thrown while starting the request is only printed, and the cached list
        // stays on screen.
        try {
            RequestMarketData.getFutureCommodities(-1, new HttpResponseCallBack<List<ContractBean>>() {
                @Override
                public List<ContractBean> parseNetworkResponse(Response response, int id) throws Exception {
                    // The payload in ResponseObj is itself a JSON string and is parsed a second
                    // time as a contract array. A false success flag or a Code other than 100000
                    // leaves tempList null, which onResponse ignores.
                    RootBean rootBean = JSON.parseObject(response.body().string(), RootBean.class);
                    String jsonString = rootBean.ResponseObj;
                    List<ContractBean> tempList = null;
                    if (rootBean.IsSuccess && (rootBean.Code == 100000)) {
                        tempList = JSON.parseArray(jsonString, ContractBean.class);
                        // keep the cached quotes for contracts already known locally
                        for (ContractBean tempBean : tempList) {
                            // Every fresh contract is compared with every cached one by
                            // InstrumentId, so n fresh against m cached costs n times m
                            // comparisons. A fresh contract with no cached match keeps its quote
                            // fields as parsed.
                            for (ContractBean bean : contractBeans) {
                                if (bean.InstrumentId.equals(tempBean.InstrumentId)) {
                                    tempBean.lastPrice = bean.lastPrice;
                                    tempBean.openPrice = bean.openPrice;
                                    tempBean.closePrice = bean.closePrice;
                                    tempBean.askVolume = bean.askVolume;
                                    tempBean.askPrice = bean.askPrice;
                                    tempBean.bidPrice = bean.bidPrice;
                                    tempBean.bidVolume = bean.bidVolume;
                                    tempBean.md_zhang_die = bean.md_zhang_die;
                                    tempBean.md_zhang_die_fu = bean.md_zhang_die_fu;
                                    tempBean.highestPrice = bean.highestPrice;
                                    tempBean.lowestPrice = bean.lowestPrice;
                                }
                            }
                        }
                    }
                    return tempList;
                }

                @Override
                public void onResponse(List<ContractBean> list, int id) {
                    // A null or empty result leaves the cached list and ids untouched and sends no
                    // subscription.
                    if (list != null && list.size() > 0) {
                        contractBeans.clear();
                        contractIds.clear();
                        for (ContractBean contractBean : list) {
                            if (((contractBean.InstrumentType == 0 && tradeGenre == 1) || (tradeGenre == 2 && contractBean.InstrumentType != 0))) {
                                // A null updateTime blanks tradeTime and closeTime as well, so all
                                // three become non-null strings. A non-null updateTime leaves the
                                // other two as received.
                                if (contractBean.updateTime == null) {
                                    contractBean.updateTime = "";
                                    contractBean.tradeTime = "";
                                    contractBean.closeTime = "";
                                }
                                contractBeans.add(contractBean);
                                contractIds.add(contractBean.InstrumentId);
                            }
                        }
                        // setData receives the same contractBeans object that was cleared and
                        // refilled above.
                        mFutureAdapter.setData(contractBeans);
                        mFutureAdapter.notifyDataSetChanged();
                        // Subscribes only after the fresh id list is built, so the ids match the
                        // rows.
                        requestTcp();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called after a network refresh and from TradeFragment when this tab is shown again. The
     * subscription goes out only while getUserVisibleHint is true, so a tab that is not visible
     * sends nothing; failures are printed and otherwise ignored.
     */
    public void requestTcp() {
        try {
            if (getUserVisibleHint())
                RequestMarketData.listenPerSecondMarketData(contractIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListeners() {
        if (!isPlaceholder) {
            // onItemClick below is what this registers; placeholders get no click listener.
            lvNationalFuturesLists.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the futures list is handled, so a click on any other list does nothing.
        switch (parent.getId()) {
            case R.id.lv_national_futures_lists:
                Bundle bundle = new Bundle();
                // position indexes contractBeans directly, which works because the adapter holds
                // that same list. The bean goes to ContractDetailActivity as a Serializable under
                // the key contractBean.
                ContractBean infoBean = contractBeans.get(position);
                bundle.putSerializable("contractBean", infoBean);
                openActivity(ContractDetailActivity.class, bundle);
                break;
        }
    }

    @Override
    protected boolean needSocket() {
        // Placeholders report no socket need, which matches the fact that they never subscribe.
        return !isPlaceholder;
    }

    @Override
    public void onSocketDataReceived(String result) {
        Log.i("hrcf", result);
        JSONObject object = JSONObject.parseObject(result);
        String method = object.getString("Method");
        LogUtil.i("合约详情", object.toJSONString());
        // When SocketJsonUtil.updateList, working on contractBeans, returns true, message 105 is
        // posted so that handleMsg redraws the list.
        if (method.equals("200")) {
            if (SocketJsonUtil.updateList(object, contractBeans)) {
                handler.sendEmptyMessage(105);
            }
        }
    }

    @Override
    public boolean dumpJson(JSONObject object) {
        // Returns true only for a Method 200 message whose Data is missing, empty or cannot be
        // read as an array. Every other message, including other methods, returns false.
        String method = object.getString("Method");
        LogUtil.i("合约详情", object.toJSONString());
        if (method.equals("200")) {
            JSONArray array;
            try {
                array = object.getJSONArray("Data");
            } catch (Exception e) {
                return true;
            }
            if (array == null || array.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case 105:
                // mFutureAdapter is null until initData has run, and the redraw is skipped in that
                // case.
                if (mFutureAdapter != null)
                    mFutureAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Each listed bean is written back through t_MarketData so the next initData starts from
        // these values. The size check also keeps placeholders, whose t_MarketData was never
        // created, away from it.
        if (contractBeans.size() > 0) {
            for (ContractBean bean : contractBeans) {
                t_MarketData.update(bean);
            }
        }
        super.onDestroy();
    }
}

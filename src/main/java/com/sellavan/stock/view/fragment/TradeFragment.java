/*
 * Hosts three StockFuturesFragment tabs in one container and switches between them from a radio
 * group. The national tab is created in initView and added on the first lazy load, while the stock
 * and international tabs are created on their first selection. Each switch hides every existing
 * tab, then adds a new one, or shows the old one and calls its requestTcp so the shown tab
 * resubscribes. setChecked lets the host resubscribe the current tab or stop the per-second feed.
 */
package com.sellavan.stock.view.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.sellavan.stock.R;
import com.sellavan.stock.base.fragment.BaseFragment;
import com.sellavan.stock.network.RequestMarketData;

public class TradeFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.rb_stock_fragment_trade)
    RadioButton rbStockFragmentTrade;
    @Bind(R.id.rb_national_fragment_trade)
    RadioButton rbNationalFragmentTrade;
    @Bind(R.id.rb_international_fragment_trade)
    RadioButton rbInternationalFragmentTrade;
    @Bind(R.id.rg_tab_fragment_trade)
    RadioGroup rgTabFragmentTrade;
    private FragmentManager fragmentManager;
    private StockFuturesFragment stockFragment;
    private StockFuturesFragment nationalFragment;
    private StockFuturesFragment internationalFragment;
    /**
     * Tags under which each tab is added to the activity's fragment manager.
     */
    public static final String stockFragmentTag = "stockFragment";
    public static final String nationalFragmentTag = "nationalFragment";
    public static final String internationalFragmentTag = "internationalFragment";

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_trade;
    }

    @Override
    protected void initView() {
        nationalFragment = new StockFuturesFragment();
        // Type 0 with genre 1 is a live list of InstrumentType 0 contracts, and it is the tab
        // shown first.
        nationalFragment.setType(0,1);
    }

    @Override
    protected void onLazyLoad() {
        isLoaded = true;
        initData();
    }

    private void initData() {
        // The activity's fragment manager is used here, not a child manager. fragmentManager stays
        // null until this runs, so onCheckedChanged depends on a lazy load having happened first.
        fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_container_fragment_trade, nationalFragment, nationalFragmentTag);
        transaction.commit();
    }

    @Override
    protected void setListeners() {
        rgTabFragmentTrade.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding every created tab first leaves only the chosen one visible after commit.
        if (stockFragment != null) transaction.hide(stockFragment);
        if (nationalFragment != null) transaction.hide(nationalFragment);
        if (internationalFragment != null) transaction.hide(internationalFragment);

        switch (checkedId) {
            case R.id.rb_stock_fragment_trade:
                // Genre 0 makes the stock tab a placeholder with no data or subscription. A newly
                // added tab loads through its own lazy load, so only an existing tab needs
                // requestTcp here.
                if (stockFragment == null) {
                    stockFragment = new StockFuturesFragment();
                    stockFragment.setType(0,0);
                    transaction.add(R.id.fl_container_fragment_trade, stockFragment, stockFragmentTag);
                } else {
                    transaction.show(stockFragment);
                    stockFragment.requestTcp();
                }
                break;
            case R.id.rb_national_fragment_trade:
                if (nationalFragment == null) {
                    nationalFragment = new StockFuturesFragment();
                    nationalFragment.setType(0,1);
                    transaction.add(R.id.fl_container_fragment_trade, nationalFragment, nationalFragmentTag);
                } else {
                    transaction.show(nationalFragment);
                    nationalFragment.requestTcp();
                }
                break;
            case R.id.rb_international_fragment_trade:
                if (internationalFragment == null) {
                    internationalFragment = new StockFuturesFragment();
                    // Genre 2 lists every contract whose InstrumentType is not 0.
                    internationalFragment.setType(0,2);
                    transaction.add(R.id.fl_container_fragment_trade, internationalFragment, internationalFragmentTag);
                } else {
                    transaction.show(internationalFragment);
                    internationalFragment.requestTcp();
                }
                break;
        }
        transaction.commit();
    }
    public void setChecked(boolean checked) {
        if(checked){
            // When checked is true, this resubscribes the tab that is checked in the group, and
            // each call relies on that tab's fragment already existing.
            switch (rgTabFragmentTrade.getCheckedRadioButtonId()){
                case R.id.rb_stock_fragment_trade:
                    stockFragment.requestTcp();
                    break;
                case R.id.rb_national_fragment_trade:
                    nationalFragment.requestTcp();
                    break;
                case R.id.rb_international_fragment_trade:
                    internationalFragment.requestTcp();
                    break;
            }
        }else {
            try {
                // stop the per-second market data subscription
                RequestMarketData.listenPerSecondMarketData("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

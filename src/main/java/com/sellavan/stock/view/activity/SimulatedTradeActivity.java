/*
 * Shows one of three StockFuturesFragment pages inside a single FrameLayout, picked by a
 * radio-button tab bar. setupData creates the national page with setType(1,1) and adds it under
 * its tag as the starting page. After that, each tab change runs one transaction that hides every
 * page already created and then either adds the chosen page on first use or shows it again. Pages
 * are built lazily and kept in fields, so returning to a tab reuses its fragment. The second
 * setType argument is 0, 1 or 2 depending on the tab.
 */
package com.sellavan.stock.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.sellavan.stock.R;
import com.sellavan.stock.base.activity.BaseActivity;
import com.sellavan.stock.view.fragment.StockFuturesFragment;
import com.sellavan.stock.widget.statusbar.StatusBarUtil;

public class SimulatedTradeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.rb_stock_activity_simulated)
    RadioButton rbStockActivitySimulated;
    @Bind(R.id.rb_national_activity_simulated)
    RadioButton rbNationalActivitySimulated;
    @Bind(R.id.rb_international_activity_simulated)
    RadioButton rbInternationalActivitySimulated;
    @Bind(R.id.rg_tab_activity_simulated)
    RadioGroup rgTabActivitySimulated;
    @Bind(R.id.fl_container_activity_simulated)
    FrameLayout flContainerActivitySimulated;

    /**
     * One page per tab, each null until first needed. A non-null field is also the record that the
     * fragment has already been added to the container.
     */
    private StockFuturesFragment stockFragment;
    private StockFuturesFragment nationalFragment;
    private StockFuturesFragment internationalFragment;

    private FragmentManager fragmentManager;

    /**
     * Each page is added under its own tag, so the three fragments can be told apart inside the
     * FragmentManager.
     */
    public static final String stockFragmentTag="stockFragment";
    public static final String nationalFragmentTag="nationalFragment";
    public static final String internationalFragmentTag="internationalFragment";

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_simulated_trade);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this,R.color.colorDarkBlue),0);
    }

    @Override
    protected void setupData() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // 设置默认显示的fragment
        if(nationalFragment==null) {
            // On a new activity the field is still null, so this branch runs: the page is created,
            // given type (1,1) and queued for adding.
            nationalFragment=new StockFuturesFragment();
            nationalFragment.setType(1,1);
            ft.add(R.id.fl_container_activity_simulated,nationalFragment,nationalFragmentTag);
        } else {
            ft.show(nationalFragment);
        }

        // commit schedules the transaction rather than running it on this line, so the page
        // appears once the manager processes it.
        ft.commit();
    }

    @Override
    protected void setListener() {
        // Tab switching only starts working once this listener is set.
        rgTabActivitySimulated.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // This local manager shadows the field of the same name; both are obtained from
        // getSupportFragmentManager.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //隐藏所有的Fragment
        if (stockFragment != null){
            // Hiding every existing page first leaves at most one page visible after the commit,
            // whichever tab was picked.
            fragmentTransaction.hide(stockFragment);
        }
        if (nationalFragment != null){
            fragmentTransaction.hide(nationalFragment);
        }
        if (internationalFragment != null){
            fragmentTransaction.hide(internationalFragment);
        }
        // A checkedId matching none of the three buttons leaves all pages hidden, and the
        // transaction is still committed.
        switch (checkedId){
            case R.id.rb_stock_activity_simulated:
                if (stockFragment == null){
                    stockFragment = new StockFuturesFragment();
                    fragmentTransaction.add(R.id.fl_container_activity_simulated,stockFragment,stockFragmentTag);
                }else {
                    fragmentTransaction.show(stockFragment);
                }
                // setType runs on every selection, not only on creation, so the page gets type
                // (1,0) again each time. For a new fragment this happens after add is queued but
                // before commit runs it.
                stockFragment.setType(1,0);
                break;
            case R.id.rb_national_activity_simulated:
                if (nationalFragment == null){
                    nationalFragment = new StockFuturesFragment();
                    fragmentTransaction.add(R.id.fl_container_activity_simulated,nationalFragment,nationalFragmentTag);
                }else {
                    fragmentTransaction.show(nationalFragment);
                }
                nationalFragment.setType(1,1);
                break;
            case R.id.rb_international_activity_simulated:
                if (internationalFragment == null){
                    internationalFragment=new StockFuturesFragment();
                    fragmentTransaction.add(R.id.fl_container_activity_simulated,internationalFragment,internationalFragmentTag);
                }else {
                    fragmentTransaction.show(internationalFragment);
                }
                // Same pattern as the other two tabs, with type (1,2).
                internationalFragment.setType(1,2);
                break;
        }
        // A single commit applies the hides and the show or add together, so the switch takes
        // effect in one step.
        fragmentTransaction.commit();
    }



}

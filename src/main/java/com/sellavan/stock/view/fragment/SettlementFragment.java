/*
 * Shows a settlement list inside a pull-to-refresh frame. It opts into refresh, returns ptrFrame
 * from initParentView as the refreshable view, and attaches a new SettlementListAdapter when
 * lazily loaded. changeTradeType stores a trade type for the fragment.
 */
package com.sellavan.stock.view.fragment;

import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.sellavan.stock.R;
import com.sellavan.stock.adapter.SettlementListAdapter;
import com.sellavan.stock.base.fragment.BaseFragment;
import com.sellavan.stock.bean.SettlementListBean;
import com.sellavan.stock.widget.PtrClassicFrameLayout;
import com.sellavan.stock.widget.PtrFrameLayout;

import java.util.ArrayList;

public class SettlementFragment extends BaseFragment {


    @Bind(R.id.lv_fragment_settlement)
    ListView lvFragmentSettlement;
    @Bind(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @Bind(R.id.ll_fragment_settlement)
    LinearLayout llFragmentSettlement;


    /**
     * Holds the settlement entries; it starts empty and is never null.
     */
    private ArrayList<SettlementListBean> settlementListBean= new ArrayList<>();
    /**
     * 交易类型
     */
    private int type;

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_settlement;
    }


    @Override
    protected boolean isNeedRefresh() {
        return true;
    }

    @Override
    protected PtrClassicFrameLayout initParentView() {
        return ptrFrame;
    }

    @Override
    protected void onRefreshData(PtrFrameLayout frame) {
    }

    @Override
    protected void onLazyLoad() {
        // Marks the fragment loaded, then sets a fresh adapter on the list each time this runs.
        isLoaded=true;
        SettlementListAdapter settlementListAdapter =new SettlementListAdapter();
        lvFragmentSettlement.setAdapter(settlementListAdapter);
        if(settlementListBean.size()==0){

        }
    }

    /**
     * 设置交易类型
     * @param type 交易类型
     */
    public void changeTradeType(int type) {
        this.type = type;
    }
}

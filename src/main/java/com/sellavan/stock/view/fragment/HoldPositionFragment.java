/*
 * Shows held positions in a list inside a pull-to-refresh frame, with an empty-state panel whose
 * button leads toward opening a position. The overridden hooks give BaseFragment the layout id,
 * the refresh frame and the load and click handling. onLazyLoad attaches an adapter over the bean
 * list and swaps in the panel when it is empty. changeTradeType records the selected trade type,
 * which appears only in log output.
 */
package com.sellavan.stock.view.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.sellavan.stock.R;
import com.sellavan.stock.adapter.HoldPositionListAdapter;
import com.sellavan.stock.base.fragment.BaseFragment;
import com.sellavan.stock.bean.HoldPositionListBean;
import com.sellavan.stock.view.activity.HomeActivity;
import com.sellavan.stock.widget.PtrClassicFrameLayout;
import com.sellavan.stock.widget.PtrFrameLayout;

import java.util.ArrayList;

public class HoldPositionFragment extends BaseFragment {
    @Bind(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @Bind(R.id.lv_fragment_hold_position)
    ListView lvFragmentHoldPosition;
    @Bind(R.id.tv_create_hold_position_fragment_hold_position)
    TextView tvCreateHoldPositionFragmentHoldPosition;
    @Bind(R.id.ll_fragment_hold_position)
    LinearLayout llFragmentHoldPosition;
    /**
     * Handed to the adapter in onLazyLoad; it starts empty.
     */
    private ArrayList<HoldPositionListBean> holdPositionListBeans = new ArrayList<>();
    private int type;

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_hold_position;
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
    protected void onRefreshData(PtrFrameLayout ptrFrame) {
        // Completing at once ends the frame's refreshing state, since no data is fetched here.
        ptrFrame.refreshComplete();
    }

    @Override
    protected void onLazyLoad() {
        // isLoaded is inherited from BaseFragment; setting it marks this page as loaded.
        isLoaded = true;
        HoldPositionListAdapter holdPositionListAdapter = new HoldPositionListAdapter(getContext(), holdPositionListBeans);
        lvFragmentHoldPosition.setAdapter(holdPositionListAdapter);
        // With no positions, the refresh frame is hidden entirely and the panel with the create
        // button is shown; nothing here switches them back.
        if (holdPositionListBeans.size() == 0) {
            ptrFrame.setVisibility(View.GONE);
            llFragmentHoldPosition.setVisibility(View.VISIBLE);
        }
        Log.i("hrcf", "HoldPositionFragment+onLazyLoad"+type);
    }

    public void changeTradeType(int index) {
        this.type = index;
        Log.i("hrcf", "HoldPositionFragment:" + index);
    }

    @Override
    protected void setListeners() {
        tvCreateHoldPositionFragmentHoldPosition.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_create_hold_position_fragment_hold_position:
                // The broadcast is sent before HomeActivity opens, so any receiver registered for
                // this action gets the request as the screen changes.
                Intent intent = new Intent("com.sellavan.stock.ACTION_GO_REAL_FUTURES");
                getActivity().sendBroadcast(intent);
                openActivity(HomeActivity.class);
                break;

        }
    }
}

/*
 * One page of a funding-record screen, chosen by an integer index kept in the fragment's
 * arguments. newInstance stores the index, the overridden hooks give BaseFragment the layout id
 * and the pull-to-refresh frame, and onLazyLoad reads the index back to pick the empty-state
 * message.
 */
package com.sellavan.stock.view.fragment;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.sellavan.stock.R;
import com.sellavan.stock.base.fragment.BaseFragment;
import com.sellavan.stock.widget.PtrClassicFrameLayout;
import com.sellavan.stock.widget.PtrFrameLayout;

public class FundingDetailFragment extends BaseFragment {

    @Bind(R.id.lv_funding_list)
    ListView mLvFundingList;

    @Bind(R.id.tv_no_data)
    TextView mTvNoData;

    @Bind(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;

    /**
     * The index goes into the argument Bundle rather than a field so it survives the system
     * re-creating the fragment.
     */
    public static FundingDetailFragment newInstance( int index) {
        FundingDetailFragment fundingDetailFragment = new FundingDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fundingDetailFragment.setArguments(bundle);
        return fundingDetailFragment;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_funding_detail;
    }

    @Override
    protected void onLazyLoad() {
        // getArguments returns null for an instance built with the bare constructor and no
        // arguments, so this line needs newInstance or an equivalent Bundle.
        int index= getArguments().getInt("index");
        switch (index){
            case 0:
                mTvNoData.setText("全部:暂无记录");
                break;
            case 1:
                mTvNoData.setText("充值提款:暂无记录");
                break;
            case 2:
                mTvNoData.setText("交易明细:暂无记录");
                break;
            case 3:
                mTvNoData.setText("推广佣金:暂无记录");
                break;
            // Any index outside 0 to 3 keeps whatever text the layout gave the view.
            default:
                break;

        }

    }

    @Override
    protected boolean isNeedRefresh() {
        return true;
    }

    /**
     * Returns the field the binder filled, which is null before bind and after unbind.
     */
    @Override
    protected PtrClassicFrameLayout initParentView() {
        return mPtrFrame;
    }

    @Override
    protected void onRefreshData(PtrFrameLayout ptrFrame) {

    }
}

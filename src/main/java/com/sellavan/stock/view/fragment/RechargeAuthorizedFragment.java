/*
 * Recharge authorization prompt that only hands its layout resource to BaseFragment.
 */
package com.sellavan.stock.view.fragment;

import com.sellavan.stock.R;
import com.sellavan.stock.base.fragment.BaseFragment;

/**
 * 充值提示授权
 */

public class RechargeAuthorizedFragment extends BaseFragment {
    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_recharge_authorized;
    }
}

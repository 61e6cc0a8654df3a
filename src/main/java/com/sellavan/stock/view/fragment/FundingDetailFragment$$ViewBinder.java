/*
 * Binds FundingDetailFragment's three views from a root through ButterKnife's Finder and clears
 * them on unbind, so the fragment must not touch these fields before bind or after unbind.
 */
package com.sellavan.stock.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sellavan.stock.R;

public class FundingDetailFragment$$ViewBinder<T extends FundingDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the quoted field when the id is absent, so a layout
    // lacking any of these ids stops binding here.
    view = finder.findRequiredView(source, R.id.lv_funding_list, "field 'mLvFundingList'");
    target.mLvFundingList = finder.castView(view, R.id.lv_funding_list, "field 'mLvFundingList'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'mTvNoData'");
    target.mTvNoData = finder.castView(view, R.id.tv_no_data, "field 'mTvNoData'");
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'mPtrFrame'");
    target.mPtrFrame = finder.castView(view, R.id.ptr_frame, "field 'mPtrFrame'");
  }

  @Override public void unbind(T target) {
    // Nulling drops the fragment's references to the old view tree once its views are gone.
    target.mLvFundingList = null;
    target.mTvNoData = null;
    target.mPtrFrame = null;
  }
}

/*
 * Binds the add-bank-card screen's views to an AddBankcardActivity through ButterKnife. bind looks
 * up each view by id in the source, casts it into the matching target field, and gives four views
 * a click listener that forwards to the target's onClick: the back icon, the service number, the
 * submit button and the bank-selector row. unbind clears the same fields again so the activity no
 * longer holds those view references.
 */
package com.sellavan.stock.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavan.stock.R;

public class AddBankcardActivity$$ViewBinder<T extends AddBankcardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and its error names the
    // description string, so a layout without this id cannot be bound.
    view = finder.findRequiredView(source, R.id.ivLeft_title_bar, "field 'mIvLeftTitleBar' and method 'onClick'");
    target.mIvLeftTitleBar = finder.castView(view, R.id.ivLeft_title_bar, "field 'mIvLeftTitleBar'");
    // DebouncingOnClickListener swallows repeated clicks that arrive in the same main-thread pass,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle_title_bar, "field 'mTvTitleTitleBar'");
    target.mTvTitleTitleBar = finder.castView(view, R.id.tvTitle_title_bar, "field 'mTvTitleTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_register_bank, "field 'mTvRegisterBank'");
    target.mTvRegisterBank = finder.castView(view, R.id.tv_register_bank, "field 'mTvRegisterBank'");
    view = finder.findRequiredView(source, R.id.et_input_bankcard_number, "field 'mEtBankcardNumber'");
    target.mEtBankcardNumber = finder.castView(view, R.id.et_input_bankcard_number, "field 'mEtBankcardNumber'");
    view = finder.findRequiredView(source, R.id.et_input_name, "field 'mEtRealName'");
    target.mEtRealName = finder.castView(view, R.id.et_input_name, "field 'mEtRealName'");
    view = finder.findRequiredView(source, R.id.et_input_identification_number, "field 'mEtIdentificationNumber'");
    target.mEtIdentificationNumber = finder.castView(view, R.id.et_input_identification_number, "field 'mEtIdentificationNumber'");
    view = finder.findRequiredView(source, R.id.et_input_phone_number, "field 'mEtPhoneNumber'");
    target.mEtPhoneNumber = finder.castView(view, R.id.et_input_phone_number, "field 'mEtPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_service_number, "field 'mTvServiceNumber' and method 'onClick'");
    target.mTvServiceNumber = finder.castView(view, R.id.tv_service_number, "field 'mTvServiceNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ensure_add_bankcard, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = finder.castView(view, R.id.tv_ensure_add_bankcard, "field 'mTvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row is bound only for its click and has no field in the activity, which is why unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.fl_register_bank, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the nine fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mIvLeftTitleBar = null;
    target.mTvTitleTitleBar = null;
    target.mTvRegisterBank = null;
    target.mEtBankcardNumber = null;
    target.mEtRealName = null;
    target.mEtIdentificationNumber = null;
    target.mEtPhoneNumber = null;
    target.mTvServiceNumber = null;
    target.mTvSubmit = null;
  }
}

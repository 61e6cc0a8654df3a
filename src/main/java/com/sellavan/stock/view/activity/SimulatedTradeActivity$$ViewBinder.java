/*
 * Copies the five view references that SimulatedTradeActivity marks with @Bind out of its inflated
 * layout into the activity's fields, and clears them again. bind looks up each id through the
 * ButterKnife Finder, which fails at once if a required id is absent, then casts the found view to
 * the field's type. unbind sets every one of those fields back to null.
 */
package com.sellavan.stock.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.sellavan.stock.R;

public class SimulatedTradeActivity$$ViewBinder<T extends com.sellavan.stock.view.activity.SimulatedTradeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_stock_activity_simulated, "field 'rbStockActivitySimulated'");
    // The id and the quoted field name are passed only so that an error can say which binding went
    // wrong; the cast target comes from the type of the assigned field.
    target.rbStockActivitySimulated = finder.castView(view, R.id.rb_stock_activity_simulated, "field 'rbStockActivitySimulated'");
    view = finder.findRequiredView(source, R.id.rb_national_activity_simulated, "field 'rbNationalActivitySimulated'");
    target.rbNationalActivitySimulated = finder.castView(view, R.id.rb_national_activity_simulated, "field 'rbNationalActivitySimulated'");
    view = finder.findRequiredView(source, R.id.rb_international_activity_simulated, "field 'rbInternationalActivitySimulated'");
    target.rbInternationalActivitySimulated = finder.castView(view, R.id.rb_international_activity_simulated, "field 'rbInternationalActivitySimulated'");
    view = finder.findRequiredView(source, R.id.rg_tab_activity_simulated, "field 'rgTabActivitySimulated'");
    target.rgTabActivitySimulated = finder.castView(view, R.id.rg_tab_activity_simulated, "field 'rgTabActivitySimulated'");
    view = finder.findRequiredView(source, R.id.fl_container_activity_simulated, "field 'flContainerActivitySimulated'");
    target.flContainerActivitySimulated = finder.castView(view, R.id.fl_container_activity_simulated, "field 'flContainerActivitySimulated'");
  }

  @Override
  public void unbind(T target) {
    target.rbStockActivitySimulated = null;
    target.rbNationalActivitySimulated = null;
    target.rbInternationalActivitySimulated = null;
    target.rgTabActivitySimulated = null;
    target.flContainerActivitySimulated = null;
  }
}

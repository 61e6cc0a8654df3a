/*
 * Looks up each of the nine views HomeActivity uses by resource id and stores it, cast to the
 * field's declared type, in the activity's matching field. unbind clears the same fields again.
 * Each lookup uses findRequiredView, so a layout missing one of these ids stops binding at that
 * view, with the description string naming the field.
 */
package com.sellavan.stock.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sellavan.stock.R;

/**
 * T is bounded by HomeActivity so the package-private fields of the activity, or of a subclass,
 * can be assigned directly from this class in the same package.
 */
public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each pair of lines finds the view and then casts
        // it while assigning it.
        View view;
        view = finder.findRequiredView(source, R.id.fl_container_activity_main, "field 'flContainerActivityMain'");
        // castView infers the target type from the field, so changing a field's declared type in
        // HomeActivity changes the cast here too.
        target.flContainerActivityMain = finder.castView(view, R.id.fl_container_activity_main, "field 'flContainerActivityMain'");
        view = finder.findRequiredView(source, R.id.main_view_pager, "field 'mainViewPager'");
        target.mainViewPager = finder.castView(view, R.id.main_view_pager, "field 'mainViewPager'");
        view = finder.findRequiredView(source, R.id.tv_me_activity_main, "field 'tvMeActivityMain'");
        target.tvMeActivityMain = finder.castView(view, R.id.tv_me_activity_main, "field 'tvMeActivityMain'");
        view = finder.findRequiredView(source, R.id.tv_me_dot_activity_main, "field 'tvMeDotActivityMain'");
        target.tvMeDotActivityMain = finder.castView(view, R.id.tv_me_dot_activity_main, "field 'tvMeDotActivityMain'");
        view = finder.findRequiredView(source, R.id.rl_me_dot_activity_main, "field 'rlMeDotActivityMain'");
        target.rlMeDotActivityMain = finder.castView(view, R.id.rl_me_dot_activity_main, "field 'rlMeDotActivityMain'");
        view = finder.findRequiredView(source, R.id.rb_home_activity_main, "field 'rbHomeActivityMain'");
        target.rbHomeActivityMain = finder.castView(view, R.id.rb_home_activity_main, "field 'rbHomeActivityMain'");
        view = finder.findRequiredView(source, R.id.rb_stock_operation_activity_main, "field 'rbStockOperationActivityMain'");
        target.rbStockOperationActivityMain = finder.castView(view, R.id.rb_stock_operation_activity_main, "field 'rbStockOperationActivityMain'");
        view = finder.findRequiredView(source, R.id.rb_mine_activity_main, "field 'rbMineActivityMain'");
        target.rbMineActivityMain = finder.castView(view, R.id.rb_mine_activity_main, "field 'rbMineActivityMain'");
        view = finder.findRequiredView(source, R.id.rg_tab_activity_main, "field 'rgTabActivityMain'");
        target.rgTabActivityMain = finder.castView(view, R.id.rg_tab_activity_main, "field 'rgTabActivityMain'");
    }

    /**
     * Sets to null every field that bind assigned, so the activity holds no view references after
     * unbinding; a field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.flContainerActivityMain = null;
        target.mainViewPager = null;
        target.tvMeActivityMain = null;
        target.tvMeDotActivityMain = null;
        target.rlMeDotActivityMain = null;
        target.rbHomeActivityMain = null;
        target.rbStockOperationActivityMain = null;
        target.rbMineActivityMain = null;
        target.rgTabActivityMain = null;
    }
}

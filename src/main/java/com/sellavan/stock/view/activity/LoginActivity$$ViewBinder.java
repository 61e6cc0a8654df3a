/*
 * Binds the six views LoginActivity uses by resource id into its fields and routes clicks on every
 * one of them to the activity's single onClick(View). Each block finds the view, casts it into the
 * field, then attaches a DebouncingOnClickListener, which ignores repeat clicks fired in quick
 * succession so one tap cannot start two logins. unbind nulls the fields; the click listeners stay
 * attached to the views.
 */
package com.sellavan.stock.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavan.stock.R;

/**
 * The bound T lets the listeners call target.onClick and assign the package-private fields of
 * LoginActivity or a subclass.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so a missing view reports both
        // uses.
        view = finder.findRequiredView(source, R.id.iv_arrow_exit, "field 'ivArrowExit' and method 'onClick'");
        target.ivArrowExit = finder.castView(view, R.id.iv_arrow_exit, "field 'ivArrowExit'");
        // target is final so the anonymous listener can capture it; p0 is the clicked view, whose
        // id onClick switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The phone and password fields get listeners as well, but onClick has no case for their
        // ids, so a tap there does nothing beyond the field's own behaviour.
        view = finder.findRequiredView(source, R.id.et_phone_number_activity_login, "field 'etPhoneNumberActivityLogin' and method 'onClick'");
        target.etPhoneNumberActivityLogin = finder.castView(view, R.id.et_phone_number_activity_login, "field 'etPhoneNumberActivityLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_password_activity_login, "field 'etPasswordActivityLogin' and method 'onClick'");
        target.etPasswordActivityLogin = finder.castView(view, R.id.et_password_activity_login, "field 'etPasswordActivityLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A tap here reaches login() through onClick.
        view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
        target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onClick'");
        target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
        target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the six fields assigned in bind; a field added there needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.ivArrowExit = null;
        target.etPhoneNumberActivityLogin = null;
        target.etPasswordActivityLogin = null;
        target.btLogin = null;
        target.tvForgetPassword = null;
        target.tvRegister = null;
    }
}

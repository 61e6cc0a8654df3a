/*
 * Looks up the invite-code field and the next-step button in the source view and stores them in
 * the fragment. It also attaches a click listener to the button that forwards clicks to the
 * fragment's onClick. unbind clears both fields.
 */
package com.sellavan.stock.view.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavan.stock.R;
import com.sellavan.stock.view.customview.CleanableEditText;

public class InputInviteCodeWhenRegisterFragment$$ViewBinder<T extends InputInviteCodeWhenRegisterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_invite_code_fragment_invite_code_register, "field 'et_inviteCode'");
    target.et_inviteCode = finder.castView(view, R.id.et_invite_code_fragment_invite_code_register, "field 'et_inviteCode'");
    view = finder.findRequiredView(source, R.id.bt_next_step_fragment_invite_code_register, "field 'bt_nextStep' and method 'onClick'");
    target.bt_nextStep = finder.castView(view, R.id.bt_next_step_fragment_invite_code_register, "field 'bt_nextStep'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has handled the
    // previous one, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_inviteCode = null;
    target.bt_nextStep = null;
  }
}

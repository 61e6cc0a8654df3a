/*
 * Wires MineFragment's fifteen views. For every id it finds the required view, casts it into the
 * matching field and gives it a debouncing click listener that forwards to target.onClick. Every
 * view, including the title bar and the pull-to-refresh frame, gets the same listener, so the
 * switch on the view id inside MineFragment.onClick decides what a click does. unbind drops all
 * fifteen field references but leaves the listeners on the views.
 */
package com.sellavan.stock.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellavan.stock.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each listener calls target.onClick with the clicked view p0, so reusing this one local
    // across all lookups does not mix the views up.
    View view;
    // The description string is used only in the finder's error message when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.ivLeft_title_bar, "field 'ivLeftTitleBar' and method 'onClick'");
    target.ivLeftTitleBar = finder.castView(view, R.id.ivLeft_title_bar, "field 'ivLeftTitleBar'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle_title_bar, "field 'tvTitleTitleBar' and method 'onClick'");
    target.tvTitleTitleBar = finder.castView(view, R.id.tvTitle_title_bar, "field 'tvTitleTitleBar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // onClick has no case for the three title bar ids, so clicks on the left icon, the title and
    // the right text fall to its default branch and do nothing.
    view = finder.findRequiredView(source, R.id.tvRight_title_bar, "field 'tvRightTitleBar' and method 'onClick'");
    target.tvRightTitleBar = finder.castView(view, R.id.tvRight_title_bar, "field 'tvRightTitleBar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // In onClick this opens LoginActivity. onResume hides this button while the user is logged in.
    view = finder.findRequiredView(source, R.id.bt_login_or_register, "field 'btLoginOrRegister' and method 'onClick'");
    target.btLoginOrRegister = finder.castView(view, R.id.bt_login_or_register, "field 'btLoginOrRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The nickname, total assets text and the info grid also reach onClick's default branch, so
    // tapping them has no effect.
    view = finder.findRequiredView(source, R.id.tv_user_nickname_mine, "field 'tvUserNicknameMine' and method 'onClick'");
    target.tvUserNicknameMine = finder.castView(view, R.id.tv_user_nickname_mine, "field 'tvUserNicknameMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_assets_mine, "field 'tvTotalAssetsMine' and method 'onClick'");
    target.tvTotalAssetsMine = finder.castView(view, R.id.tv_total_assets_mine, "field 'tvTotalAssetsMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_user_info_mine, "field 'layoutUserInfoMine' and method 'onClick'");
    target.layoutUserInfoMine = finder.castView(view, R.id.layout_user_info_mine, "field 'layoutUserInfoMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Withdraw and recharge each open their own activity in onClick without checking the login
    // state.
    view = finder.findRequiredView(source, R.id.bt_withdraw_mine, "field 'btWithdrawMine' and method 'onClick'");
    target.btWithdrawMine = finder.castView(view, R.id.bt_withdraw_mine, "field 'btWithdrawMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_recharge_mine, "field 'btRechargeMine' and method 'onClick'");
    target.btRechargeMine = finder.castView(view, R.id.bt_recharge_mine, "field 'btRechargeMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_funding_details, "field 'tvFundingDetails' and method 'onClick'");
    target.tvFundingDetails = finder.castView(view, R.id.tv_funding_details, "field 'tvFundingDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_marketing_mine, "field 'tvMarketingMine' and method 'onClick'");
    target.tvMarketingMine = finder.castView(view, R.id.tv_marketing_mine, "field 'tvMarketingMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bankcard_mine, "field 'tvBankcardMine' and method 'onClick'");
    target.tvBankcardMine = finder.castView(view, R.id.tv_bankcard_mine, "field 'tvBankcardMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_msg_center_mine, "field 'tvMsgCenterMine' and method 'onClick'");
    target.tvMsgCenterMine = finder.castView(view, R.id.tv_msg_center_mine, "field 'tvMsgCenterMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Settings is the only click that onClick checks against the login state. It goes to
    // UserSettingActivity or to LoginActivity.
    view = finder.findRequiredView(source, R.id.tv_settings_mine, "field 'tvSettingsMine' and method 'onClick'");
    target.tvSettingsMine = finder.castView(view, R.id.tv_settings_mine, "field 'tvSettingsMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Setting a click listener also makes the refresh frame clickable. Its clicks land in
    // onClick's default branch.
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptrFrame' and method 'onClick'");
    target.ptrFrame = finder.castView(view, R.id.ptr_frame, "field 'ptrFrame'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Called through ButterKnife.unbind in MineFragment.onDestroyView. After it, the fragment's view
   * fields stay null until the next bind.
   */
  @Override
  public void unbind(T target) {
    target.ivLeftTitleBar = null;
    target.tvTitleTitleBar = null;
    target.tvRightTitleBar = null;
    target.btLoginOrRegister = null;
    target.tvUserNicknameMine = null;
    target.tvTotalAssetsMine = null;
    target.layoutUserInfoMine = null;
    target.btWithdrawMine = null;
    target.btRechargeMine = null;
    target.tvFundingDetails = null;
    target.tvMarketingMine = null;
    target.tvBankcardMine = null;
    target.tvMsgCenterMine = null;
    target.tvSettingsMine = null;
    target.ptrFrame = null;
  }
}

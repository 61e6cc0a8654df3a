/*
 * Fills MessageListFragment's three view fields from the inflated layout and clears them again.
 * bind looks up each id through the finder, which fails when a required view is missing, and casts
 * the view to the field's type. unbind sets the same three fields back to null.
 */
package com.sellavan.stock.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sellavan.stock.R;

public class MessageListFragment$$ViewBinder<T extends MessageListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_message_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_message_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptr_frame, "field 'ptrFrame'");
    view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'rl_empty_view'");
    target.rl_empty_view = finder.castView(view, R.id.rl_empty_view, "field 'rl_empty_view'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.ptrFrame = null;
    target.rl_empty_view = null;
  }
}

/*
 * Wires SearchTaskActivity's views. It looks up the cancel label and the keyword box in the given
 * root view and assigns them to the activity's fields. Cancel clicks go through a debouncing
 * listener to onViewClicked. unbind clears those fields and the listener, and it may run only
 * once.
 */
package com.obdedex.tsportapp.mvp.ui.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class SearchTaskActivity_ViewBinding implements Unbinder {
  private SearchTaskActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View viewTvCancelSearch;

  @UiThread
  public SearchTaskActivity_ViewBinding(final SearchTaskActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvCancelSearch, "field 'tvCancelSearch' and method 'onViewClicked'");
    target.tvCancelSearch = Utils.castView(view, R.id.tvCancelSearch, "field 'tvCancelSearch'", TextView.class);
    viewTvCancelSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etSearchKeyWord = Utils.findRequiredViewAsType(source, R.id.etSearchKeyWord, "field 'etSearchKeyWord'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTaskActivity target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancelSearch = null;
    target.etSearchKeyWord = null;

    viewTvCancelSearch.setOnClickListener(null);
    viewTvCancelSearch = null;
  }
}

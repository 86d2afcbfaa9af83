/*
 * Looks up the total-score label by id and assigns it to the fragment's field. unbind sets that
 * field back to null, and calling unbind a second time throws IllegalStateException.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class ScoreRecordListFragment_ViewBinding implements Unbinder {
  private ScoreRecordListFragment target;

  @UiThread
  public ScoreRecordListFragment_ViewBinding(ScoreRecordListFragment target, View source) {
    this.target = target;

    target.tv_total_score = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tv_total_score'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreRecordListFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_total_score = null;
  }
}

/*
 * Wires each clickable id of the fragment's layout to the fragment's single onClick method, and
 * keeps every looked-up view so the wiring can be undone. The constructor looks up each id in the
 * source view, stores the view in its own field and gives it a debouncing listener that forwards
 * the clicked view to target.onClick. unbind reverses this in the same order, clearing each
 * listener and view field after refusing a second call. The fragment must call unbind at most
 * once, and after that none of the stored views hold a listener from this binding.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this binding holds it in order to release
 * the views later.
 */
public class TestFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect that the
   * bindings were already cleared.
   */
  private TestFragment target;

  /**
   * One field per bound id, 29 in all, kept only so that unbind can reach each view again to
   * remove its listener.
   */
  private View button1View;
  private View button2View;
  private View button3View;
  private View button4View;
  private View button5View;
  private View button6View;
  private View btn13View;
  private View btn14View;
  private View btn43View;
  private View btn44View;
  private View btn45View;
  private View btn46View;
  private View btn47View;
  private View btn48View;
  private View btn410View;
  private View btn411View;
  private View btn412View;
  private View btn413View;
  private View btn61View;
  private View btn62View;
  private View btn63View;
  private View btn81View;
  private View btn82View;
  private View btn83View;
  private View btn101View;
  private View btn102View;
  private View btn103View;
  private View btn108View;
  private View btn109View;

  /**
   * Must run on the main thread, because it reads views and attaches listeners to them.
   */
  @UiThread
  public TestFragment_ViewBinding(final TestFragment target, View source) {
    this.target = target;

    // A single scratch variable is reused for each lookup; each result is copied into its own
    // field before the variable is overwritten.
    View view;
    // findRequiredView throws IllegalStateException when the id is missing from source, and
    // includes the "method 'onClick'" text in the message, so a layout without this id fails here
    // rather than at click time.
    view = Utils.findRequiredView(source, R.id.button1, "method 'onClick'");
    button1View = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on the next main-thread post, so a second click that lands on any bound button before then
    // is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the constructor parameter target, not the field, so
        // setting the field to null in unbind does not cut this reference; only removing the
        // listener does.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "method 'onClick'");
    button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button3, "method 'onClick'");
    button3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button4, "method 'onClick'");
    button4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button5, "method 'onClick'");
    button5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button6, "method 'onClick'");
    button6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each block from here on repeats the same look-up, store and attach steps for the next id, in
    // the same order as the @OnClick list.
    view = Utils.findRequiredView(source, R.id.btn_1_3, "method 'onClick'");
    btn13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_1_4, "method 'onClick'");
    btn14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_4_3 is bound like the others, but onClick has no case for it, so a click reaches its
    // default branch.
    view = Utils.findRequiredView(source, R.id.btn_4_3, "method 'onClick'");
    btn43View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4_4, "method 'onClick'");
    btn44View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4_5, "method 'onClick'");
    btn45View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4_6, "method 'onClick'");
    btn46View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_4_7 leads to the task reminder request in onClick.
    view = Utils.findRequiredView(source, R.id.btn_4_7, "method 'onClick'");
    btn47View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4_8, "method 'onClick'");
    btn48View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_4_10 leads to the task configuration request.
    view = Utils.findRequiredView(source, R.id.btn_4_10, "method 'onClick'");
    btn410View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4_11, "method 'onClick'");
    btn411View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_4_12 leads to the append-task helper.
    view = Utils.findRequiredView(source, R.id.btn_4_12, "method 'onClick'");
    btn412View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4_13, "method 'onClick'");
    btn413View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three btn_6 ids lead to the two opinion list requests and the opinion submission.
    view = Utils.findRequiredView(source, R.id.btn_6_1, "method 'onClick'");
    btn61View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_6_2, "method 'onClick'");
    btn62View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_6_3, "method 'onClick'");
    btn63View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_8_1, "method 'onClick'");
    btn81View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_8_2, "method 'onClick'");
    btn82View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_8_3 shares the user lookup with btn_10_1 through the case fall-through in onClick.
    view = Utils.findRequiredView(source, R.id.btn_8_3, "method 'onClick'");
    btn83View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_10_1, "method 'onClick'");
    btn101View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_10_2, "method 'onClick'");
    btn102View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_10_3, "method 'onClick'");
    btn103View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_10_8, "method 'onClick'");
    btn108View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last binding; the constructor leaves every field non-null, and unbind relies on that when it
    // calls setOnClickListener on each one without a null check.
    view = Utils.findRequiredView(source, R.id.btn_10_9, "method 'onClick'");
    btn109View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind a second time throws here before touching any view, because the first call
    // already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so even if a later step throws, a repeat call still stops at the
    // check above.
    target = null;

    // Removing the listener drops the anonymous listener and the fragment it captured; clearing
    // the field then releases the view itself.
    button1View.setOnClickListener(null);
    button1View = null;
    button2View.setOnClickListener(null);
    button2View = null;
    button3View.setOnClickListener(null);
    button3View = null;
    button4View.setOnClickListener(null);
    button4View = null;
    button5View.setOnClickListener(null);
    button5View = null;
    button6View.setOnClickListener(null);
    button6View = null;
    btn13View.setOnClickListener(null);
    btn13View = null;
    btn14View.setOnClickListener(null);
    btn14View = null;
    btn43View.setOnClickListener(null);
    btn43View = null;
    btn44View.setOnClickListener(null);
    btn44View = null;
    btn45View.setOnClickListener(null);
    btn45View = null;
    btn46View.setOnClickListener(null);
    btn46View = null;
    btn47View.setOnClickListener(null);
    btn47View = null;
    btn48View.setOnClickListener(null);
    btn48View = null;
    btn410View.setOnClickListener(null);
    btn410View = null;
    btn411View.setOnClickListener(null);
    btn411View = null;
    btn412View.setOnClickListener(null);
    btn412View = null;
    btn413View.setOnClickListener(null);
    btn413View = null;
    btn61View.setOnClickListener(null);
    btn61View = null;
    btn62View.setOnClickListener(null);
    btn62View = null;
    btn63View.setOnClickListener(null);
    btn63View = null;
    btn81View.setOnClickListener(null);
    btn81View = null;
    btn82View.setOnClickListener(null);
    btn82View = null;
    btn83View.setOnClickListener(null);
    btn83View = null;
    btn101View.setOnClickListener(null);
    btn101View = null;
    btn102View.setOnClickListener(null);
    btn102View = null;
    btn103View.setOnClickListener(null);
    btn103View = null;
    btn108View.setOnClickListener(null);
    btn108View = null;
    // The order of clearing matches the order of binding, and each field ends as null.
    btn109View.setOnClickListener(null);
    btn109View = null;
  }
}

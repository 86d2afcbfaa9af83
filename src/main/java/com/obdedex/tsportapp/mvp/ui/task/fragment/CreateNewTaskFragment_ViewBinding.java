/*
 * Binds the views of an inflated fragment layout into the fields of CreateNewTaskFragment and
 * sends clicks on fifteen of them to that fragment's single onViewClicked(View) method. The
 * constructor finds each view by resource id inside source and casts it to the field's widget
 * type. For each clickable view it also keeps the raw View in a private field and attaches a
 * debouncing listener. unbind() reverses this: it nulls the fragment's view fields, then uses the
 * stored Views to detach the listeners. It must therefore run after the constructor, and only
 * once.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

/**
 * Implements Unbinder so the fragment's owner can drop every view reference and listener in one
 * call when the fragment's view goes away.
 */
public class CreateNewTaskFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. unbind() sets it to null, and that null is how a second unbind()
   * call is detected.
   */
  private CreateNewTaskFragment target;

  // Views with a click listener, kept so unbind() can remove the listeners
  private View viewRlTaskTypeLayout;
  private View viewRlImportanceLayout;
  private View viewRlTaskObjLayout;
  private View viewRlTaskNotifyLayout;
  private View viewTvOneDayTime;
  private View viewTvTwoDayTime;
  private View viewTvThreeDayTime;
  private View viewTvAutoTime;
  private View viewRlTaskTimeLayout;
  private View viewRlTaskStartTimeLayout;
  private View viewRlTaskEndTimeLayout;
  private View viewRlTaskScoreLayout;
  private View viewTvSendTask;
  private View viewIvClearTitle;
  private View viewIvClearLink;

  /**
   * Must run on the main thread. Every id looked up below must exist in source with a compatible
   * type, or construction stops with an exception and leaves the fragment partly bound.
   */
  @UiThread
  public CreateNewTaskFragment_ViewBinding(final CreateNewTaskFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so one reference can be cast into the fragment field, stored
    // for unbind(), and given a listener.
    View view;
    // findRequiredViewAsType looks the view up and casts it in one step. The quoted text is only
    // used to build the error message when the id is missing or the type is wrong.
    target.ivTaskTypeRight = Utils.findRequiredViewAsType(source, R.id.ivTaskTypeRight, "field 'ivTaskTypeRight'", ImageView.class);
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tvTaskType, "field 'tvTaskType'", TextView.class);
    // The description names both the field and the handler method, so a missing id reports
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.rlTaskTypeLayout, "field 'rlTaskTypeLayout' and method 'onViewClicked'");
    // castView checks the type here, so a layout with the wrong widget fails at bind time instead
    // of with a ClassCastException later in the fragment.
    target.rlTaskTypeLayout = Utils.castView(view, R.id.rlTaskTypeLayout, "field 'rlTaskTypeLayout'", RelativeLayout.class);
    // Kept apart from the fragment field because unbind() nulls the fragment fields before it
    // removes the listeners.
    viewRlTaskTypeLayout = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, so a rapid double tap produces one onViewClicked call rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to this same method. The fragment has to
        // tell the sources apart from v, for example by its id.
        target.onViewClicked(v);
      }
    });

    // The importance row follows the same pattern as the task-type row: arrow icon and value text
    // as plain fields, and the enclosing RelativeLayout as the clickable target.
    target.ivImportanceRight = Utils.findRequiredViewAsType(source, R.id.ivImportanceRight, "field 'ivImportanceRight'", ImageView.class);
    target.tvImportance = Utils.findRequiredViewAsType(source, R.id.tvImportance, "field 'tvImportance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlImportanceLayout, "field 'rlImportanceLayout' and method 'onViewClicked'");
    target.rlImportanceLayout = Utils.castView(view, R.id.rlImportanceLayout, "field 'rlImportanceLayout'", RelativeLayout.class);
    viewRlImportanceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // The three text inputs are bound without listeners, so this class adds no handling of their
    // input.
    target.etTaskTitle = Utils.findRequiredViewAsType(source, R.id.etTaskTitle, "field 'etTaskTitle'", EditText.class);
    target.etTaskDes = Utils.findRequiredViewAsType(source, R.id.etTaskDes, "field 'etTaskDes'", EditText.class);
    target.etTaskLink = Utils.findRequiredViewAsType(source, R.id.etTaskLink, "field 'etTaskLink'", EditText.class);
    target.ivTaskObjRight = Utils.findRequiredViewAsType(source, R.id.ivTaskObjRight, "field 'ivTaskObjRight'", ImageView.class);
    target.tvTaskObj = Utils.findRequiredViewAsType(source, R.id.tvTaskObj, "field 'tvTaskObj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlTaskObjLayout, "field 'rlTaskObjLayout' and method 'onViewClicked'");
    target.rlTaskObjLayout = Utils.castView(view, R.id.rlTaskObjLayout, "field 'rlTaskObjLayout'", RelativeLayout.class);
    viewRlTaskObjLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // The notify row is bound like the rows above: only its RelativeLayout reaches onViewClicked,
    // not the icon or the text inside it.
    target.ivTaskNotifyRight = Utils.findRequiredViewAsType(source, R.id.ivTaskNotifyRight, "field 'ivTaskNotifyRight'", ImageView.class);
    target.tvTaskNotify = Utils.findRequiredViewAsType(source, R.id.tvTaskNotify, "field 'tvTaskNotify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlTaskNotifyLayout, "field 'rlTaskNotifyLayout' and method 'onViewClicked'");
    target.rlTaskNotifyLayout = Utils.castView(view, R.id.rlTaskNotifyLayout, "field 'rlTaskNotifyLayout'", RelativeLayout.class);
    viewRlTaskNotifyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // tvTimeTip is a plain label. The four time text views that follow are each clickable and
    // share the one handler.
    target.tvTimeTip = Utils.findRequiredViewAsType(source, R.id.tvTimeTip, "field 'tvTimeTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOneDayTime, "field 'tvOneDayTime' and method 'onViewClicked'");
    target.tvOneDayTime = Utils.castView(view, R.id.tvOneDayTime, "field 'tvOneDayTime'", TextView.class);
    viewTvOneDayTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.tvTwoDayTime, "field 'tvTwoDayTime' and method 'onViewClicked'");
    target.tvTwoDayTime = Utils.castView(view, R.id.tvTwoDayTime, "field 'tvTwoDayTime'", TextView.class);
    viewTvTwoDayTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.tvThreeDayTime, "field 'tvThreeDayTime' and method 'onViewClicked'");
    target.tvThreeDayTime = Utils.castView(view, R.id.tvThreeDayTime, "field 'tvThreeDayTime'", TextView.class);
    viewTvThreeDayTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.tvAutoTime, "field 'tvAutoTime' and method 'onViewClicked'");
    target.tvAutoTime = Utils.castView(view, R.id.tvAutoTime, "field 'tvAutoTime'", TextView.class);
    viewTvAutoTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // The time row layout is clickable even though it has no arrow or value view bound alongside
    // it.
    view = Utils.findRequiredView(source, R.id.rlTaskTimeLayout, "field 'rlTaskTimeLayout' and method 'onViewClicked'");
    target.rlTaskTimeLayout = Utils.castView(view, R.id.rlTaskTimeLayout, "field 'rlTaskTimeLayout'", RelativeLayout.class);
    viewRlTaskTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // The start-time and end-time rows each bind an arrow, a value text and a clickable layout,
    // like the option rows above.
    target.ivTaskStartTimeRight = Utils.findRequiredViewAsType(source, R.id.ivTaskStartTimeRight, "field 'ivTaskStartTimeRight'", ImageView.class);
    target.tvTaskStartTime = Utils.findRequiredViewAsType(source, R.id.tvTaskStartTime, "field 'tvTaskStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlTaskStartTimeLayout, "field 'rlTaskStartTimeLayout' and method 'onViewClicked'");
    target.rlTaskStartTimeLayout = Utils.castView(view, R.id.rlTaskStartTimeLayout, "field 'rlTaskStartTimeLayout'", RelativeLayout.class);
    viewRlTaskStartTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.ivTaskEndTimeRight = Utils.findRequiredViewAsType(source, R.id.ivTaskEndTimeRight, "field 'ivTaskEndTimeRight'", ImageView.class);
    target.tvTaskEndTime = Utils.findRequiredViewAsType(source, R.id.tvTaskEndTime, "field 'tvTaskEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlTaskEndTimeLayout, "field 'rlTaskEndTimeLayout' and method 'onViewClicked'");
    target.rlTaskEndTimeLayout = Utils.castView(view, R.id.rlTaskEndTimeLayout, "field 'rlTaskEndTimeLayout'", RelativeLayout.class);
    viewRlTaskEndTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // llTimeLayout is bound as a plain field with no listener, unlike the clickable rows inside
    // it.
    target.llTimeLayout = Utils.findRequiredViewAsType(source, R.id.llTimeLayout, "field 'llTimeLayout'", LinearLayout.class);
    target.ivTaskScoreRight = Utils.findRequiredViewAsType(source, R.id.ivTaskScoreRight, "field 'ivTaskScoreRight'", ImageView.class);
    target.tvTaskScore = Utils.findRequiredViewAsType(source, R.id.tvTaskScore, "field 'tvTaskScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlTaskScoreLayout, "field 'rlTaskScoreLayout' and method 'onViewClicked'");
    target.rlTaskScoreLayout = Utils.castView(view, R.id.rlTaskScoreLayout, "field 'rlTaskScoreLayout'", RelativeLayout.class);
    viewRlTaskScoreLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.tvTaskTotalTip = Utils.findRequiredViewAsType(source, R.id.tvTaskTotalTip, "field 'tvTaskTotalTip'", TextView.class);
    target.etTaskTotal = Utils.findRequiredViewAsType(source, R.id.etTaskTotal, "field 'etTaskTotal'", EditText.class);
    // Unlike the other rl*Layout rows, rlTaskTotalLayout gets no listener, so taps on it never
    // reach onViewClicked through this class.
    target.rlTaskTotalLayout = Utils.findRequiredViewAsType(source, R.id.rlTaskTotalLayout, "field 'rlTaskTotalLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The layout id is rl_imgs while the field is rlImgs. The id and the field name are matched
    // only by this line.
    target.rlImgs = Utils.findRequiredViewAsType(source, R.id.rl_imgs, "field 'rlImgs'", RelativeLayout.class);
    // The send button, together with the two clear icons below, uses the same onViewClicked entry
    // point as the option rows.
    view = Utils.findRequiredView(source, R.id.tvSendTask, "field 'tvSendTask' and method 'onViewClicked'");
    target.tvSendTask = Utils.castView(view, R.id.tvSendTask, "field 'tvSendTask'", TextView.class);
    viewTvSendTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.ivClearTitle, "field 'ivClearTitle' and method 'onViewClicked'");
    target.ivClearTitle = Utils.castView(view, R.id.ivClearTitle, "field 'ivClearTitle'", ImageView.class);
    viewIvClearTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.ivClearLink, "field 'ivClearLink' and method 'onViewClicked'");
    target.ivClearLink = Utils.castView(view, R.id.ivClearLink, "field 'ivClearLink'", ImageView.class);
    viewIvClearLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first so the instance field can be cleared before any other
    // work. After that point this binding is marked used even if a later step throws.
    CreateNewTaskFragment target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor assigned, so the fragment holds no views from the
    // discarded layout. Code in the fragment that touches these fields after unbind() will see
    // null.
    target.ivTaskTypeRight = null;
    target.tvTaskType = null;
    target.rlTaskTypeLayout = null;
    target.ivImportanceRight = null;
    target.tvImportance = null;
    target.rlImportanceLayout = null;
    target.etTaskTitle = null;
    target.etTaskDes = null;
    target.etTaskLink = null;
    target.ivTaskObjRight = null;
    target.tvTaskObj = null;
    target.rlTaskObjLayout = null;
    target.ivTaskNotifyRight = null;
    target.tvTaskNotify = null;
    target.rlTaskNotifyLayout = null;
    target.tvTimeTip = null;
    target.tvOneDayTime = null;
    target.tvTwoDayTime = null;
    target.tvThreeDayTime = null;
    target.tvAutoTime = null;
    target.rlTaskTimeLayout = null;
    target.ivTaskStartTimeRight = null;
    target.tvTaskStartTime = null;
    target.rlTaskStartTimeLayout = null;
    target.ivTaskEndTimeRight = null;
    target.tvTaskEndTime = null;
    target.rlTaskEndTimeLayout = null;
    target.llTimeLayout = null;
    target.ivTaskScoreRight = null;
    target.tvTaskScore = null;
    target.rlTaskScoreLayout = null;
    target.tvTaskTotalTip = null;
    target.etTaskTotal = null;
    target.rlTaskTotalLayout = null;
    target.recyclerView = null;
    target.rlImgs = null;
    target.tvSendTask = null;
    target.ivClearTitle = null;
    target.ivClearLink = null;

    // Listeners are removed through the stored Views because the fragment fields were just nulled.
    // Detaching them also drops each anonymous listener's reference to the fragment. None of these
    // fields is null-checked; all fifteen are set by the constructor, which either completes or
    // throws.
    viewRlTaskTypeLayout.setOnClickListener(null);
    viewRlTaskTypeLayout = null;
    viewRlImportanceLayout.setOnClickListener(null);
    viewRlImportanceLayout = null;
    viewRlTaskObjLayout.setOnClickListener(null);
    viewRlTaskObjLayout = null;
    viewRlTaskNotifyLayout.setOnClickListener(null);
    viewRlTaskNotifyLayout = null;
    viewTvOneDayTime.setOnClickListener(null);
    viewTvOneDayTime = null;
    viewTvTwoDayTime.setOnClickListener(null);
    viewTvTwoDayTime = null;
    viewTvThreeDayTime.setOnClickListener(null);
    viewTvThreeDayTime = null;
    viewTvAutoTime.setOnClickListener(null);
    viewTvAutoTime = null;
    viewRlTaskTimeLayout.setOnClickListener(null);
    viewRlTaskTimeLayout = null;
    viewRlTaskStartTimeLayout.setOnClickListener(null);
    viewRlTaskStartTimeLayout = null;
    viewRlTaskEndTimeLayout.setOnClickListener(null);
    viewRlTaskEndTimeLayout = null;
    viewRlTaskScoreLayout.setOnClickListener(null);
    viewRlTaskScoreLayout = null;
    viewTvSendTask.setOnClickListener(null);
    viewTvSendTask = null;
    viewIvClearTitle.setOnClickListener(null);
    viewIvClearTitle = null;
    // The last stored View is cleared like the others, leaving this binding with no references and
    // its target null.
    viewIvClearLink.setOnClickListener(null);
    viewIvClearLink = null;
  }
}

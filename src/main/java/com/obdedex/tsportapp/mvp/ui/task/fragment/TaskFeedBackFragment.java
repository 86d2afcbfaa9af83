/*
 * Shows, for one task, how far each department has got with it, and lets the user send a reminder.
 * newInstance packs the task id and two status values into the arguments, and readArguments
 * restores them into fields. Those fields decide whether the remind bar shows, and they travel on
 * to the screenshot screen. initAnimations and each pull-down ask MissionSummaryPresenter for the
 * summary, which comes back through onMissionSummaryLoaded into the list. A confirmed remind goes
 * through the same presenter and reports back in onMissionActionDone.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obdedex.tsportapp.mvp.ui.util.ListPages;
import com.obdedex.tsportapp.component.DaggerTaskFeedBackComponent;
import com.obdedex.tsportapp.di.module.TaskFeedBackModule;
import com.obdedex.tsportapp.mvp.contract.MissionSummaryContract;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.MissionSummaryEntity;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.TaskRemindReqBean;
import com.obdedex.tsportapp.mvp.presenter.MissionSummaryPresenter;
import com.obdedex.tsportapp.mvp.ui.task.activity.ImageGalleryActivity;
import com.obdedex.tsportapp.mvp.ui.task.adapter.TaskFeedBackAdapter;
import com.obdedex.tsportapp.mvp.ui.widget.DividerItemDecoration2;
import com.obdedex.tsportapp.mvp.ui.widget.dialog.ConfirmDialog;
import com.dravator.xinhuasdk.base.fragment.BaseRecyclerFragment;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.enums.RefreshMode;
import com.dravator.xinhuasdk.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.dravator.wpy.R;

/**
 * City manager's feedback on a task: finished / assigned amount per department
 * (rest/task/getTaskMissionSummary). While the task is open and not over, "提醒" reminds the
 * members who haven't finished (rest/task/remind). A row with feedback opens its screenshots.
 */
public class TaskFeedBackFragment
        extends BaseRecyclerFragment<MissionSummaryPresenter>
        implements MissionSummaryContract.View2 {

    /**
     * The task whose feedback is shown. It is read from the arguments and sent with every summary
     * request, remind request and gallery intent.
     */
    private long taskId;
    /**
     * Equal to 1 when the task is open. Together with timeStatus it decides whether the remind bar
     * shows, and it is also forwarded to the gallery.
     */
    private int enabled;
    /**
     * Compared against 2 to hide the remind bar, and forwarded to the gallery.
     */
    private int timeStatus;

    /**
     * A null enabled or timeStatus is stored as 0.
     */
    public static TaskFeedBackFragment newInstance(long taskId, Integer enabled, Integer timeStatus) {
        TaskFeedBackFragment fragment = new TaskFeedBackFragment();
        Bundle args = new Bundle();
        args.putLong("taskId", taskId);
        // The ternaries avoid unboxing a null Integer, which would throw a NullPointerException.
        args.putInt("enabled", enabled == null ? 0 : enabled);
        args.putInt("timeStatus", timeStatus == null ? 0 : timeStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);
        // With no arguments, all three fields keep their default of 0, so the summary is then
        // requested for task id 0.
        if (args != null) {
            taskId = args.getLong("taskId", 0);
            enabled = args.getInt("enabled", 0);
            timeStatus = args.getInt("timeStatus", 0);
        }
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {
        // Unlike the county fragments, this fragment gets its presenter from a generated Dagger
        // component. The component is built over the activity component, with a module that takes
        // this fragment as its view.
        DaggerTaskFeedBackComponent
                .builder()
                .sdkComponent(activityComponent)
                .taskFeedBackModule(new TaskFeedBackModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_task_feedback;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration2(context, DividerItemDecoration.VERTICAL,
                getResources().getColor(R.color.divide_color), 0.5f);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The summary comes in one answer, so there is nothing to load more.
        setRefreshMode(RefreshMode.TOP);
        // Of the tip bar only the remind serves here, and the bar shows with it.
        findViewById(R.id.llFinishLayout).setVisibility(View.GONE);
        findViewById(R.id.llNotFinishLayout).setVisibility(View.GONE);
        View remind = findViewById(R.id.llTaskNotifyLayout);
        // timeStatus 2 means the task is over.
        remind.setVisibility(enabled == 1 && timeStatus != 2 ? View.VISIBLE : View.GONE);
        // This copies the visibility just set. For example, enabled 1 with timeStatus 1 shows both
        // the remind row and the tip bar, while enabled 0, or timeStatus 2, hides both.
        findViewById(R.id.llTipLayout).setVisibility(remind.getVisibility());
        remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmRemind();
            }
        });
    }

    @Override
    public void initAnimations(Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);
        // The header is set before the first load. That first load is started directly here, not
        // through autoRefresh as in TaskListFragment.
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        presenter.loadMissionSummary(taskId);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new TaskFeedBackAdapter(R.layout.recycle_item_task_feedback, new ArrayList<MissionSummaryEntity>());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // A pull-down reloads the whole summary for the same taskId; there is no paging.
        presenter.loadMissionSummary(taskId);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        MissionSummaryEntity item = (MissionSummaryEntity) adapter.getItem(position);
        // Rows with finished feedback (those with an arrow) open that department's screenshots.
        if (item != null && item.getFinished_amount() != null && item.getFinished_amount() > 0) {
            // The gallery receives the task and department ids plus both status values of this
            // screen.
            Intent intent = new Intent(getActivity(), ImageGalleryActivity.class);
            intent.putExtra("task_id", taskId);
            intent.putExtra("department_id", item.getDepartment_id());
            intent.putExtra("enabled", enabled);
            intent.putExtra("timeStatus", timeStatus);
            startActivity(intent);
        }
    }

    private void confirmRemind() {
        // No request is sent until the user confirms; onCancel does nothing.
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setContent("提示", "将向未完成的人员发送提醒消息，是否确认？", "确认", "取消");
        dialog.setCallback(new ConfirmDialog.ConfirmDialogCallback() {
            @Override
            public void onConfirm() {
                TaskRemindReqBean req = new TaskRemindReqBean();
                req.setTask_id(taskId);
                // Only the message channel is switched on: message 1, SMS 0, call 0.
                req.setMessage_flag(1);
                req.setSms_flag(0);
                req.setCall_flag(0);
                // The outcome comes back through onMissionActionDone.
                presenter.loadTaskRemind(context, req);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    @Override
    public void onMissionSummaryLoaded(BaseResult<List<MissionSummaryEntity>> result) {
        // The page passed is always 0, because the summary arrives in a single answer.
        ListPages.show(refreshLayout, adapter, emptyLayout, result, 0, "暂无反馈");
    }

    @Override
    public void onMissionActionDone(BaseResult result) {
        // A null result is shown as a network error. Otherwise the server's success flag chooses
        // between the sent message and the server's own error text.
        if (result == null) {
            ToastUtils.show(getString(R.string.msg_net_error));
        } else if (result.isSuccess()) {
            ToastUtils.show("提醒已发送");
        } else {
            ToastUtils.show(result.getError_msg());
        }
    }
}

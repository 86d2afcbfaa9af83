/*
 * Builds the county manager's task entry screen: a toolbar with search and new-task buttons, and
 * three rows that each open a task list screen. initViews wires the toolbar through TaskTabs and
 * routes the three rows to onClick, which picks the target activity by view id. initAnimations
 * asks TaskSummaryPresenter for the summary with an empty request, and the answer arrives in
 * onTaskSummaryLoaded. The presenter is built in setupComponent, which has to run before
 * initAnimations.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obdedex.tsportapp.mvp.contract.TaskSummaryContract;
import com.obdedex.tsportapp.mvp.model.TaskSummaryModel;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.TaskSummaryEntity;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.ReqEmptyParamBean;
import com.obdedex.tsportapp.mvp.presenter.TaskSummaryPresenter;
import com.obdedex.tsportapp.mvp.ui.task.activity.CountyOtherTaskActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.CountyReceiveTaskMainActivity;
import com.dravator.xinhuasdk.base.fragment.BaseFragment;
import com.dravator.xinhuasdk.di.component.ActivityComponent;

import javax.inject.Provider;

import net.dravator.wpy.R;

/**
 * Task tab of the county manager: entries to the received tasks, the tasks he sent and the closed
 * tasks. Opening it checks the task summary (rest/task/getSummary).
 */
public class CountyTaskMainFragment extends BaseFragment<TaskSummaryPresenter>
        implements TaskSummaryContract.View2, View.OnClickListener {

    public static CountyTaskMainFragment newInstance() {
        return new CountyTaskMainFragment();
    }

    @Override
    public void setupComponent(final ActivityComponent activityComponent) {
        // The provider constructs TaskSummaryPresenter directly, with a TaskSummaryModel over the
        // activity component's repository manager, gson and application, and with this fragment as
        // its view.
        CountyTaskMainFragment_MembersInjector.create(new Provider<TaskSummaryPresenter>() {
            @Override
            public TaskSummaryPresenter get() {
                return new TaskSummaryPresenter(
                        new TaskSummaryModel(activityComponent.repositoryManager(), activityComponent.gson(), activityComponent.application()),
                        CountyTaskMainFragment.this, activityComponent.rxErrorHandler(),
                        activityComponent.application(), activityComponent.appManager());
            }
        }).injectMembers(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_county_task_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("任务");
        // The toolbar's left back icon and right icon are reused as the search and new-task
        // buttons; TaskTabs replaces their images and click handlers.
        TaskTabs.setupToolbar(this, findViewById(R.id.iv_left_back), findViewById(R.id.iv_right));
        findViewById(R.id.rlReceiveTask).setOnClickListener(this);
        findViewById(R.id.rlSendTask).setOnClickListener(this);
        findViewById(R.id.rlCloseTask).setOnClickListener(this);
    }

    @Override
    protected void initAnimations(Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);
        // The request goes out on every initAnimations. It uses an empty parameter bean because
        // the summary takes no filters.
        presenter.loadTaskSummary(new ReqEmptyParamBean());
    }

    @Override
    public void onClick(View v) {
        // One intent serves all three rows. Only the target class differs, plus the type extra for
        // the rows other than the received-tasks row.
        Intent intent = new Intent();
        if (v.getId() == R.id.rlReceiveTask) {
            intent.setClass(context, CountyReceiveTaskMainActivity.class);
        } else {
            // CountyOtherTaskActivity: type 1 lists the sent tasks, type 0 the closed ones.
            intent.setClass(context, CountyOtherTaskActivity.class);
            // Any id other than rlReceiveTask and rlSendTask gets type 0, which is how rlCloseTask
            // lands here. For example, a tap on rlSendTask sends type 1 and a tap on rlCloseTask
            // sends type 0.
            intent.putExtra("type", v.getId() == R.id.rlSendTask ? 1 : 0);
        }
        startActivity(intent);
    }

    /**
     * The summary carries nothing this screen shows.
     */
    @Override
    public void onTaskSummaryLoaded(BaseResult<TaskSummaryEntity> result) {
    }
}

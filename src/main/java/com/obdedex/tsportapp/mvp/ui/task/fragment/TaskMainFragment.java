/*
 * The city manager's task tab: a paged list of published tasks built on TaskListFragment, with the
 * toolbar wired to search and to a new task. requestTasks sends the base page request unchanged to
 * DispatchedTasksPresenter3. onDispatchedTasksLoaded hands the answer to showPage. The presenter
 * comes from a Dagger component built in setupComponent.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdedex.tsportapp.component.DaggerTaskMainComponent;
import com.obdedex.tsportapp.di.module.TaskMainModule;
import com.obdedex.tsportapp.mvp.contract.DispatchedTasksContract;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.ReqTaskParamBean;
import com.obdedex.tsportapp.mvp.presenter.DispatchedTasksPresenter3;
import com.obdedex.tsportapp.mvp.ui.task.adapter.TaskMainAdapter;
import com.dravator.xinhuasdk.di.component.ActivityComponent;

import java.util.ArrayList;
import java.util.List;

import net.dravator.wpy.R;

/**
 * Task tab of the city manager: the tasks he published, newest first, 10 a page
 * (rest/task/getList). The toolbar opens the task search (left) and a new task (right).
 */
public class TaskMainFragment extends TaskListFragment<DispatchedTasksPresenter3>
        implements DispatchedTasksContract.View2 {

    public static TaskMainFragment newInstance() {
        return new TaskMainFragment();
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {
        // The generated component takes the activity component and a module that holds this
        // fragment as its view, then injects the presenter.
        DaggerTaskMainComponent
                .builder()
                .sdkComponent(activityComponent)
                .taskMainModule(new TaskMainModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_task_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("任务");
        // The layout's filter bar is hidden, so this tab offers no filtering.
        findViewById(R.id.llTaskFliterBar).setVisibility(View.GONE);
        TaskTabs.setupToolbar(this, findViewById(R.id.iv_left_back), findViewById(R.id.iv_right));
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new TaskMainAdapter(R.layout.recycle_item_task_main, new ArrayList<>());
    }

    @Override
    void requestTasks() {
        ReqTaskParamBean bean = pageRequest();
        // No filter is added: the default page request, newest first, is sent as it is.
        presenter.loadDispatchedTasks(bean);
    }

    @Override
    public void onDispatchedTasksLoaded(BaseResult<List<Dispatched_tasks>> result) {
        showPage(result, "暂无任务");
    }
}

/*
 * Lists the open tasks a county manager passed on, as a paged list built on TaskListFragment.
 * requestTasks adds flag 2 and enabled 1 to the base page request and gives it to
 * TaskStatusPresenter. The presenter answers through onDispatchedTaskRecordsLoaded, which hands
 * the result to showPage with the sent-tasks empty text. The presenter is made in setupComponent
 * and must exist before the first refresh, which TaskListFragment starts when the fragment opens.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdedex.tsportapp.mvp.contract.DispatchedTasksListContract;
import com.obdedex.tsportapp.mvp.model.DispatchedTasksModel3;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.ReqTaskParamBean;
import com.obdedex.tsportapp.mvp.presenter.TaskStatusPresenter;
import com.obdedex.tsportapp.mvp.ui.task.adapter.CountySendaskAdapter;
import com.dravator.xinhuasdk.di.component.ActivityComponent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import net.dravator.wpy.R;

/**
 * Open tasks the county manager sent on (rest/task/getList with flag 2, enabled 1), 10 a page.
 */
public class CountySendTaskFragment extends TaskListFragment<TaskStatusPresenter>
        implements DispatchedTasksListContract.View2 {

    /**
     * List type CountyOtherTaskActivity opened this screen with (0 closed, 1 sent).
     */
    private int type = -1;

    public static CountySendTaskFragment newInstance() {
        return new CountySendTaskFragment();
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void setupComponent(final ActivityComponent activityComponent) {
        // The presenter is created by hand from the activity component. Each get builds a new
        // TaskStatusPresenter over a DispatchedTasksModel3, with this fragment as its view.
        CountySendTaskFragment_MembersInjector.create(new Provider<TaskStatusPresenter>() {
            @Override
            public TaskStatusPresenter get() {
                return new TaskStatusPresenter(
                        new DispatchedTasksModel3(activityComponent.repositoryManager(), activityComponent.gson(), activityComponent.application()),
                        CountySendTaskFragment.this, activityComponent.rxErrorHandler(),
                        activityComponent.application(), activityComponent.appManager());
            }
        }).injectMembers(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_search_task;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new CountySendaskAdapter(R.layout.recycle_item_search_task, new ArrayList<Dispatched_tasks>());
    }

    @Override
    void requestTasks() {
        ReqTaskParamBean bean = pageRequest();
        // Both filters go onto the bean that pageRequest returned, so the page index and
        // newest-first order stay as the base class set them.
        bean.setFlag(2);
        bean.setEnabled(1);
        presenter.loadTasks(bean);
    }

    @Override
    public void onDispatchedTaskRecordsLoaded(BaseResult<List<Dispatched_tasks>> result) {
        showPage(result, "暂无已发任务");
    }
}

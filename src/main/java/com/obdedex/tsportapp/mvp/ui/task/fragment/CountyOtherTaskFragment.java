/*
 * Lists the county manager's closed tasks in pages using the TaskListFragment machinery.
 * requestTasks takes the base paging request, sets enabled to 0 and sends it through
 * DispatchedTasksPresenter.loadTasks. The reply arrives in onDispatchedTaskListLoaded. It is shown
 * in TaskCloseAdapter rows, or as "暂无关闭的任务" when empty.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdedex.tsportapp.mvp.contract.DispatchedTaskListContract;
import com.obdedex.tsportapp.mvp.model.TaskListModel;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.ReqTaskParamBean;
import com.obdedex.tsportapp.mvp.presenter.DispatchedTasksPresenter;
import com.obdedex.tsportapp.mvp.ui.task.adapter.TaskCloseAdapter;
import com.dravator.xinhuasdk.di.component.ActivityComponent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import net.dravator.wpy.R;

/**
 * The county manager's closed tasks (rest/task/getList with enabled 0), 10 a page.
 */
public class CountyOtherTaskFragment extends TaskListFragment<DispatchedTasksPresenter>
        implements DispatchedTaskListContract.View2 {

    /**
     * List type CountyOtherTaskActivity opened this screen with (0 closed, 1 sent).
     */
    private int type = -1;

    public static CountyOtherTaskFragment newInstance() {
        return new CountyOtherTaskFragment();
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void setupComponent(final ActivityComponent activityComponent) {
        // As in the other task tab, the presenter is assembled by hand inside a Provider. Here it
        // runs over a TaskListModel built from the activity component's repository manager, Gson
        // and application, and the members injector sets it on the fragment.
        CountyOtherTaskFragment_MembersInjector.create(new Provider<DispatchedTasksPresenter>() {
            @Override
            public DispatchedTasksPresenter get() {
                return new DispatchedTasksPresenter(
                        new TaskListModel(activityComponent.repositoryManager(), activityComponent.gson(), activityComponent.application()),
                        CountyOtherTaskFragment.this, activityComponent.rxErrorHandler(),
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
        return new TaskCloseAdapter(R.layout.recycle_item_search_task, new ArrayList<Dispatched_tasks>());
    }

    @Override
    void requestTasks() {
        ReqTaskParamBean bean = pageRequest();
        // enabled is set on every request this method builds, on top of the paging fields from
        // pageRequest.
        bean.setEnabled(0);
        presenter.loadTasks(bean);
    }

    @Override
    public void onDispatchedTaskListLoaded(BaseResult<List<Dispatched_tasks>> result) {
        showPage(result, "暂无关闭的任务");
    }
}

/*
 * Lists the tasks a county manager received, as a paged list built on TaskListFragment. The base
 * class drives paging and calls requestTasks, which adds flag 1 to the page request and hands it
 * to TaskHistoryPresenter. The presenter answers through onDispatchedTaskItemsLoaded, which passes
 * the page to showPage with its empty-list text. setupComponent must run before the first refresh,
 * because requestTasks uses the injected presenter.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdedex.tsportapp.mvp.contract.DispatchedListContract;
import com.obdedex.tsportapp.mvp.model.TaskQueryModel;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.ReqTaskParamBean;
import com.obdedex.tsportapp.mvp.presenter.TaskHistoryPresenter;
import com.obdedex.tsportapp.mvp.ui.task.adapter.CountyReceiveTaskAdapter;
import com.dravator.xinhuasdk.di.component.ActivityComponent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import net.dravator.wpy.R;

/**
 * County manager's received tasks (rest/task/getList with flag 1), 10 a page.
 */
public class CountyReceiveTaskFragment extends TaskListFragment<TaskHistoryPresenter>
        implements DispatchedListContract.View2 {

    public static CountyReceiveTaskFragment newInstance() {
        return new CountyReceiveTaskFragment();
    }

    @Override
    public void setupComponent(final ActivityComponent activityComponent) {
        // The presenter is built by hand from the activity component rather than by a generated
        // Dagger component. Each get creates a new TaskHistoryPresenter over a TaskQueryModel,
        // with this fragment as its view so that results come back to onDispatchedTaskItemsLoaded.
        CountyReceiveTaskFragment_MembersInjector.create(new Provider<TaskHistoryPresenter>() {
            @Override
            public TaskHistoryPresenter get() {
                return new TaskHistoryPresenter(
                        new TaskQueryModel(activityComponent.repositoryManager(), activityComponent.gson(), activityComponent.application()),
                        CountyReceiveTaskFragment.this, activityComponent.rxErrorHandler(),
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
        return new CountyReceiveTaskAdapter(R.layout.recycle_item_search_task, new ArrayList<Dispatched_tasks>());
    }

    @Override
    void requestTasks() {
        ReqTaskParamBean bean = pageRequest();
        // The flag is set on the bean that pageRequest returned, so the page index and order set
        // there are kept.
        bean.setFlag(1);
        presenter.loadTasks(bean);
    }

    @Override
    public void onDispatchedTaskItemsLoaded(BaseResult<List<Dispatched_tasks>> result) {
        showPage(result, "暂无任务");
    }
}

/*
 * Shows the commenter's received tasks as a paged list with three drop-down filters. Tapping a
 * filter opens a PopupMenu built from its option array. The chosen index is stored in state, type
 * or progress, the filter's label is updated, and onRefresh reloads the list. requestTasks, which
 * overrides TaskListFragment's hook, turns the three indices into fields of the paged
 * ReqTaskParamBean and sends it to DispatchedTasksPresenter3. Results come back through
 * onDispatchedTasksLoaded.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdedex.tsportapp.mvp.contract.DispatchedTasksContract;
import com.obdedex.tsportapp.mvp.model.TaskDispatchModel;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.ReqTaskParamBean;
import com.obdedex.tsportapp.mvp.presenter.DispatchedTasksPresenter3;
import com.obdedex.tsportapp.mvp.ui.task.adapter.CommonTaskMainAdapter;
import com.dravator.xinhuasdk.di.component.ActivityComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

import net.dravator.wpy.R;

/**
 * Task tab of the commenter: the tasks he received, 10 a page (rest/task/getList), filtered by
 * state (in progress / over), type (comment / repost / post) and his progress (open / done).
 */
public class CommonTaskMainFragment extends TaskListFragment<DispatchedTasksPresenter3>
        implements DispatchedTasksContract.View2 {

    /**
     * Option arrays for the three filters. An option's position is the value kept in state, type
     * or progress, so reordering an array changes what requestTasks sends.
     */
    private static final String[] STATES = {"全部状态", "进行中", "已结束"};
    private static final String[] TYPES = {"全部类型", "跟评任务", "转发任务", "发文任务"};
    private static final String[] PROGRESS = {"全部进度", "未完成", "已完成"};

    /**
     * Chosen index in each filter's options; 0 is "all".
     */
    private int state = 0;
    private int type = 0;
    private int progress = 0;

    public static CommonTaskMainFragment newInstance() {
        return new CommonTaskMainFragment();
    }

    @Override
    public void setupComponent(final ActivityComponent activityComponent) {
        // The presenter is built by hand inside a Provider. It gets a new TaskDispatchModel made
        // from the activity component's repository manager, Gson and application, with this
        // fragment as its view. The members injector then sets it on the fragment.
        CommonTaskMainFragment_MembersInjector.create(new Provider<DispatchedTasksPresenter3>() {
            @Override
            public DispatchedTasksPresenter3 get() {
                return new DispatchedTasksPresenter3(
                        new TaskDispatchModel(activityComponent.repositoryManager(), activityComponent.gson(), activityComponent.application()),
                        CommonTaskMainFragment.this, activityComponent.rxErrorHandler(),
                        activityComponent.application(), activityComponent.appManager());
            }
        }).injectMembers(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_task_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("任务");
        ((ImageView) findViewById(R.id.iv_left_back)).setImageResource(android.R.drawable.ic_menu_search);
        findViewById(R.id.iv_right).setVisibility(View.GONE);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new CommonTaskMainAdapter(R.layout.recycle_item_common_task_main, new ArrayList<Dispatched_tasks>());
    }

    /**
     * Bound to the three filters and the search icon by CommonTaskMainFragment_ViewBinding.
     */
    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.llTaskStateFliterLayout) {
            chooseFilter(view, STATES, R.id.tvTaskStateFliter, 0);
        } else if (id == R.id.llTaskTypeFliterLayout) {
            chooseFilter(view, TYPES, R.id.tvTaskTypeFliter, 1);
        } else if (id == R.id.llTaskProgressFliterLayout) {
            chooseFilter(view, PROGRESS, R.id.tvTaskProgressFliter, 2);
        } else if (id == R.id.iv_left_back) {
            TaskTabs.openSearch(this);
        }
    }

    private void chooseFilter(View anchor, final String[] options, final int labelId, final int filter) {
        // Each option's menu item id and order equal its index in the array. The id read back on a
        // click is therefore directly the index into options and the value stored in the filter
        // field.
        PopupMenu menu = new PopupMenu(context, anchor);
        for (int i = 0; i < options.length; i++) {
            menu.getMenu().add(0, i, i, options[i]);
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int index = item.getItemId();
                // filter chooses which field receives the index: 0 is state, 1 is type, and any
                // other value is progress.
                if (filter == 0) {
                    state = index;
                } else if (filter == 1) {
                    type = index;
                } else {
                    progress = index;
                }
                ((TextView) findViewById(labelId)).setText(options[index]);
                // Reloads straight away so the list matches the new filter. Choosing the option
                // that is already selected still triggers a reload.
                onRefresh(refreshLayout);
                return true;
            }
        });
        menu.show();
    }

    /**
     * State maps to time_status 1 (in progress) or 2 (over), type to 0..2, progress to
     * mission_status 0 (open) or 1 (done); "all" sends nothing for that filter.
     */
    @Override
    void requestTasks() {
        // Worked example: choosing 进行中, 转发任务 and 已完成 gives state 1, type 2 and progress 2. That
        // sends time_status [1], type 1 and mission_status 1. With all three at 0, only the paging
        // fields from pageRequest are sent.
        ReqTaskParamBean bean = pageRequest();
        if (state > 0) {
            bean.setTime_status(Collections.singletonList(state));
        }
        if (type > 0) {
            bean.setType(type - 1);
        }
        if (progress > 0) {
            bean.setMission_status(progress - 1);
        }
        presenter.loadDispatchedTasks(bean);
    }

    @Override
    public void onDispatchedTasksLoaded(BaseResult<List<Dispatched_tasks>> result) {
        showPage(result, "暂无任务");
    }
}

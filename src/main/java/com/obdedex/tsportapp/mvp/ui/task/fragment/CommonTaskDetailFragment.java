/*
 * Shows one dispatched task's details in a header above a paged list of missions, with data loaded
 * through the injected presenter. Each resume runs a refresh, which requests the detail and page 0
 * of the missions. Load-more requests the current page with isRefreshing false, so its results are
 * appended instead of replacing the list. The presenter callbacks onMissionDetailLoaded and
 * onMissionListLoaded fill the header views and the shared missions list that the adapter shows.
 * The process button opens the feedback screen with taskId, and the header link opens an in-app
 * web page.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obdedex.tsportapp.di.component.DaggerMissionComponent;
import com.obdedex.tsportapp.di.module.MissionModule;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.TaskDetail_no_extend_exBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.model.entity.realbean.MissionEntity;
import com.obdedex.tsportapp.mvp.ui.account.fragment.adapter.OpinionAttachmentAdapter;
import com.obdedex.tsportapp.mvp.ui.account.fragment.adapter.OpinionMissionAdapter;
import com.obdedex.tsportapp.mvp.ui.task.activity.CommonTaskFeedBackActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.WebActivity;
import com.obdedex.tsportapp.mvp.contract.MissionContract;
import com.obdedex.tsportapp.mvp.presenter.CommonTaskDetailPresenter;
import com.obdedex.tsportapp.mvp.ui.util.TimeFormatter;
import com.obdedex.tsportapp.mvp.ui.widget.DividerItemDecoration2;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.fragment.BaseRecyclerFragment;
import com.dravator.xinhuasdk.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.dravator.wpy.R;

public class CommonTaskDetailFragment extends BaseRecyclerFragment<CommonTaskDetailPresenter> implements MissionContract.View2 {
    @BindView(R.id.tvProcessTask)
    TextView tvProcessTask;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    TextView titleView;
    TextView contentView;
    TextView taskTypeView;
    TextView scoreView;
    TextView countView;
    TextView linkView;
    TextView startTimeView;
    TextView endTimeView;
    RecyclerView linkRecyclerView;

    /**
     * Stays -1 until setTaskId is called. It is sent to the presenter on every load and to the
     * feedback screen as the "taskId" extra.
     */
    private long taskId = -1;
    /**
     * Holds the mission pages collected so far. Every refresh that returns data clears it, and the
     * whole list is then handed to the adapter.
     */
    private List<MissionEntity> missions;
    /**
     * Holds the last detail that loaded successfully. It is stored but not read again in this
     * class.
     */
    private Dispatched_tasks taskDetail;

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public static CommonTaskDetailFragment newInstance() {
        CommonTaskDetailFragment fragment = new CommonTaskDetailFragment();
        return fragment;
    }

    @Override
    public void setupComponent(ActivityComponent appComponent) {
        DaggerMissionComponent.builder()
                .activityComponent(appComponent)
                .missionModule(new MissionModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_common_task_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    /**
     * initHeaderView uses the adapter field, so the adapter must already exist when this runs.
     */
    @Override
    public void initAnimations(Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));

        // Created before the first load so that onMissionListLoaded can clear and fill it without
        // a null check failing.
        missions = new ArrayList<MissionEntity>();
        initHeaderView();
    }

    @Override
    public void initEmptyLayout() {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        super.onLoadmore(refreshlayout);
        // With isRefreshing false, onMissionListLoaded appends the page instead of replacing the
        // list. The page size is fixed at 10.
        isRefreshing = false;
        presenter.getMissionList(context, taskId, page, 10);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment comes back into view, for example after returning from
        // the feedback screen, so the button text and the mission list match the server.
        // super.refreshLayout is the base class's field, which this class's bound refreshLayout
        // hides.
        onRefresh(super.refreshLayout);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        isRefreshing = true;
        // Resetting to page 0 and setting the refreshing flag makes the result replace the whole
        // list.
        page = 0;
        // Requests are skipped only when taskId is 0. The default of -1 still passes this check.
        if (taskId != 0) {
            presenter.getMissionDetail(context, taskId);
            presenter.getMissionList(context, taskId, page, 10);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private View headerView;

    /**
     * Inflates the header once and caches its child views, which showTaskDetail writes to, so this
     * must run before any detail arrives.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(context).inflate(R.layout.head_common_task_detail, null);
        titleView = headerView.findViewById(R.id.tvOriginTitle);
        contentView = headerView.findViewById(R.id.tvOriginContent);
        taskTypeView = headerView.findViewById(R.id.tvOriginTaskType);
        scoreView = headerView.findViewById(R.id.tvOriginScore);
        countView = headerView.findViewById(R.id.tvOriginCount);
        linkView = headerView.findViewById(R.id.tvOriginLink);
        startTimeView = headerView.findViewById(R.id.tvOriginStartTime);
        endTimeView = headerView.findViewById(R.id.tvOriginEndtime);
        linkRecyclerView = headerView.findViewById(R.id.recyclerViewLink);
        adapter.addHeaderView(headerView);
    }

    /**
     * Kept as a field so both link listeners read the URL of the latest detail at the moment of
     * the click.
     */
    private String linkUrl = "";

    private void showTaskDetail(Dispatched_tasks detail) {
        titleView.setText(detail.getTitle());
        contentView.setText(detail.getDescription());
        // Type codes 0, 1 and 2 each get a label. Any other value leaves the text set before.
        if (detail.getType() == 0) {
            taskTypeView.setText("跟评任务");
        } else if (detail.getType() == 1) {
            taskTypeView.setText("转发任务");
        } else if (detail.getType() == 2) {
            taskTypeView.setText("发文任务");
        }
        // A null score is written back as 0 on the detail itself, so the label reads "奖励 0 分" and
        // never contains "null".
        if (detail.getScore() == null) {
            detail.setScore(0);
        }
        SpannableString span = new SpannableString("奖励 " + detail.getScore() + " 分");
        // Colours from index 2 to length-2, which covers the space before the score and the score
        // itself. For a score of 15 the text has 7 characters, so the span runs from 2 to 5 and
        // covers " 15".
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), 2, span.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        scoreView.setText(span);
        // The department amount is defaulted on the detail object but is not displayed here.
        if (detail.getDepartment_amount() == null) {
            detail.setDepartment_amount(0);
        }
        if (detail.getTotal_member_amount() != null) {
            countView.setText(detail.getTotal_member_amount() + "");
        } else {
            countView.setText("0");
        }

        linkUrl = detail.getUrl();
        linkView.setText(linkUrl);

        // Setting the listener on each load replaces the previous one rather than adding another.
        linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(linkUrl)) {
                    openWebLink(linkUrl);
                }
            }
        });
        // Returning true consumes the long press, so the click listener does not also open the
        // link.
        linkView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!TextUtils.isEmpty(linkUrl)) {
                    ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setText(linkUrl); // 复制
                    ToastUtils.show("链接已复制到粘贴板");
                }
                return true;
            }
        });
        startTimeView.setText(TimeFormatter.getInstance().formatHourMinute(detail.getStart_time()));
        endTimeView.setText(TimeFormatter.getInstance().formatHourMinute(detail.getEnd_time()));

        // The attachment list is shown only when there is at least one file. With a null or empty
        // list it is hidden.
        if (detail.getFiles() != null && detail.getFiles().size() > 0) {
            linkRecyclerView.setVisibility(View.VISIBLE);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            linkRecyclerView.setLayoutManager(linearLayoutManager);
            linkRecyclerView.addItemDecoration(new DividerItemDecoration2(context,
                    1, getResources().getColor(R.color.divide_color), 0.5f));
            // This local adapter hides the fragment's mission adapter field and only serves the
            // attachment list.
            OpinionAttachmentAdapter adapter = new OpinionAttachmentAdapter(R.layout.recycle_item_opinion_attachment, detail.getFiles());
            linkRecyclerView.setAdapter(adapter);
        } else {
            linkRecyclerView.setVisibility(View.GONE);
        }

        // A closed task disables the button whatever the other flags say. When the task is open, a
        // positive can_cl_flag enables it, and a positive my_mission_count changes its label to
        // continue. Otherwise the button is disabled and keeps its previous text.
        if (detail.getEnabled() == 0) {
            tvProcessTask.setText("任务已关闭");
            tvProcessTask.setEnabled(false);
            tvProcessTask.setBackgroundResource(R.drawable.bg_enable_button);
        } else {
            if (detail.getCan_cl_flag() != null && detail.getCan_cl_flag() > 0) {
                if (detail.getMy_mission_count() != null && detail.getMy_mission_count() > 0) {
                    tvProcessTask.setText("继续处理");
                } else {
                    tvProcessTask.setText("处理任务");
                }
                tvProcessTask.setEnabled(true);
                tvProcessTask.setBackgroundResource(R.drawable.bg_login_submit);
            } else {
                tvProcessTask.setEnabled(false);
                tvProcessTask.setBackgroundResource(R.drawable.bg_enable_button);
            }
        }

    }

    @Override
    public void onMissionDetailLoaded(TaskDetail_no_extend_exBaseResult data) {
        // A null result or a nonzero error code is ignored, and the header keeps whatever it
        // showed before.
        if (data != null && data.getError_code() == 0) {
            taskDetail = data.getData();
            if (taskDetail != null) {
                showTaskDetail(taskDetail);
            }
        }
    }

    @Override
    public void onMissionListLoaded(BaseResult<List<MissionEntity>> data) {
        // Both refresh and load-more indicators are stopped before the result is checked, so a
        // failed or empty response still ends the spinner.
        super.refreshLayout.finishRefresh();
        super.refreshLayout.finishLoadmore();
        // An empty or failed page changes nothing, even on a refresh, so the old missions stay on
        // screen.
        if (data != null && data.getError_code() == 0
                && (data.getData() != null && data.getData().size() > 0)) {
            if (isRefreshing) {
                if (missions != null) {
                    missions.clear();
                    missions.addAll(data.getData());
                }
            } else {
                if (missions != null) {
                    missions.addAll(data.getData());
                }
            }
            adapter.replaceData(missions);
        }

        // The feedback tag is shown only when there are at least two missions.
        if (missions.size() > 1) {
            if (headerView != null) {
                headerView.findViewById(R.id.tvFeedbackTag).setVisibility(View.VISIBLE);
            }
        } else {
            if (headerView != null) {
                headerView.findViewById(R.id.tvFeedbackTag).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration2(context, 1, getResources().getColor(R.color.divide_color), 0.5f);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter starts with no data. Missions are supplied later through replaceData.
        adapter = new OpinionMissionAdapter(R.layout.recycle_item_opinion_attachment, null);
        ((OpinionMissionAdapter) adapter).setTitle("查看截图");
        return adapter;
    }

    @OnClick({R.id.tvProcessTask})
    void onViewclicked(View view) {
        switch (view.getId()) {
            case R.id.tvProcessTask:
                openFeedbackActivity();
                break;
        }
    }

    /**
     * Passes taskId as a long extra named "taskId".
     */
    private void openFeedbackActivity() {
        Intent newIntent = new Intent();
        newIntent.setClass(context, CommonTaskFeedBackActivity.class);
        newIntent.putExtra("taskId", taskId);
        startActivity(newIntent);
    }

    /**
     * Passes the URL as the "link" extra.
     */
    private void openWebLink(String url) {
        Intent newIntent = new Intent();
        newIntent.setClass(context, WebActivity.class);
        newIntent.putExtra("link", url);
        startActivity(newIntent);
    }

}

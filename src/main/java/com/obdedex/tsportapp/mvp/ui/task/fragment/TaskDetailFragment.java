/*
 * Shows one dispatched task's detail inside a pull-to-refresh list and offers the actions the
 * server allows for it. Each resume triggers a presenter request for taskId, and the presenter
 * answers through onTaskDetailLoaded. That callback fills a header from the task and, when history
 * entries exist, a collapsible footer from the newest entry, using the task for any missing
 * fields. Two popups are built in initAnimations: a right-hand menu with close and export items,
 * and an export notice. Buttons and menu items launch the dispatch, append, feedback and web
 * screens with extras taken from the last loaded task.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zyyoona7.lib.EasyPopup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obdedex.tsportapp.component.TaskDetailComponentImpl;
import com.obdedex.tsportapp.di.module.TaskDetailModule;
import com.obdedex.tsportapp.app.WEApplication;
import com.obdedex.tsportapp.mvp.contract.TaskDetailContract;
import com.obdedex.tsportapp.mvp.presenter.TaskDetailPresenter;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.TaskDetail_no_extend_exBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks_no_extent;
import com.obdedex.tsportapp.mvp.ui.account.fragment.adapter.OpinionAttachmentAdapter;
import com.obdedex.tsportapp.mvp.ui.task.activity.AppendTaskActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.CountyFeedBackActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.DispatchTaskActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.TaskDetailActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.TaskFeedBackActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.WebActivity;
import com.obdedex.tsportapp.mvp.ui.util.TimeFormatter;
import com.obdedex.tsportapp.mvp.ui.widget.DividerItemDecoration2;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.fragment.BaseRecyclerFragment;
import com.dravator.xinhuasdk.enums.RefreshMode;
import com.dravator.xinhuasdk.utils.ToastUtils;

import net.dravator.wpy.R;

public class TaskDetailFragment extends BaseRecyclerFragment<TaskDetailPresenter> implements TaskDetailContract.View2 {


    /**
     * Both views live inside rightPopup and are assigned in initRightPopup; fillHead changes their
     * visibility, so the popup must be built before the first load arrives.
     */
    private TextView closeTaskView, exportTaskView;
    private EasyPopup rightPopup;

    /**
     * Opened by the export menu item and by tvTaskClose; only its OK button dismisses it, since
     * outside touches are disabled.
     */
    private EasyPopup exportPopup;
    private TextView okView, tipView;

    /**
     * Holds the most recently loaded task; it stays null until a successful response, and the
     * click handlers read it without checking.
     */
    private Dispatched_tasks task;
    /**
     * Set from outside through setTaskId; onRefresh sends whatever value is here and skips the
     * request only for 0.
     */
    private long taskId = -1;

    private long extraTaskId = -1;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds a dp value until initAnimations converts it to pixels; initRightPopup reads the
     * converted value.
     */
    private int popupWidth = 150;

    //HEAD

    View headView;
    TextView headTitle, headContent, headTaskType, headScore, headCountTip, headCount, headLink,
            headStartTime, headEndTime;


    //FOOT
    View footView;
    RelativeLayout extendTipLayout;
    TextView extendTip;
    ImageView extendIcon;
    LinearLayout footLayout;
    TextView footTitle, footContent, footTaskType, footScore, footCountTip, footCount, footLink,
            footStartTime, footEndTime;

    View footDivider;
    RecyclerView linkList;

    /**
     * Guards against adding the header and footer to the adapter more than once, because every
     * resume reloads and refills them.
     */
    private boolean headAdded = false, footAdded = false;

    /**
     * Must be called before the fragment resumes, because onResume immediately requests the detail
     * for this id.
     */
    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setExtraTaskId(long worksId) {
        this.extraTaskId = worksId;
    }

    @BindView(R.id.tvAppendSendTask)
    TextView tvAppendSendTask;
    @BindView(R.id.tvAppendTask)
    TextView tvAppendTask;
    @BindView(R.id.tvLookFeedback)
    TextView tvLookFeedback;
    @BindView(R.id.tvSendTask)
    TextView tvSendTask;
    @BindView(R.id.tvTaskClose)
    TextView tvTaskClose;


    /**
     * Takes no arguments; the caller supplies ids afterwards through setTaskId and setExtraTaskId.
     */
    public static TaskDetailFragment newInstance() {
        TaskDetailFragment fragment = new TaskDetailFragment();
        return fragment;
    }

    @Override
    public void setupComponent(ActivityComponent appComponent) {
        // Injection assigns the presenter and hands it this fragment as the view; onRefresh and
        // the close menu item both depend on that presenter.
        TaskDetailComponentImpl.newBuilder().setAppComponent(appComponent).setModule(new TaskDetailModule(this)).build().inject(this);
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_task_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

    }

    @Override
    public void initAnimations(Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));


        // Converts 150 dp to pixels for the current screen density; this must run before
        // initRightPopup, which sizes the menu from this field.
        popupWidth = ScreenUtils.dip2px(getActivity(), popupWidth);


        // The header and footer are only inflated here; fillHead and fillFoot attach them to the
        // adapter when the first data arrives.
        initHeadView();
        initFootView();


        // Must come before any fillHead call, since it creates closeTaskView and exportTaskView.
        initRightPopup();

        initExportPopup();

        // Only pull-down refresh is enabled, as the detail is a single record rather than a paged
        // list.
        setRefreshMode(RefreshMode.TOP);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from a launched screen shows the task's current
        // flags and counts.
        onRefresh(super.refreshLayout);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        super.onLoadmore(refreshLayout);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        if (taskId != 0)
            presenter.requestTaskDetail(getActivity(), taskId);

    }

    private void initHeadView() {
        // Inflated without a parent; addHeaderView in fillHead gives it its place in the list.
        headView = LayoutInflater.from(context).inflate(R.layout.head_task_detail, null);


        headTitle = headView.findViewById(R.id.tvHeadTitle);
        headContent = headView.findViewById(R.id.tvHeadContent);
        headTaskType = headView.findViewById(R.id.tvHeadTaskType);
        headScore = headView.findViewById(R.id.tvHeadScore);
        headCountTip = headView.findViewById(R.id.tvHeadCountTip);
        headCount = headView.findViewById(R.id.tvHeadCount);

        headLink = headView.findViewById(R.id.tvHeadLink);
        headStartTime = headView.findViewById(R.id.tvHeadStartTime);
        headEndTime = headView.findViewById(R.id.tvHeadEndtime);

    }

    /**
     * Copies the task into the header, sets which actions are visible, and picks the score and
     * count display by user role; it is called on every successful load.
     */
    private void fillHead(final Dispatched_tasks task) {
        if (!headAdded) {
            adapter.addHeaderView(headView);
            headAdded = true;
        }

        //导出按钮
        if (task.getTime_status() != null && task.getTime_status() == 0) {
            exportTaskView.setVisibility(View.GONE);
        } else {
            exportTaskView.setVisibility(View.VISIBLE);
        }

        //head
        headTitle.setText(task.getTitle());
        headContent.setText(task.getDescription());
        // Only types 0, 1 and 2 have labels; any other value leaves the label from the previous
        // fill in place.
        if (task.getType() == 0) {
            headTaskType.setText("跟评任务");
        } else if (task.getType() == 1) {
            headTaskType.setText("转发任务");
        } else if (task.getType() == 2) {
            headTaskType.setText("发文任务");
        }

        headLink.setText(task.getUrl());

        headStartTime.setText(TimeFormatter.getInstance().formatHourMinute(task.getStart_time()));

        headEndTime.setText(TimeFormatter.getInstance().formatHourMinute(task.getEnd_time()));

        // The list is replaced only when files exist, so an empty or null file list leaves the
        // previous entries displayed.
        if (task.getFiles() != null && task.getFiles().size() > 0) {
            adapter.replaceData(task.getFiles());
        }
        //任务状态
        if (task.getEnabled() == 1) {
            if (task.getCan_zj_flag() != null && task.getCan_zj_flag() > 0) {
                tvAppendTask.setVisibility(View.VISIBLE);
            } else {
                tvAppendTask.setVisibility(View.GONE);
            }
            if (task.getCan_jxpf_flag() != null && task.getCan_jxpf_flag() > 0) {
                tvAppendSendTask.setVisibility(View.VISIBLE);
            } else {
                tvAppendSendTask.setVisibility(View.GONE);
            }
            if (task.getCan_pf_flag() != null && task.getCan_pf_flag() > 0) {
                tvSendTask.setVisibility(View.VISIBLE);
            } else {
                tvSendTask.setVisibility(View.GONE);
            }
            if (task.getCan_ckfk_flag() != null && task.getCan_ckfk_flag() > 0) {
                tvLookFeedback.setVisibility(View.VISIBLE);
            } else {
                tvLookFeedback.setVisibility(View.GONE);
            }
            if (task.getCan_gb_flag() != null && task.getCan_gb_flag() > 0) {
                closeTaskView.setVisibility(View.VISIBLE);
            } else {
                closeTaskView.setVisibility(View.GONE);
            }
        } else {
            tvAppendTask.setVisibility(View.GONE);
            tvAppendSendTask.setVisibility(View.GONE);
            tvSendTask.setVisibility(View.GONE);
            tvLookFeedback.setVisibility(View.GONE);
            tvTaskClose.setVisibility(View.VISIBLE);
            ((TaskDetailActivity) getActivity()).hideRightButton();
        }


        // Role 9 sees the department-level amount without a score; role 1 sees the score and the
        // total member amount; any other role leaves both fields as the layout set them.
        if (WEApplication.instance.getUserRole().getRoleType() == 9) {
            headScore.setVisibility(View.GONE);
            headCountTip.setText("各级任务量 ：");
            headCount.setText(task.getDepartment_amount() == null ? "0" : task.getDepartment_amount() + "");
        } else if (WEApplication.instance.getUserRole().getRoleType() == 1) {


            // A null or zero score hides the label and is written back as 0 on the task object,
            // which is the same object later passed to the launched activities.
            if (task.getScore() == null || task.getScore() == 0) {
                headScore.setVisibility(View.GONE);
                task.setScore(0);
            } else {

                headScore.setVisibility(View.VISIBLE);

                SpannableString mIntegralString = new SpannableString("奖励 " + task.getScore() + " 分");
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ff0000"));
                // The red span runs from index 2 up to the last two characters, so it covers the
                // space before the number and the number itself. For score 15 the string has 7
                // characters, and the span [2,5) colours " 15" but not the trailing " 分".
                mIntegralString.setSpan(foregroundColorSpan, 2, mIntegralString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                headScore.setText(mIntegralString);
            }

            headCountTip.setText("总任务量 ：");
            headCount.setText((task.getTotal_member_amount() == null) ? "0" : (task.getTotal_member_amount() + ""));
        }


        // The listeners are replaced on every fill and capture the task passed in, so they always
        // act on the latest loaded URL; an empty URL is ignored.
        headLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(task.getUrl())) {
                    openWeb(task.getUrl());
                }
            }
        });


        // Returning true consumes the long press, so the click listener does not also open the
        // page afterwards.
        headLink.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!TextUtils.isEmpty(task.getUrl())) {
                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setText(task.getUrl());
                    ToastUtils.show("链接已复制到粘贴板");
                }
                return true;
            }
        });

    }

    /**
     * Looks up every footer view once so that fillFoot can reuse them on each refresh.
     */
    private void initFootView() {
        footView = LayoutInflater.from(context).inflate(R.layout.foot_task_detail_original, null);
        extendTipLayout = footView.findViewById(R.id.llExtendTipLayout);
        extendTip = footView.findViewById(R.id.tvIsExtend);
        extendIcon = footView.findViewById(R.id.ivIsExtend);
        footLayout = footView.findViewById(R.id.llFootLayout);
        footTitle = footView.findViewById(R.id.tvFootTitle);
        footContent = footView.findViewById(R.id.tvFootContent);
        footTaskType = footView.findViewById(R.id.tvFootTaskType);
        footScore = footView.findViewById(R.id.tvFootScore);
        footCountTip = footView.findViewById(R.id.tvFootCountTip);
        footCount = footView.findViewById(R.id.tvFootCount);
        footLink = footView.findViewById(R.id.tvFootLink);
        footStartTime = footView.findViewById(R.id.tvFootStartTime);
        footEndTime = footView.findViewById(R.id.tvFootEndtime);

        footDivider = footView.findViewById(R.id.vDivider3);
        linkList = footView.findViewById(R.id.recyclerViewLink);
    }


    /**
     * Fills the footer from the newest history entry (extent) and, field by field, uses originTask
     * when the entry lacks a value; originTask may be null.
     */
    private void fillFoot(Dispatched_tasks_no_extent extent, Dispatched_tasks originTask) {
        if (!footAdded) {
            adapter.addFooterView(footView);
            footAdded = true;
        }

        // Each fill restarts the footer collapsed, with only the expand row visible.
        footLayout.setVisibility(View.GONE);
        footDivider.setVisibility(View.GONE);
        linkList.setVisibility(View.GONE);

        // Toggles the details, the divider and the attachment list together, using footLayout's
        // visibility as the current state, and swaps the label and arrow to match.
        extendTipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (footLayout.getVisibility() == View.VISIBLE) {
                    extendTip.setText("展开");
                    extendIcon.setImageResource(R.mipmap.ic_arrow_bottom);
                    footLayout.setVisibility(View.GONE);
                    footDivider.setVisibility(View.GONE);
                    linkList.setVisibility(View.GONE);
                } else {
                    extendTip.setText("收起");
                    extendIcon.setImageResource(R.mipmap.ic_arrow_top);
                    footLayout.setVisibility(View.VISIBLE);
                    footDivider.setVisibility(View.VISIBLE);
                    linkList.setVisibility(View.VISIBLE);
                }
            }
        });


        // Title, description and the fields below share one rule: use the entry's value when it is
        // non-empty, otherwise the original task's, otherwise keep the previous text.
        if (TextUtils.isEmpty(extent.getTitle())) {
            if (originTask != null) {
                footTitle.setText(originTask.getTitle());
            }
        } else {
            footTitle.setText(extent.getTitle());

        }

        if (TextUtils.isEmpty(extent.getDescription())) {
            if (originTask != null) {
                footContent.setText(originTask.getDescription());
            }
        } else {
            footContent.setText(extent.getDescription());
        }

        // With no type on the entry, the original task's type is used; if that is also missing,
        // the label is cleared.
        if (extent.getType() == null) {
            if (originTask != null && originTask.getType() != null) {
                if (originTask.getType() == 0) {
                    footTaskType.setText("跟评任务");
                } else if (originTask.getType() == 1) {
                    footTaskType.setText("转发任务");
                } else if (originTask.getType() == 2) {
                    footTaskType.setText("发文任务");
                }
            } else {
                footTaskType.setText("");
            }
        } else {
            if (extent.getType() == 0) {
                footTaskType.setText("跟评任务");
            } else if (extent.getType() == 1) {
                footTaskType.setText("转发任务");
            } else if (extent.getType() == 2) {
                footTaskType.setText("发文任务");
            }
        }

        // Uses the entry's URL when it is non-empty or when there is no original task, and the
        // original task's URL otherwise.
        footLink.setText(!TextUtils.isEmpty(extent.getUrl()) || originTask == null ? extent.getUrl() : originTask.getUrl());

        if (!TextUtils.isEmpty(extent.getUrl())) {

            footLink.setText(extent.getUrl());
        } else if (originTask != null) {
            footLink.setText(originTask.getUrl());

        }


        // The time fields follow the same preference; when neither source applies, the previous
        // text stays.
        if (!TextUtils.isEmpty(extent.getStart_time())) {
            footStartTime.setText(TimeFormatter.getInstance().formatHourMinute(extent.getStart_time()));
        } else if (originTask != null) {

            footStartTime.setText(TimeFormatter.getInstance().formatHourMinute(originTask.getStart_time()));

        }


        if (!TextUtils.isEmpty(extent.getEnd_time())) {
            footEndTime.setText(TimeFormatter.getInstance().formatHourMinute(extent.getEnd_time()));
        } else if (originTask != null) {
            footEndTime.setText(TimeFormatter.getInstance().formatHourMinute(originTask.getEnd_time()));
        }


        // Uses the same role split as the header, but reads amounts and score from the history
        // entry.
        if (WEApplication.instance.getUserRole().getRoleType() == 9) {
            footScore.setVisibility(View.GONE);
            footCountTip.setText("各级任务量 ：");
            footCount.setText(extent.getDepartment_amount() == null ? "0" : "" + extent.getDepartment_amount());
        } else if (WEApplication.instance.getUserRole().getRoleType() == 1) {

            // A missing or zero score is normalised to 0 on the entry object, as in the header.
            if (extent.getScore() == null || extent.getScore() == 0) {
                footScore.setVisibility(View.GONE);
                extent.setScore(0);
            } else {
                footScore.setVisibility(View.VISIBLE);

                SpannableString mIntegralString = new SpannableString("奖励 " + extent.getScore() + " 分");
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ff0000"));
                mIntegralString.setSpan(foregroundColorSpan, 2, mIntegralString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                footScore.setText(mIntegralString);
            }

            footCountTip.setText("总任务量 ：");

            // The total amount uses the entry first, then the original task, and is blank when
            // neither has one.
            if (extent.getTotal_member_amount() != null) {
                footCount.setText(extent.getTotal_member_amount() + "");
            } else {
                if (originTask != null && originTask.getTotal_member_amount() != null) {
                    footCount.setText(originTask.getTotal_member_amount() + "");
                } else {
                    footCount.setText("");
                }
            }

        }

        // The footer's attachment list gets its own layout manager and adapter, separate from the
        // main list adapter; without files it keeps whatever it had before.
        if (extent.getFiles() != null && extent.getFiles().size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            linkList.setLayoutManager(linearLayoutManager);
            linkList.addItemDecoration(new DividerItemDecoration2(context, 1, getResources().getColor(R.color.divide_color), 0.5f));

            OpinionAttachmentAdapter adapter = new OpinionAttachmentAdapter(R.layout.recycle_item_opinion_attachment, extent.getFiles());
            linkList.setAdapter(adapter);

        }

    }


    @Override
    public void initEmptyLayout() {

    }


    /**
     * Presenter callback for requestTaskDetail: it stops the refresh indicators, then fills the
     * header and, if history exists, the footer; a null result is ignored silently.
     */
    @Override
    public void onTaskDetailLoaded(TaskDetail_no_extend_exBaseResult ret) {
        // Both indicators are stopped before any checks, so a failed or empty response still ends
        // the spinner.
        super.refreshLayout.finishRefresh();
        super.refreshLayout.finishLoadmore();
        if (ret != null) {
            if (ret.getError_code() == 0) {

                // With history, the header shows the task and the footer shows the newest history
                // entry; without history, only the header is filled.
                if (ret.getHistory_tasks() != null && ret.getHistory_tasks().size() > 0) {
                    task = ret.getData();
                    if (task != null) {
                        fillHead(task);
                    }
                    // Takes the last element of the history list, which is assumed to be the entry
                    // to show.
                    Dispatched_tasks_no_extent dispatched_tasks_no_extent = ret.getHistory_tasks().get(ret.getHistory_tasks().size() - 1);

                    if (dispatched_tasks_no_extent != null) {
                        fillFoot(dispatched_tasks_no_extent, task);
                    }
                } else {
                    task = ret.getData();
                    if (task != null) {
                        Dispatched_tasks originTask = ret.getData();
                        if (originTask != null) {
                            fillHead(originTask);
                        }
                    }
                }


            } else {
                // A non-zero error code only shows the server message; the views keep their
                // previous content.
                ToastUtils.show(ret.getError_msg());
            }

        }
    }


    /**
     * Reports the result of a state change as a toast; a null result counts as failure.
     */
    @Override

    public void onTaskStateUpdated(BaseResult mBaseResult) {
        if (mBaseResult != null) {
            if (mBaseResult.getError_code() == 0) {
                ToastUtils.show("关闭任务成功");
            } else {
                ToastUtils.show(mBaseResult.getError_msg());
            }
        } else {
            ToastUtils.show("关闭任务失败");
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {

    }

    /**
     * The main list uses the same divider settings as the footer's attachment list.
     */
    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        DividerItemDecoration2 dividerItemDecoration = new DividerItemDecoration2(context, 1, getResources().getColor(R.color.divide_color), 0.5f);
        return dividerItemDecoration;
    }

    /**
     * Stores the adapter in the shared field with no data; fillHead adds the header and the task
     * files, and fillFoot adds the footer.
     */
    @Override
    protected BaseQuickAdapter createAdapter() {
        adapter = new OpinionAttachmentAdapter(R.layout.recycle_item_opinion_attachment, null);
        return adapter;
    }

    /**
     * Routes each action button to its screen; every case reads task, so these buttons are only
     * meaningful after a successful load.
     */
    @OnClick({R.id.tvSendTask, R.id.tvAppendTask, R.id.tvAppendSendTask, R.id.tvLookFeedback,
            R.id.tvTaskClose})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSendTask:
                //任务派发
                startDispatchTask(context, task, 0);
                break;
            case R.id.tvAppendTask:
                //任务追加
                startAppendTask(context, task);
                break;
            case R.id.tvAppendSendTask:
                //追加并派发
                startDispatchTask(context, task, 1);
                break;
            case R.id.tvLookFeedback:
                // Role 9 opens the general feedback screen and every other role opens the county
                // one; both receive the taskId field rather than an id read from the task.
                if (WEApplication.instance.getUserRole().getRoleType() == 9) {
                    startTaskFeedBack(taskId, task.getEnabled(), task.getTime_status());
                } else {
                    //县任务查看反馈
                    startCountyFeedBack(taskId, task.getEnabled(), task.getTime_status());
                }
                break;
            case R.id.tvTaskClose:
                // This button opens the export notice popup rather than calling the presenter.
                exportPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;

        }
    }

    //===============================================================popup================

    private void initRightPopup() {
        // Menu width comes from the converted popupWidth; touching outside dismisses it and the
        // background is dimmed while it is open.
        rightPopup = new EasyPopup(getActivity()).setContentView(R.layout.layout_right_pop)
                .setWidth(popupWidth)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .createPopup();
        exportTaskView = (TextView) rightPopup.getView(R.id.tvExportTask);
        closeTaskView = (TextView) rightPopup.getView(R.id.tvCloseTask);
        // The popup is dismissed before the presenter call, so the menu is already closed when the
        // request starts.
        closeTaskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rightPopup.dismiss();
                presenter.requestTaskDetailAlt(getActivity(), taskId);
            }
        });
        exportTaskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightPopup.dismiss();


                exportPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * Fixed width of 1000 pixels regardless of density; with outside touches disabled, only the OK
     * button can close it.
     */
    private void initExportPopup() {
        exportPopup = new EasyPopup(getActivity()).setContentView(R.layout.popup_export)
                .setWidth(1000)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .createPopup();

        okView = (TextView) exportPopup.getView(R.id.tvOk);
        tipView = (TextView) exportPopup.getView(R.id.tvTip);

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exportPopup.dismiss();
            }
        });

    }


    /**
     * Anchors the right menu to the given view with a 50 dp horizontal offset converted to pixels;
     * the two integer mode arguments are passed to EasyPopup unchanged.
     */
    public void showPopup(View v) {
        rightPopup.showAtAnchorView(v, 2, 1, ScreenUtils.dip2px(getActivity(), 50), 0);
    }


    /**
     * Sends the whole task as the "task" extra to the append screen, using the passed context to
     * start it.
     */
    private void startAppendTask(Context context, Dispatched_tasks task) {
        Intent intent = new Intent();
        intent.setClass(context, AppendTaskActivity.class);
        intent.putExtra("task", task);
        context.startActivity(intent);
    }


    /**
     * Integer arguments select the Serializable overload of putExtra, so a null enabled or
     * timeStatus is passed on as null instead of failing on unboxing.
     */
    private void startTaskFeedBack(long id, Integer enabled, Integer timeStatus) {
        Intent intent = new Intent();
        intent.setClass(context, TaskFeedBackActivity.class);
        intent.putExtra("taskId", id);
        intent.putExtra("enabled", enabled);
        intent.putExtra("timeStatus", timeStatus);

        startActivity(intent);
    }


    private void startCountyFeedBack(long id, Integer enabled, Integer timeStatus) {
        Intent intent = new Intent();
        intent.setClass(context, CountyFeedBackActivity.class);
        intent.putExtra("taskId", id);
        intent.putExtra("enabled", enabled);
        intent.putExtra("timeStatus", timeStatus);

        startActivity(intent);
    }

    /**
     * isAppend is 0 for a plain dispatch and 1 for append-and-dispatch, as chosen by
     * onViewClicked.
     */
    private void startDispatchTask(Context context, Dispatched_tasks task, int isAppend) {

        Intent intent = new Intent();
        intent.setClass(context, DispatchTaskActivity.class);


        intent.putExtra("task", task);
        intent.putExtra("isAppend", isAppend);
        context.startActivity(intent);
    }


    /**
     * Opens the in-app web screen with the URL in the "link" extra; callers have already rejected
     * empty URLs.
     */
    private void openWeb(String url) {
        Intent intent = new Intent();
        intent.setClass(context, WebActivity.class);
        intent.putExtra("link", url);

        startActivity(intent);
    }

}

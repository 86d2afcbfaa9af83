/*
 * Shows a task's county feedback as a two-tab list, with finished missions on tab 0 and unfinished
 * missions on tab 1, and lets the user send a reminder about the task. newInstance packs the task
 * id and flags into arguments, and readArguments restores them. initAnimations creates the per-tab
 * caches and the notify popup, then requests the first finished page. Each tab keeps its own
 * cached list and 0-based page counter: refresh resets the counter to 0, and load-more increments
 * it. The presenter callbacks append the rows, show them only if their tab is active, and decide
 * the empty view on page 0. The notify popup keeps pending SMS/call choices apart from the saved
 * ones until OK is pressed.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.widget.popup.PopupWindowBuilder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obdedex.tsportapp.component.TaskComponent3;
import com.obdedex.tsportapp.di.module.TaskFragmentModule;
import com.obdedex.tsportapp.mvp.contract.CountyMissionContract;
import com.obdedex.tsportapp.mvp.presenter.TaskPresenter;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.BaseResult_exFinish;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.CountyMissionEntity;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.TaskRemindReqBean;
import com.obdedex.tsportapp.mvp.ui.task.activity.ImageGalleryActivity;
import com.obdedex.tsportapp.mvp.ui.task.adapter.CountyFeedBackAdapter;
import com.obdedex.tsportapp.mvp.ui.widget.DividerItemDecoration2;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.fragment.BaseRecyclerFragment;
import com.dravator.xinhuasdk.utils.ToastUtils;
import com.dravator.xinhuasdk.widget.EmptyLayout;

import net.dravator.wpy.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CountyFeedBackFragment extends
        BaseRecyclerFragment<TaskPresenter>  implements CountyMissionContract.View2 {

    private LinearLayout tipLayout;
    private LinearLayout finishLayout;
    private TextView taskCountText;
    private TextView finishText;

    private LinearLayout notFinishLayout;
    private TextView notTaskCountText;
    private TextView notFinishText;
    private SmartRefreshLayout refreshLayout4;

    private LinearLayout taskNotifyLayout;

    // 任务ID
    private long taskId;
    /**
     * Not used for loading; enabled and timeStatus are only forwarded to the image gallery.
     */
    private int enabled;
    private int timeStatus;
    /**
     * Per-tab row caches, filled by the presenter callbacks and swapped into the single shared
     * adapter when the user switches tabs.
     */
    private List<CountyMissionEntity> finishedMissions;
    private List<CountyMissionEntity> unfinishedMissions;

    /**
     * 0-based page indices, one per tab; every request asks for 10 rows.
     */
    private int finishedPage = 0;
    private int unfinishedPage = 0;
    /**
     * 0 means the finished tab and 1 means the unfinished tab; callbacks and tab clicks branch on
     * it.
     */
    private int currentTab = 0;

    /**
     * Both counts are read only from the finished-missions response and drive the header numbers
     * and the notify entry.
     */
    private Integer totalCount = 0;
    private Integer unfinishedUserCount = 0;

    private PopupWindowBuilder notifyWayPopup;
    /**
     * Fallback width, replaced by the real screen width before the popup is built.
     */
    private int screenWidth = 720;

    private int initialPage = 1;

    /**
     * Pending choices toggled inside the popup; each is 0 or 1.
     */
    private int smsFlag = 0;
    private int callFlag = 0;

    /**
     * Last choices confirmed with OK; each popup opening starts from these.
     */
    private int savedSmsFlag = 0;
    private int savedCallFlag = 0;

    private RelativeLayout smsLayout;
    private TextView smsText;
    private ImageView smsIcon;

    private RelativeLayout voiceLayout;
    private TextView voiceText;
    private ImageView voiceIcon;

    private TextView cancelText;
    private TextView okText;

    /**
     * Null enabled or timeStatus values are stored as 0, so readArguments never meets a missing
     * value for a created fragment.
     */
    public static CountyFeedBackFragment newInstance(long taskId, Integer enabled, Integer timeStatus) {
        CountyFeedBackFragment fragment = new CountyFeedBackFragment();
        Bundle args = new Bundle();
        args.putLong("taskId", taskId);
        args.putInt("enabled", enabled == null ? 0 : enabled);
        args.putInt("timeStatus", timeStatus == null ? 0 : timeStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);
        if (args != null) {
            // Missing keys fall back to 0, the same default newInstance uses for nulls.
            taskId = args.getLong("taskId", 0);
            enabled = args.getInt("enabled", 0);
            timeStatus = args.getInt("timeStatus", 0);
        }
    }

    @Override
    public void setupComponent( ActivityComponent appComponent) {
        // Injects the presenter, which must happen before any load call uses it.
        TaskComponent3.builder()
                .activityComponent(appComponent)
                .taskFragmentModule(new TaskFragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_task_feedback;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration2(context,
                DividerItemDecoration.VERTICAL,
                getResources().getColor(R.color.divide_color),
                0.5f);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // The base setup runs first; the lookups below read views from the inflated content
        // layout.
        super.initViews(savedInstanceState);

        tipLayout = (LinearLayout) findViewById(R.id.llTipLayout);
        finishLayout = (LinearLayout) findViewById(R.id.llFinishLayout);
        taskCountText = (TextView) findViewById(R.id.tvTaskCount);
        finishText = (TextView) findViewById(R.id.tvFinish);

        notFinishLayout = (LinearLayout) findViewById(R.id.llNotFinishLayout);
        notTaskCountText = (TextView) findViewById(R.id.tvNotTaskCount);
        // This refresh container is hidden together with the list whenever the active tab has no
        // rows.
        refreshLayout4 = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        notFinishText = (TextView) findViewById(R.id.tvNotFinish);

        taskNotifyLayout = (LinearLayout) findViewById(R.id.llTaskNotifyLayout);

    }

    @Override
    public void initAnimations(Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);
        refreshLayout4.setRefreshHeader(new ClassicsHeader(context));
        // The caches are created here, before the first load request, so the callbacks can append
        // to them.
        finishedMissions = new ArrayList<>();
        unfinishedMissions = new ArrayList<>();

        screenWidth = ScreenUtils.getScreenWidth(getActivity());

        // The popup spans the full screen width and closes on an outside touch; its child views
        // are looked up each time it opens.
        notifyWayPopup = new PopupWindowBuilder(getActivity())
                .setContentView(R.layout.popup_create_task_notify_way)
                .setWidth(screenWidth)
                .setFocusable(false)
                .setOutsideTouchable(true)
                .create();

        currentTab = 0;

        // Only the finished tab loads at start; the unfinished list is first requested when its
        // tab is opened.
        presenter.loadFinishedMissions(taskId, finishedPage, 10);

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        super.onLoadmore(refreshLayout);
        // Load-more pages only the active tab. For example, with finishedPage at 2 it requests
        // page 3 of the finished list, and unfinishedPage stays unchanged.
        if(currentTab == 0) {
            finishedPage++;
            presenter.loadFinishedMissions(taskId, finishedPage, 10);
        } else {
            unfinishedPage++;
            presenter.loadCountyMissions(taskId,unfinishedPage, 10);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        if(currentTab == 0) {
            // Resetting to page 0 makes the callback clear the cache instead of appending.
            finishedPage = 0;
            presenter.loadFinishedMissions(taskId, finishedPage, 10);
        } else {
            unfinishedPage = 0;
            presenter.loadCountyMissions(taskId,unfinishedPage, 10);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter starts with no data; rows arrive through replaceData from the callbacks and
        // tab switches.
        adapter = new CountyFeedBackAdapter(R.layout.recycle_item_county_feedback, null);
        return adapter;
    }

    @Override
    public void onCountyMissionFinishLoaded(BaseResult_exFinish baseResult_exFinish) {

        // Both indicators are stopped on every response, including errors and null results.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();

        if(baseResult_exFinish != null && baseResult_exFinish.getError_code() == 0) {

            // The counts update even when the page holds no rows, so the tab numbers can change on
            // an empty page.
            totalCount = baseResult_exFinish.getTotal_count();
            unfinishedUserCount = baseResult_exFinish.getUnfinished_user_count();

            taskCountText.setText("" + totalCount);
            notTaskCountText.setText("" + unfinishedUserCount);

            if(baseResult_exFinish.getData() != null && baseResult_exFinish.getData().size() > 0) {
                // Page 0 replaces the cache and later pages append to it. For example, 10 rows on
                // page 0 and then 4 on page 1 leave 14 rows. An empty later page changes nothing,
                // yet the page counter stays advanced.
                if(finishedPage == 0 && finishedMissions != null) {
                    finishedMissions.clear();
                }

                finishedMissions.addAll((Collection) baseResult_exFinish.getData());
                // Rows are cached even if the user has switched tabs, but they are only pushed to
                // the adapter while the finished tab is active.
                if(currentTab == 0) {
                    adapter.replaceData(finishedMissions);
                }
            }

        }

        // The empty view is decided only for page 0 on the finished tab. If a first-page request
        // fails while old rows are cached, those rows stay visible.
        if(finishedPage == 0 && currentTab == 0) {

            if(finishedMissions != null && finishedMissions.size() > 0) {
                refreshLayout4.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                refreshLayout4.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(EmptyLayout.NODATA);
                emptyLayout.setErrorMessage("暂无数据");
                emptyLayout.setErrorImag(R.mipmap.ic_page_empty);
            }

        }

    }

    @Override
    public void onCountyMissionListLoaded(BaseResult<List<CountyMissionEntity>> baseResult) {

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();

        // The same cache rules as the finished callback apply, but this response does not update
        // the header counts.
        if(baseResult != null && baseResult.getError_code() == 0 && baseResult.getData() != null && baseResult.getData().size() > 0) {
            if(unfinishedPage == 0 && unfinishedMissions != null) {
                unfinishedMissions.clear();
            }

            unfinishedMissions.addAll(baseResult.getData());
            if(currentTab == 1) {
                adapter.replaceData(unfinishedMissions);
            }
        }

        // As with the finished tab, the empty view is decided only on page 0 of the active
        // unfinished tab.
        if(unfinishedPage == 0 && currentTab == 1) {
            if(unfinishedMissions != null && unfinishedMissions.size() > 0) {
                refreshLayout4.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                refreshLayout4.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(EmptyLayout.NODATA);
                emptyLayout.setErrorMessage("暂无数据");
                emptyLayout.setErrorImag(R.mipmap.ic_page_empty);
            }
        }

    }

    @OnClick({R.id.llFinishLayout, R.id.llNotFinishLayout, R.id.llTaskNotifyLayout})
    void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.llFinishLayout:
                // Clicking the active tab does nothing. Otherwise, cached rows are shown at once
                // without a request, and an empty cache reloads page 0.
                if(currentTab != 0) {
                    currentTab = 0;
                    tipLayout.setBackgroundResource(R.mipmap.bg_task_menu_left);
                    finishText.setTextColor(getResources().getColor(R.color.main_txt));
                    notFinishText.setTextColor(getResources().getColor(R.color.gray_666));

                    //update list
                    if(finishedMissions != null && finishedMissions.size() > 0) {

                        refreshLayout4.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);

                        adapter.replaceData(finishedMissions);
                    } else {

                        finishedPage = 0;
                        presenter.loadFinishedMissions(taskId, finishedPage, 10);
                    }

                    // The notify entry is never shown on the finished tab.
                    taskNotifyLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.llNotFinishLayout:
                if(currentTab != 1) {
                    currentTab = 1;
                    tipLayout.setBackgroundResource(R.mipmap.bg_task_menu_right);
                    finishText.setTextColor(getResources().getColor(R.color.gray_666));
                    notFinishText.setTextColor(getResources().getColor(R.color.main_txt));

                    //update list
                    if(unfinishedMissions != null && unfinishedMissions.size() > 0) {

                        refreshLayout4.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);

                        adapter.replaceData(unfinishedMissions);
                    } else {

                        unfinishedPage = 0;
                        presenter.loadCountyMissions(taskId,unfinishedPage, 10);

                    }

                    // The entry appears only if the latest finished response reported more than 0
                    // unfinished users.
                    if(unfinishedUserCount != null && unfinishedUserCount > 0) {
                        taskNotifyLayout.setVisibility(View.VISIBLE);
                    } else {
                        taskNotifyLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.llTaskNotifyLayout:
                // The popup is shown first, and then its views are looked up and wired for this
                // opening.
                notifyWayPopup.showAtLocation(view, Gravity.BOTTOM,0,0);
                showNotifyWayPopup();
                break;
            default:
                break;
        }


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);

        CountyMissionEntity reportBean = (CountyMissionEntity) adapter.getItem(position);
        // Only a row whose mission_count is positive opens the gallery; a null or zero count is
        // ignored.
        if(reportBean != null && reportBean.getMission_count() != null && reportBean.getMission_count() > 0) {
            openImageGallery(reportBean.getMission_id());
        }

    }

    private void openImageGallery(long missionId) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ImageGalleryActivity.class);
        // The extra keys differ from this fragment's own argument keys ("task_id", "mission_id").
        intent.putExtra("task_id", taskId);
        intent.putExtra("mission_id", missionId);
        intent.putExtra("enabled", enabled);
        intent.putExtra("timeStatus", timeStatus);
        startActivity(intent);
    }

    @Override
    public void onCountyMissionSubmitted(BaseResult baseResult) {
        // A success code shows a fixed success message, an error code shows the server's
        // error_msg, and a null result shows a generic message.
        if(baseResult != null) {
            if(baseResult.getError_code() == 0) {
                ToastUtils.show("任务提醒成功");
            } else {
                ToastUtils.show(baseResult.getError_msg());
            }
        } else {
            ToastUtils.show("任务提醒");
        }

    }

    /**
     * Looks up the popup's views and sets their listeners again on every opening. Each opening
     * restores the last confirmed choices and shows them on the icons.
     */
    private void showNotifyWayPopup() {

        smsLayout = (RelativeLayout) notifyWayPopup.findViewById(R.id.rlSmsLayout);
        smsText = (TextView) notifyWayPopup.findViewById(R.id.tvSms);
        smsIcon = (ImageView) notifyWayPopup.findViewById(R.id.ivSms);

        voiceLayout = (RelativeLayout) notifyWayPopup.findViewById(R.id.rlVoiceLayout);
        voiceText = (TextView) notifyWayPopup.findViewById(R.id.tvVoice);
        voiceIcon = (ImageView) notifyWayPopup.findViewById(R.id.ivVoice);

        cancelText = (TextView) notifyWayPopup.findViewById(R.id.tvCancel);
        okText = (TextView) notifyWayPopup.findViewById(R.id.tvOk);
        // The voice row is switched off before its listener is set below.
        voiceLayout.setEnabled(false);
        voiceLayout.setClickable(false);


        // Any toggles left unconfirmed by an earlier opening are discarded here.
        smsFlag = savedSmsFlag;
        callFlag = savedCallFlag;
        smsIcon.setImageResource(smsFlag == 1 ? R.mipmap.ic_choice_blue : R.mipmap.ic_choice_gray);
        voiceIcon.setImageResource(callFlag == 1 ? R.mipmap.ic_choice_blue : R.mipmap.ic_choice_gray);

        smsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips 0 to 1 or 1 to 0 and updates the icon; the saved flags do not
                // change until OK.
                if(smsFlag == 0) {
                    smsFlag = 1;
                    smsIcon.setImageResource(R.mipmap.ic_choice_blue);
                } else if(smsFlag == 1) {
                    smsFlag = 0;
                    smsIcon.setImageResource(R.mipmap.ic_choice_gray);
                }
            }
        });

        voiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callFlag == 0) {
                    callFlag = 1;
                    voiceIcon.setImageResource(R.mipmap.ic_choice_blue);
                } else if(callFlag == 1) {
                    callFlag = 0;
                    voiceIcon.setImageResource(R.mipmap.ic_choice_gray);
                }
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Cancel rolls the pending flags back to the saved ones and redraws both icons to
                // match.
                smsFlag = savedSmsFlag;
                callFlag = savedCallFlag;

                if(smsFlag == 0) {
                    smsIcon.setImageResource(R.mipmap.ic_choice_gray);
                } else if(smsFlag == 1) {
                    smsIcon.setImageResource(R.mipmap.ic_choice_blue);
                }

                if(callFlag == 0) {
                    voiceIcon.setImageResource(R.mipmap.ic_choice_gray);
                } else if(callFlag == 1) {
                    voiceIcon.setImageResource(R.mipmap.ic_choice_blue);
                }

                notifyWayPopup.dismiss();
            }
        });

        okText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Saving first makes the next opening start from these choices.
                savedSmsFlag = smsFlag;
                savedCallFlag = callFlag;

                StringBuffer messageType = new StringBuffer();
                messageType.append("系统消息");
                if(smsFlag == 1) {
                    messageType.append(",短息");
                }
                if(callFlag == 1) {
                    messageType.append(",语音");
                }

                notifyWayPopup.dismiss();

                // message_flag is always 1, while the SMS and call flags follow the choices. For
                // example, SMS on and voice off sends sms_flag 1 and call_flag 0 for this task id.
                TaskRemindReqBean taskRemindReq = new TaskRemindReqBean();
                taskRemindReq.setTask_id(taskId);
                taskRemindReq.setMessage_flag(1);
                taskRemindReq.setSms_flag(smsFlag);
                taskRemindReq.setCall_flag(callFlag);
                presenter.sendTaskRemind(context, taskRemindReq);
            }
        });
    }

}

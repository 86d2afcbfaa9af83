/*
 * Drives the home screen: a refreshable, paged task list whose header rows show a swipeable pager
 * of task statistics and, for roles other than commenter, two ring charts. Setup runs through
 * initViews and then initAnimations, which adds the headers, sends an app-start report when a
 * client id has been stored, starts the first refresh and checks for updates. Each refresh asks
 * the presenter for home-page data and for the first page of dispatched tasks, and the presenter
 * answers through the View2 callbacks, which fill the pager, charts and list. A reminder flow
 * starts from a Handler message, may fetch the SMS quota first, then shows a bottom popup whose
 * choice goes back through the presenter.
 */
package com.obdedex.tsportapp.mvp.ui.main.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obdedex.tsportapp.component.DaggerHomeComponent;
import com.obdedex.tsportapp.di.module.HomeComponentModule;
import com.obdedex.tsportapp.app.WEApplication;
import com.obdedex.tsportapp.mvp.config.UserRole;
import com.obdedex.tsportapp.mvp.contract.HomeTasksContract;
import com.obdedex.tsportapp.mvp.presenter.HomePresenter;
import com.obdedex.tsportapp.mvp.model.entity.IndexTaskBean;
import com.obdedex.tsportapp.mvp.model.entity.TaskStaticsBean;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.HomePageBean_exBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.VersionCheck_RxBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.model.entity.realbean.HomePageBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.PrepareCreateTaskEntity;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.ReqEmptyParamBean;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.ReqTaskParamBean;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.TaskRemindReqBean;
import com.obdedex.tsportapp.mvp.model.entity.rxbus_bean.TaskRemindBean;
import com.obdedex.tsportapp.mvp.ui.app_update.UpdateManager;
import com.obdedex.tsportapp.mvp.ui.main.fragment.adapter.IndexTaskListAdapter;
import com.obdedex.tsportapp.mvp.ui.util.NetworkHelper;
import com.obdedex.tsportapp.mvp.ui.util.PieAngleUtil;
import com.obdedex.tsportapp.mvp.ui.widget.ArcView;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.fragment.BaseRecyclerFragment;
import com.dravator.xinhuasdk.enums.RefreshMode;
import com.dravator.xinhuasdk.utils.PreferenceUtils;
import com.dravator.xinhuasdk.utils.ToastUtils;
import com.dravator.xinhuasdk.widget.EmptyLayout;

import net.dravator.wpy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页界面
 *
 */

public class HomeFragment extends BaseRecyclerFragment<HomePresenter> implements View.OnClickListener, HomeTasksContract.View2 {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;


    private ImageView backIcon;
    private TextView titleText;

    private View topHeaderView;
    private View statsHeaderView;
    private View thirdHeaderView;

    private SmartRefreshLayout smartRefreshLayout;

    ViewPager viewPager;
    private LinearLayout viewPagerRoot;
    RelativeLayout titleCityLayout;
    RelativeLayout titleCountyLayout;
    EmptyLayout leftEmptyLayout;
    EmptyLayout rightEmptyLayout;
    LinearLayout countyBgLayout;
    TextView leftTaskText;
    TextView rightTaskText;
    private RelativeLayout leftChartLayout;
    private RelativeLayout rightChartLayout;
    /**
     * Created once in initViews and reused by every showRemindDialog call, so its child views are
     * looked up and their listeners replaced each time it is shown.
     */
    com.zyyoona7.lib.EasyPopup popupWindow = null;
    /**
     * Tracks whether emptyView is currently attached as a list footer, so the footer is added or
     * removed at most once per change of state.
     */
    private boolean emptyAdded = false;
    private EmptyLayout emptyView;
    /**
     * Message code that handleMessage reacts to; messages with any other code are ignored.
     */
    private final int remindWhat = 1000;
    /**
     * Last reminder request received by the handler; onPrepareCreateTaskLoaded reads it to open
     * the dialog for that task.
     */
    private TaskRemindBean remindBean;
    /**
     * Remaining SMS count shown in the dialog; starts at 100 and is overwritten only by a
     * successful prepare-create-task response.
     */
    private int smsCount = 100;

    TextView leftTotalText;
    TextView rightTotalText;
    ArcView leftArcView;
    ArcView rightArcView;

    /**
     * Set on the first pause and never cleared, so every later onResume triggers a full refresh,
     * while the first resume after creation does not.
     */
    private boolean paused = false;

    /**
     * Builds the Dagger component from the activity component and a module given this fragment as
     * its view, then injects the fragment, which supplies the presenter used by the other methods.
     */
    @Override
    public void setupComponent(ActivityComponent appComponent) {
        DaggerHomeComponent
                .builder()
                .initialize(appComponent)
                .homeComponentModule(new HomeComponentModule(this))
                .build().inject(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
    }


    /**
     * Runs before initAnimations, which relies on titleText and smartRefreshLayout found here. It
     * enables both pull-to-refresh and load-more, and it builds the reminder popup at full screen
     * width with outside touches ignored and the background dimmed.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setRefreshMode(RefreshMode.BOTH);
        backIcon = (ImageView) findViewById(R.id.iv_left_back);
        titleText = (TextView) findViewById(R.id.tv_toolbar_title);
        backIcon.setVisibility(View.GONE);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        popupWindow = new com.zyyoona7.lib.EasyPopup(getActivity())
                .setContentView(R.layout.popup_create_task_notify_way)
                .setWidth(ScreenUtils.getScreenWidth(getActivity()))
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .createPopup();
    }

    /**
     * Header rows are added in a fixed order: top pager, stats (skipped for commenters), then the
     * third header, and that is their order above the list. page and tasks must be set before
     * autoRefresh starts the first load.
     */
    @Override
    public void initAnimations(Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);
        titleText.setText("首页");

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        page = 0;
        tasks = new ArrayList<>();
        initTopHeader();
        if (WEApplication.instance.getUserRole() != UserRole.Role.COMMENTER)
        //如果不是评论员
        {
            initStatsHeader();
        }
        initThirdHeader();
        initEmptyView();
        // The app-start report is sent only when a non-empty client id is stored under its
        // preference key.
        if (!TextUtils.isEmpty(PreferenceUtils.get(context, "getuiCid", ""))) {
            presenter.reportAppStart(context);
        }
        // autoRefresh starts the first pull-to-refresh cycle; the version check is requested right
        // after without waiting for it.
        refreshLayout.autoRefresh();
        presenter.checkVersion(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh on the first resume, since initAnimations has already started one.
        if (paused) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The adapter receives handler, so messages posted to it with code remindWhat reach the
     * reminder flow below; the list starts empty and is filled by replaceData.
     */
    @Override
    protected BaseQuickAdapter createAdapter() {
        ArrayList<Dispatched_tasks> listData = new ArrayList<>();
        return new IndexTaskListAdapter(listData, handler);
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

    /**
     * Inflated without a parent so it can be handed to the adapter as a header; setupTaskPager
     * later fills viewPager and attaches touch handling to viewPagerRoot.
     */
    public void initTopHeader() {
        topHeaderView = LayoutInflater.from(context).inflate(R.layout.recycerview_header_home_1, null);

        viewPager = (ViewPager) topHeaderView.findViewById(R.id.viewPager);
        viewPagerRoot = (LinearLayout) topHeaderView.findViewById(R.id.ll_viewpager_root);

        adapter.addHeaderView(topHeaderView);
    }

    /**
     * Called only for roles other than commenter, so every view field set here stays null for
     * commenters; updateHomeData relies on these views existing.
     */
    private void initStatsHeader() {
        statsHeaderView = LayoutInflater.from(context).inflate(R.layout.recycerview_header_home_2, null);
        leftArcView = (ArcView) statsHeaderView.findViewById(R.id.arcView_left);
        leftTotalText = (TextView) statsHeaderView.findViewById(R.id.tv_total_tasks_left);
        rightArcView = (ArcView) statsHeaderView.findViewById(R.id.arcView_right);
        rightTotalText = (TextView) statsHeaderView.findViewById(R.id.tv_total_tasks_right);
        titleCityLayout = (RelativeLayout) statsHeaderView.findViewById(R.id.rl_title_city);
        titleCountyLayout = (RelativeLayout) statsHeaderView.findViewById(R.id.rl_title_county);
        countyBgLayout = (LinearLayout) statsHeaderView.findViewById(R.id.ll_btn_county_bg);
        leftChartLayout = (RelativeLayout) statsHeaderView.findViewById(R.id.rl_chart_left);
        rightChartLayout = (RelativeLayout) statsHeaderView.findViewById(R.id.rl_chart_right);

        leftTaskText = (TextView) statsHeaderView.findViewById(R.id.tv_task_left);
        rightTaskText = (TextView) statsHeaderView.findViewById(R.id.tv_task_right);
        leftEmptyLayout = (EmptyLayout) statsHeaderView.findViewById(R.id.empty_layout_left);
        // Both chart placeholders get the same empty image and no-data text; updateHomeData
        // switches each of them between hidden and no-data.
        leftEmptyLayout.setErrorImag(R.mipmap.ic_page_empty);
        leftEmptyLayout.setNoDataContent("暂无数据");

        rightEmptyLayout = (EmptyLayout) statsHeaderView.findViewById(R.id.empty_layout_right);
        rightEmptyLayout.setErrorImag(R.mipmap.ic_page_empty);
        rightEmptyLayout.setNoDataContent("暂无数据");

        // Clicks on the two tab labels go to onClick, which swaps which chart is visible.
        leftTaskText.setOnClickListener(this);
        rightTaskText.setOnClickListener(this);
        adapter.addHeaderView(statsHeaderView);
    }

    private void initThirdHeader() {
        thirdHeaderView = LayoutInflater.from(context).inflate(R.layout.recycerview_header_home_3, null);
        adapter.addHeaderView(thirdHeaderView);
    }

    /**
     * Accumulates every loaded page; it is cleared only when a non-empty first page arrives.
     */
    private List<Dispatched_tasks> tasks;
    /**
     * Shared across requests, so any filter set by an earlier call stays in place until a later
     * call overwrites it.
     */
    ReqTaskParamBean taskParam = new ReqTaskParamBean();

    /**
     * A value of -1 leaves that filter as it was on the shared taskParam. The page index comes
     * from the page field, which onRefresh resets to 0. The other fields are fixed on each call:
     * enabled 1, a time status list of [1], order type 1, and for commenters a mission status of
     * 0.
     */
    private void requestTasks(int missionType, int finishStatus, int timeStatus) {
        if (missionType != -1) {
            taskParam.setType(missionType);
        }
        if (finishStatus != -1) {
            taskParam.setFinish_status(finishStatus);
        }
        if (timeStatus != -1) {
            taskParam.setFlag(timeStatus);
        }
        taskParam.setPage_index(page);
        taskParam.setEnabled(1);
        List<Integer> list = new ArrayList<>();
        list.add(1);
        taskParam.setTime_status(list);
        taskParam.setOrder_type(1);
        if (WEApplication.instance.getUserRole() == UserRole.Role.COMMENTER) {
            taskParam.setMission_status(0);
        }
        presenter.loadDispatchedTasks(taskParam);
    }

    /**
     * Coordinates of the current touch on the pager root, written by its touch listener and
     * compared on ACTION_UP.
     */
    float touchDownX = 0;
    float touchDownY = 0;
    float touchLastX = 0;
    float touchLastY = 0;

    /**
     * Returns without touching the pager when the list is null or empty, so earlier pages stay on
     * screen. Each bean becomes one inflated page whose ring colours depend on its task type: 1 is
     * blue, 2 is red and any other value is purple.
     */
    private void setupTaskPager(final List<TaskStaticsBean> statics) {
        if (statics == null || statics.size() == 0) {
            return;
        }
        final List<View> views = new ArrayList<>();
        for (TaskStaticsBean bean : statics) {
            View v = LayoutInflater.from(context).inflate(R.layout.viewpager_item_task, null);
            TextView outerRingTv = (TextView) v.findViewById(R.id.tv_outer_oval);
            TextView innterFillTv = (TextView) v.findViewById(R.id.tv_innter_oval);
            TextView taskNameTv = (TextView) v.findViewById(R.id.tv_task_name);
            if (bean.getTaskType() == 1) {
                outerRingTv.setBackgroundResource(R.drawable.circle_outer_blue_ring);
                innterFillTv.setBackgroundResource(R.drawable.circle_inner_blue_full_oval);
            } else if (bean.getTaskType() == 2) {
                outerRingTv.setBackgroundResource(R.drawable.circle_outer_red_ring);
                innterFillTv.setBackgroundResource(R.drawable.circle_inner_red_full_oval);
            } else {
                outerRingTv.setBackgroundResource(R.drawable.circle_outer_purple_ring);
                innterFillTv.setBackgroundResource(R.drawable.circle_inner_purple_full_oval);
            }
            taskNameTv.setText(bean.getTaskName());
            String data = bean.getStaticsData();
            // The span always covers the last character: for "85%" it sets index 2 to 3, the
            // percent sign, to 18dp, while the digits keep the layout's text size.
            if (data != null && data.contains("%")) {
                SpannableString ss = new SpannableString(data);
                ss.setSpan(new AbsoluteSizeSpan(18, true), data.length() - 1, data.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                innterFillTv.setText(ss);
            } else {
                innterFillTv.setText(bean.getStaticsData());
            }
            views.add(v);
        }
        // The adapter receives both the page views and the beans, in the same order.
        viewPager.setAdapter(new com.obdedex.tsportapp.mvp.ui.task.adapter.TaskStaticsPagerAdapter(views, statics));
        viewPager.setPageTransformer(true, new com.zhy.magicviewpager.transformer.ScaleInTransformer(0.8f));
        // Keeps up to three pages on each side of the current one alive, so neighbouring scaled
        // pages stay drawn.
        viewPager.setOffscreenPageLimit(3);
        // With three or more pages the pager opens on the third one, index 2.
        if (statics != null && statics.size() >= 3) {
            viewPager.setCurrentItem(2);
        }
        // Selecting either end jumps without animation to an inner page: with five pages, landing
        // on 0 jumps to 3 and landing on 4 jumps to 1.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    viewPager.setCurrentItem(statics.size() - 2, false);
                } else if (position == statics.size() - 1) {
                    viewPager.setCurrentItem(1, false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Swipes that reach the root container move the pager by one page on release, but only
        // when horizontal travel beats vertical travel and exceeds 20 pixels. For a press at x=100
        // released at x=150 with 10 pixels of vertical travel, 50 > 10 and 50 > 20, so the
        // previous page is shown; a leftward drag of the same size shows the next page.
        viewPagerRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        touchLastX = touchDownX;
                        touchLastY = touchDownY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        touchLastX = event.getX();
                        touchLastY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (Math.abs(touchLastX - touchDownX) > Math.abs(touchLastY - touchDownY)) {
                            if ((touchLastX - touchDownX) > 0 && Math.abs(touchLastX - touchDownX) > 20) {
                                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);//响应上一页的点击。。
                            } else if ((touchLastX - touchDownX) < 0 && Math.abs(touchLastX - touchDownX) > 20) {
                                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);//响应下一页的点击。。
                            }
                        }
                        break;
                }
                // Returning true for every event, including ACTION_DOWN, keeps the following move
                // and up events coming to this listener.
                return true;
            }
        });
    }

    /**
     * Does nothing for a null bean. Top managers see the city title; every other role gets the
     * county title and the tab state reset to the left chart with gray labels, the same state
     * onClick sets for the left tab.
     */
    private void updateHomeData(HomePageBean bean, UserRole.Role userRole) {
        if (bean != null) {
            if (userRole == UserRole.Role.TOP_MGR) {
                titleCityLayout.setVisibility(View.VISIBLE);
                titleCountyLayout.setVisibility(View.GONE);
            } else {
                countyBgLayout.setBackgroundResource(R.mipmap.bg_task_menu_left);
                leftTaskText.setTextColor(Color.parseColor("#666666"));
                rightTaskText.setTextColor(Color.parseColor("#666666"));
                titleCityLayout.setVisibility(View.GONE);
                titleCountyLayout.setVisibility(View.VISIBLE);
                leftChartLayout.setVisibility(View.VISIBLE);
                rightChartLayout.setVisibility(View.GONE);
            }
            // Only county managers get the member chart; for other roles the left arc view is left
            // as it was.
            if (userRole == UserRole.Role.COUNTY_MGR) {
                // Created with leftArcView as the enclosing instance, so the adapter is tied to
                // that view; it reads weight, label and sub-info straight from each IndexTaskBean.
                ArcView.ArcAdapter<IndexTaskBean> topLeft = leftArcView.new ArcAdapter<IndexTaskBean>() {
                    @Override
                    public float getWeight(IndexTaskBean value) {
                        //计算真实的权重
                        return value.weight;
                    }

                    @Override
                    public String getText(IndexTaskBean value) {
                        return value.text;
                    }

                    @Override
                    public String getSubInfo(IndexTaskBean value) {
                        //获取额外要显示的文字数据
                        return value.subInfo;
                    }
                };
                leftTotalText.setText(bean.getMember_count() +"\n总人数");
                // A null or zero member count shows the no-data placeholder instead of the chart;
                // otherwise the start angle is computed from the same list that is then bound.
                if (bean.getMember_count() != null && bean.getMember_count() != 0) {
                    leftEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

                    leftArcView.setFanshaped_start_angle_add(PieAngleUtil.calculateAngle(bean.getNetCommerDatas()));
                    topLeft.bindData(bean.getNetCommerDatas());
                } else {
                    leftEmptyLayout.setVisibility(View.VISIBLE);
                    leftEmptyLayout.setErrorType(EmptyLayout.NODATA);
                }
            }

            ArcView.ArcAdapter<IndexTaskBean> topRight = rightArcView.new ArcAdapter<IndexTaskBean>() {
                @Override
                public float getWeight(IndexTaskBean value) {
                    //计算真实的权重
                    return value.weight;
                }

                @Override
                public String getText(IndexTaskBean value) {
                    return value.text;
                }

                @Override
                public String getSubInfo(IndexTaskBean value) {
                    //获取额外要显示的文字数据
                    return value.subInfo;
                }
            };
            // A null or empty ring list leaves the right chart, its placeholder and its total text
            // as they were. A null or zero task count shows the no-data placeholder, and the total
            // text is updated only when the chart is drawn.
            if (bean.getTaskRingDatas() != null && bean.getTaskRingDatas().size() > 0) {
                if (bean.getDispatched_task_count() != null && bean.getDispatched_task_count() != 0) {
                    rightEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    rightArcView.setFanshaped_start_angle_add(PieAngleUtil.calculateAngle(bean.getTaskRingDatas()));
                    topRight.bindData(bean.getTaskRingDatas());
                    rightTotalText.setText(bean.getDispatched_task_count()+"\n任务数");
                } else {
                    rightEmptyLayout.setVisibility(View.VISIBLE);
                    rightEmptyLayout.setErrorType(EmptyLayout.NODATA);
                }
            }
        }
    }

    /**
     * The two labels act as a tab switch: the background image marks the chosen side and only that
     * side's chart stays visible.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_task_left) {
            countyBgLayout.setBackgroundResource(R.mipmap.bg_task_menu_left);
            leftChartLayout.setVisibility(View.VISIBLE);
            rightChartLayout.setVisibility(View.GONE);
        } else if (id == R.id.tv_task_right) {
            countyBgLayout.setBackgroundResource(R.mipmap.bg_task_menu_right);
            leftChartLayout.setVisibility(View.GONE);
            rightChartLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    /**
     * Entry point of the reminder flow. With a network connection the SMS quota is fetched first
     * and onPrepareCreateTaskLoaded opens the dialog; without one the dialog opens at once with
     * the last known smsCount.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == remindWhat) {
                // The cast expects the message object to be a TaskRemindBean.
                remindBean = (TaskRemindBean) msg.obj;
                if (NetworkHelper.getInstance().isNetworkAvailable()) {
                    presenter.prepareCreateTask(context, new ReqEmptyParamBean());
                } else {
                    showRemindDialog(remindBean.getTaskId());
                }
            }
        }
    };

    /**
     * Shows the popup anchored to the bottom of the window. Each call looks up the views again and
     * replaces their listeners, so the SMS choice starts unselected every time. The voice option
     * is drawn gray and cannot be clicked.
     */
    private void showRemindDialog(final long taskId) {
        popupWindow.showAtLocation(recyclerView.getRootView(), Gravity.BOTTOM, 0, 0);
        final RelativeLayout smsLayout = popupWindow.getView(R.id.rlSmsLayout);
        final TextView sms = popupWindow.getView(R.id.tvSms);
        final ImageView smsIcon = popupWindow.getView(R.id.ivSms);
        final RelativeLayout voiceLayout = popupWindow.getView(R.id.rlVoiceLayout);
        final TextView voice = popupWindow.getView(R.id.tvVoice);
        final ImageView voiceIcon = popupWindow.getView(R.id.ivVoice);
        voiceIcon.setImageResource(R.mipmap.ic_choice_gray);
        final TextView cancelBtn = popupWindow.getView(R.id.tvCancel);
        final TextView okBtn = popupWindow.getView(R.id.tvOk);
        voiceLayout.setEnabled(false);
        voiceLayout.setClickable(false);
        sms.setText("短信（" + "剩余条数：" + smsCount + "）");

        // the tag holds the SMS choice: 1 selected, 0 not selected
        smsLayout.setTag(0);
        smsIcon.setImageResource(R.mipmap.ic_choice_gray);
        smsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the tag between 0 and 1 and updates the icon to match: tag 0 becomes 1
                // with the blue icon, and tag 1 becomes 0 with the gray one.
                int isSelected = Integer.valueOf(v.getTag().toString()) == 0 ? 1 : 0;
                smsIcon.setImageResource(isSelected == 1 ? R.mipmap.ic_choice_blue : R.mipmap.ic_choice_gray);
                v.setTag(isSelected);
            }
        });
        voiceLayout.setClickable(false);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Confirming always closes the popup, but a reminder is sent only for a positive task id,
        // with the SMS flag taken from the tag and the call flag fixed at 0.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (taskId > 0) {
                    sendRemind(taskId, Integer.valueOf(smsLayout.getTag().toString()), 0);
                }
            }
        });

    }

    /**
     * Builds the reminder request with the message flag always 1 and the given SMS and call flags;
     * the outcome arrives in onTaskStatusUpdated.
     */
    private void sendRemind(long taskId, int msg, int call) {
        TaskRemindReqBean reqBean = new TaskRemindReqBean();
        reqBean.setTask_id(taskId);
        reqBean.setMessage_flag(1);
        reqBean.setSms_flag(msg);
        reqBean.setCall_flag(call);
        presenter.sendTaskRemind(getActivity(), reqBean);
    }


    /**
     * Resets to the first page before loading both home data and tasks. Commenters and top
     * managers request finish status 0 with no time flag, while other roles also set flag 1;
     * because taskParam is shared, a flag set once stays in later requests.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        page = 0;
        presenter.loadHomePage(context);
        if (WEApplication.instance.getUserRole() == UserRole.Role.COMMENTER) {
            requestTasks(-1, 0, -1);
        } else if (WEApplication.instance.getUserRole() == UserRole.Role.TOP_MGR) {
            requestTasks(-1, 0, -1);
        } else {
            requestTasks(-1, 0, 1);
        }
    }

    /**
     * Uses the same filters as onRefresh but does not reset page here, so the page sent is
     * whatever the field holds when requestTasks runs.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        super.onLoadmore(refreshlayout);
        if (WEApplication.instance.getUserRole() == UserRole.Role.COMMENTER) {
            requestTasks(-1, 0, -1);
        } else if (WEApplication.instance.getUserRole() == UserRole.Role.TOP_MGR) {
            requestTasks(-1, 0, -1);
        } else {
            requestTasks(-1, 0, 1);
        }
    }

    /**
     * Fills the pager for every role but updates the charts only for non-commenters, because the
     * stats header whose views updateHomeData uses is created only for them.
     */
    @Override
    public void onHomePageLoaded(HomePageBean_exBaseResult bean) {
        if (bean != null && bean.isSuccess() && bean.getData() != null) {
            setupTaskPager(bean.getData().getTopCircleDatas());
            if (WEApplication.instance.getUserRole() != UserRole.Role.COMMENTER) {
                updateHomeData(bean.getData(), WEApplication.instance.getUserRole());
            }
        }
    }

    /**
     * Both refresh and load-more indicators are stopped first, so a failed or empty response still
     * ends the spinner. A successful non-empty response replaces the list on page 0 and appends to
     * it otherwise, and replaceData receives the whole accumulated list each time.
     */
    @Override
    public void onDispatchedTasksLoaded(BaseResult<List<Dispatched_tasks>> result) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (result != null && result.isSuccess() && result.getData() != null && result.getData().size() > 0) {
            if (page == 0 && tasks != null) {
                tasks.clear();
            }
            tasks.addAll(result.getData());
            adapter.replaceData(tasks);
        }

        // The empty footer is managed only for the first page: a non-empty page 0 removes it,
        // while an empty or failed page 0 clears the shown rows and adds it once. For example, an
        // empty first load adds the footer and sets emptyAdded, and the next non-empty first page
        // removes it again.
        if (page == 0) {
            if (result != null && result.getData() != null && result.getData().size() > 0) {
                if (emptyAdded) {
                    adapter.removeFooterView(emptyView);
                    emptyAdded = false;
                }
            } else {
                if (!emptyAdded) {
                    adapter.replaceData(new ArrayList<Dispatched_tasks>());
                    adapter.addFooterView(emptyView);
                    emptyAdded = true;
                }
            }
        }
    }

    /**
     * Built once and reused whenever onDispatchedTasksLoaded attaches it to or detaches it from
     * the list as a footer.
     */
    private void initEmptyView() {
        emptyView = new EmptyLayout(context);
        emptyView.setErrorType(EmptyLayout.NODATA);
        emptyView.setErrorMessage("暂无任务");
        emptyView.setErrorImag(R.mipmap.ic_page_empty);
    }

    /**
     * Reports the result of a reminder sent by sendRemind: a success text, the server's error
     * message, or a generic network error when no result came back.
     */
    @Override
    public void onTaskStatusUpdated(BaseResult bean) {
        if (bean != null) {
            if (bean.isSuccess()) {
                ToastUtils.showShort("提醒发送成功");
            } else {
                ToastUtils.showShort(bean.getError_msg());
            }
        } else {
            ToastUtils.showShort(getResources().getString(R.string.msg_net_error));
        }
    }

    /**
     * Only a successful app-start report is logged; failures produce no message.
     */
    @Override
    public void onTaskReportSubmitted(BaseResult bean) {
        if (bean != null && bean.isSuccess()) {
            timber.log.Timber.w("个推 id 上传服务器成功", new Object[0]);
        }
    }

    /**
     * The dialog opens even when the quota request fails, using the previous smsCount; only a
     * response with error code 0 and data updates the count.
     */
    @Override
    public void onPrepareCreateTaskLoaded(BaseResult<PrepareCreateTaskEntity> bean) {
        if (bean != null && bean.getError_code() == 0 && bean.getData() != null) {
            smsCount = bean.getData().getRemaining_sms_count();
        }
        if (remindBean != null) {
            showRemindDialog(remindBean.getTaskId());
        }
    }

    /**
     * An update dialog appears only when the result succeeds and carries a non-empty download URL;
     * otherwise the result is only logged or ignored.
     */
    @Override
    public void onAppVersionChecked(VersionCheck_RxBaseResult result) {
        if (result != null && result.isSuccess()) {
            UpdateManager manager = new UpdateManager(context);
            if (!TextUtils.isEmpty(result.getLastest_app_url())) {
                manager.showUpdateDialog(result.getLastest_app_url(), result.getModification(), UpdateManager.UpdateMode.chooose_mode);
            } else {
                timber.log.Timber.w("已经是最新版本啦", new Object[0]);
            }
        }
    }
}

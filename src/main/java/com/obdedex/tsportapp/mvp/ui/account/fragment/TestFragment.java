/*
 * A debug screen in which each wired button sends one presenter request with fixed sample
 * arguments, and every HomeContract.View2 callback only logs the error code of the result it
 * receives. Dagger fills the injected fields in setupComponent, and the generated
 * TestFragment_ViewBinding sends clicks on the listed ids to onClick. The switch in onClick either
 * calls the presenter directly or calls a private helper that fills a request bean and then calls
 * the presenter. The inherited presenter and context fields are used by every request, and each
 * callback skips a null result.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.obdedex.tsportapp.app.WEApplication;
import com.obdedex.tsportapp.di.module.FragmentModule5;
import com.obdedex.tsportapp.component.DaggerTestComponent;
import com.obdedex.tsportapp.mvp.contract.HomeContract;
import com.obdedex.tsportapp.mvp.presenter.AppPresenter;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.TaskDetail_exBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.VersionCheck_RxBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Department;
import com.obdedex.tsportapp.mvp.model.entity.realbean.HomePageBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.MessageEntity;
import com.obdedex.tsportapp.mvp.model.entity.realbean.NoticeBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.OpinionsBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.ScoreEntity;
import com.obdedex.tsportapp.mvp.model.entity.realbean.TaskAddConfigBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.User;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.GetUsersInDepartReqBean;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.OpinionsAddReqBean;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.TaskAddReqBean;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.TaskRemindReqBean;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.fragment.BaseFragment;

import util.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.dravator.wpy.R;

/**
 * Acts as both the view for AppPresenter and the HomeContract.View2 callback target, so results
 * from the presenter come back into the methods below.
 */
public class TestFragment extends BaseFragment<AppPresenter> implements HomeContract.View2{

    /**
     * No arguments bundle is attached, so the fragment reads nothing from getArguments and every
     * request value is hard-coded further down.
     */
    public static TestFragment newInstance() {
        TestFragment fragment = new TestFragment();
        return fragment;
    }

    @Override
    public void setupComponent(ActivityComponent component) {
        // Builds a component from the host's ActivityComponent plus a FragmentModule5 bound to
        // this fragment, then inject(this) fills the injected fields. onClick dereferences
        // presenter, so this must run before any button can be clicked.
        DaggerTestComponent.builder()
                .initialize(component)
                .fragmentModule(new FragmentModule5(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id in the @OnClick list, because the generated binding
        // looks each one up with findRequiredView, which throws when an id is absent.
        return R.layout.fragment_test;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Adds nothing beyond the base class setup.
        super.initViews(savedInstanceState);
    }

    @Override
    public void initAnimations(Bundle savedInstanceState) {
        // Likewise only defers to the base class.
        super.initAnimations(savedInstanceState);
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
     * Each id here gets its own listener in the generated binding, and all of them funnel into
     * this one method. The ids btn_4_3, btn_4_4, btn_4_5, btn_4_6, btn_4_8, btn_4_11 and btn_4_13
     * have no case below, so they reach default and a click on them does nothing.
     */
    @OnClick(
            {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6
            ,R.id.btn_1_3,R.id.btn_1_4
            ,R.id.btn_4_3,R.id.btn_4_4,R.id.btn_4_5,R.id.btn_4_6,R.id.btn_4_7,R.id.btn_4_8,R.id.btn_4_10,R.id.btn_4_11,R.id.btn_4_12,R.id.btn_4_13
            ,R.id.btn_6_1,R.id.btn_6_2,R.id.btn_6_3
            ,R.id.btn_8_1,R.id.btn_8_2,R.id.btn_8_3
            ,R.id.btn_10_1,R.id.btn_10_2,R.id.btn_10_3,R.id.btn_10_8,R.id.btn_10_9
    })
    public void onClick(View button) {
        // Dispatch is by view id alone, so two views that share an id would run the same request.
        switch (button.getId()) {
            case R.id.button1:
                presenter.loadHomePage(context);
                break;
            case R.id.button2:
                createTask();
                break;
            case R.id.button3:
                // Uses the fixed id 3 for the task lookup; no value is read from the screen.
                fetchTaskDetail(3L);
                break;
            case R.id.button4:
                presenter.checkVersion(context);
                break;
            case R.id.button5:
                presenter.clearLoginState(context);
                break;
            case R.id.button6:
                presenter.reportAppStart(context);
                break;


            // This helper and the other private ones below fill in request data before calling the
            // presenter; the presenter is never given a null bean.
            case R.id.btn_1_3:  //获取组织树
                fetchDepartmentTree();
                break;
            case R.id.btn_1_4:  //查询部门下的用户
                requestDepartmentUsers();
                break;
            case R.id.btn_4_7:  //提醒任务
                sendTaskRemind();
                break;
            case R.id.btn_4_10:  //获取任务新增配置信息
                presenter.loadTaskAddConfig(context);
                break;
            case R.id.btn_4_12:  //追加任务
                appendTask();
                break;

            case R.id.btn_6_1:  //查询我上报的舆情
                // The two trailing arguments are the literals 0 and 10, shared with btn_6_2 on the
                // next case.
                presenter.loadMyOpinions(context,0,10);
                break;
            case R.id.btn_6_2:  //我收到的舆情
                presenter.loadOpinions(context,0,10);
                break;
            case R.id.btn_6_3:  //上报舆情
                submitOpinion();
                break;

            case R.id.btn_8_1:
                fetchScoreList();
                break;
            case R.id.btn_8_2:  //查询通知详情
                queryTaskDetail(2L);
                break;
            // btn_8_3 has no statements of its own, so it falls through into btn_10_1, and both
            // load the user whose id comes from WEApplication.instance.getCurrentUserId().
            case R.id.btn_8_3:
            case R.id.btn_10_1:  //获取我的信息
                presenter.loadUser(context, WEApplication.instance.getCurrentUserId());
                break;
            case R.id.btn_10_2:  //修改密码
                // Two login calls go out one after the other with the two strings swapped; the
                // second is issued at once and does not wait for the first to finish.
                presenter.login(context,"OLD_PASSWORD","NEW_PASSWORD");
                presenter.login(context,"NEW_PASSWORD","OLD_PASSWORD");
                break;
            case R.id.btn_10_3:  //修改信息
                // Sends fixed sample values for the three profile arguments.
                presenter.updateProfile(context,"test/tester/008.jpg","13800000000","tester@mail.example");
                break;
            case R.id.btn_10_8:  //我的积分
                presenter.loadScores(context,0,10);
                break;
            case R.id.btn_10_9:  //我的消息
                // Passes 15 here, where the score and opinion lists pass 10.
                presenter.loadMessages(context,0,15);
                break;
            default:
                break;

        }
    }

    /**
     * Despite the method name, the id is passed to loadNotice; btn_8_2 calls this with 2.
     */
    private void  queryTaskDetail(long taskId) {
        presenter.loadNotice(context, taskId);
    }

    /**
     * Calls loadNotices with 0 and 15, which is a different presenter call from the loadScores
     * used by btn_10_8.
     */
    private void fetchScoreList() {
        presenter.loadNotices(context, 0, 15);
    }


    private void fetchDepartmentTree() {
        // Requests the tree with the fixed argument 1.
        presenter.loadDepartment(context, 1);
    }

    private void requestDepartmentUsers() {
        // The department id, type, role and page index are all fixed literals: 32, 0, 1 and 0.
        GetUsersInDepartReqBean bean = new GetUsersInDepartReqBean();
        bean.setDepartment_id(32L);
        bean.setDepartment_type(0);
        bean.setRole(1);
        bean.setPage_index(0);
        presenter.loadUsersInDepart(context, bean);
    }

    private void submitOpinion() {
        OpinionsAddReqBean bean = new OpinionsAddReqBean();
        bean.setTitle("这个是张三上报的舆情哦哦,其他人负责收看哦哦");
        bean.setContent("这个是舆情的内容");
        // The files list and the urls list built below are separate three-entry lists, set on two
        // different bean fields.
        List<String> list = new ArrayList<>();
        list.add("test/tester/001.jpg");
        list.add("test/tester/002.jpg");
        list.add("test/tester/003.jpg");
        bean.setFiles(list);
        List<String> urls = new ArrayList<>();
        urls.add("test/demo/001.jpg");
        urls.add("test/demo/002.jpg");
        urls.add("test/demo/003.jpg");
        bean.setUrls(urls);
        presenter.addOpinion(context, bean);
    }

    private void fetchTaskDetail(long taskId) {
        presenter.loadTaskDetail(context, taskId);
    }

    private void createTask() {
        TaskAddReqBean bean = new TaskAddReqBean();
        // The same path string is added three times, so the list holds three equal entries and
        // nothing removes the duplicates.
        List<String> list = new ArrayList<>();
        list.add("wpy_android/17_08/08-30_14-16-09_625.jpg");
        list.add("wpy_android/17_08/08-30_14-16-09_625.jpg");
        list.add("wpy_android/17_08/08-30_14-16-09_625.jpg");
        bean.setFile_paths(list);
        // Both amounts are fixed: 100 and 500, compared with 50 and 250 in appendTask.
        bean.setDepartment_amount(100);
        bean.setTotal_member_amount(500);
        // ArrayList keeps insertion order, so the ids go out as 32, 33, 34, 30 rather than sorted.
        List<Long> ids = new ArrayList<>();


        ids.add(32L);
        ids.add(33L);
        ids.add(34L);
        ids.add(30L);
        bean.setUser_ids(ids);

        bean.setTitle("张三新建的,指派给李四的任务;赶紧开搞啦啦");
        bean.setDescription("测试任务简介");
        bean.setType(0);
        // Evaluated in int arithmetic: 86400 * 6 = 518400, far below the int limit, so it cannot
        // overflow.
        bean.setTime_option_value(86400 * 6);
        bean.setScore(2);
        // Start and end times are passed as formatted strings, not as time objects, so no parsing
        // or zone conversion happens here.
        bean.setStart_time("2017-08-25 00:00:00");
        bean.setEnd_time("2017-09-30 23:59:59");


        presenter.addTask(context, bean);
    }

    private void appendTask() {
        TaskAddReqBean bean = new TaskAddReqBean();
        // Targets task 63, the same id that sendTaskRemind uses.
        bean.setTask_id(63);
        List<String> list = new ArrayList<>();
        list.add("test/tester/001.jpg");
        list.add("test/tester/002.jpg");
        list.add("test/tester/003.jpg");
        bean.setFile_paths(list);
        bean.setDepartment_amount(50);
        bean.setTotal_member_amount(250);
        List<Long> ids = new ArrayList<>();
        ids.add(1L);
        ids.add(2L);
        ids.add(3L);
        bean.setUser_ids(ids);
        bean.setDescription("这个是张三追加的任务,任务描述为追加的");
        bean.setEnd_time("2017-08-28 23:00:00");
        // Sent through updateTask rather than addTask; title, type, score and start time are never
        // set on this bean, so they keep whatever defaults TaskAddReqBean has.
        presenter.updateTask(context, bean);
    }

    private void sendTaskRemind() {
        TaskRemindReqBean bean = new TaskRemindReqBean();
        bean.setTask_id(63);
        // Fixed task 63 with message flag 1.
        bean.setMessage_flag(1);
        presenter.remindTask(context, bean);
    }


    @Override
    public void onHomePageLoaded(BaseResult<HomePageBean> homePageBean) {
        // Every callback follows this pattern: a null result is silently ignored, and a non-null
        // one only has its error code logged, never its payload.
        if (homePageBean != null) {
            LogUtils.log("任务详情接口返回的errorCode==" + homePageBean.getError_code());

        }
    }

    @Override
    public void onTaskDetailLoaded(TaskDetail_exBaseResult taskDetailBean) {
        if (taskDetailBean != null) {
            // Only the error code is read; the task detail body is not inspected.
            LogUtils.log("errorCode==" + taskDetailBean.getError_code());

        }

    }

    //新建任务
    @Override
    public void onSettingsUpdated(BaseResult bean) {
        if (bean != null) {
            // The result body is untyped BaseResult, so only the error code is available to log.
            LogUtils.log("新建任务 errorCode==" + bean.getError_code());

        }

    }

    //追加任务
    @Override
    public void onNoticeRemoved(BaseResult bean) {
        if (bean != null) {
            // Logs the error code and nothing else; no state in the fragment changes.
            LogUtils.log("追加任务 errorCode==" + bean.getError_code());

        }

    }

    @Override
    public void onTaskAddConfigLoaded(BaseResult<TaskAddConfigBean> bean) {
        if (bean != null) {
            // The returned config bean is not stored, so a later createTask does not use it.
            LogUtils.log("新建任务配置信息: errorCode==" + bean.getError_code());

        }
    }


    @Override
    public void onNoticeSubmitted(BaseResult bean) {
        if (bean != null) {
            // Logs the code only; the fragment keeps no record of the result.
            LogUtils.log("任务提醒: errorCode==" + bean.getError_code());

        }
    }


    @Override
    public void onVersionChecked(VersionCheck_RxBaseResult versionCheck_rxBaseResult) {
        if (versionCheck_rxBaseResult != null) {
            // The error code is logged before the success check, so it appears even for a failed
            // check.
            LogUtils.log("检测更新,errorCode==" + versionCheck_rxBaseResult.getError_code());
            if (versionCheck_rxBaseResult != null) {
                // The update message is logged only when isSuccess() is true and the latest URL is
                // non-empty; TextUtils.isEmpty treats both null and "" as empty, so either one
                // suppresses the message.
                if (versionCheck_rxBaseResult.isSuccess()) {
                    if (!TextUtils.isEmpty(versionCheck_rxBaseResult.getLastest_app_url())) {
                        LogUtils.log("your have a new Version, plz update");
                    }
                }
            }
        }
    }

    @Override
    public void onScoreSubmitted(BaseResult baseResult) {
        if (baseResult!=null){
            // Logs the code only; nothing else is read from the result.
            LogUtils.log("登出接口,errorCode==" + baseResult.getError_code());
        }
    }

    @Override
    public void onAttendanceSubmitted(BaseResult baseResult) {
        if (baseResult!=null){
            // Same logging-only handling as the callbacks above.
            LogUtils.log("上传个推 id errorCode==" + baseResult.getError_code());
        }
    }

    @Override
    public void onMessageMarked(BaseResult baseResult) {
        if (baseResult!=null){
            // Logs the code only; no state is kept.
            LogUtils.log("上报舆情 id errorCode==" + baseResult.getError_code());
        }
    }


    @Override
    public void onOpinionsLoaded(BaseResult<List<OpinionsBean>> listBaseResult) {
        if (listBaseResult!=null){
            // The list payload is not read; only the error code is logged.
            LogUtils.log("我上报的舆情列表 id errorCode==" + listBaseResult.getError_code());
        }
    }

    @Override
    public void onOpinionRepliesLoaded(BaseResult<List<OpinionsBean>> listBaseResult) {
        if (listBaseResult!=null){
            // As above, the list is ignored and only the code is logged.
            LogUtils.log("我收到的舆情列表 id errorCode==" + listBaseResult.getError_code());
        }
    }

    @Override
    public void onUserListLoaded(BaseResult<List<User>> listBaseResult) {
        if (listBaseResult!=null){
            // The returned users are not shown or stored.
            LogUtils.log("查询部门下的用户 id errorCode==" + listBaseResult.getError_code());
        }
    }

    @Override
    public void onDepartmentLoaded(BaseResult<Department> userBaseResult) {
        if (userBaseResult!=null){
            // Logs the code only; the department payload is not used.
            LogUtils.log("用户部门属性结构图 id errorCode==" + userBaseResult.getError_code());
        }

    }

    @Override
    public void onUserLoaded(BaseResult<User> userBaseResult) {
        if (userBaseResult!=null){
            // The returned user is not cached.
            LogUtils.log("用户基本信息 errorCode==" + userBaseResult.getError_code());
        }
    }

    @Override
    public void onAccountChanged(BaseResult baseResult) {
        if (baseResult!=null){
            // Called once per response, so the two login calls from btn_10_2 may each produce a
            // line here.
            LogUtils.log("修改密码 errorCode==" + baseResult.getError_code());
        }
    }

    @Override
    public void onCredentialChanged(BaseResult baseResult) {
        if (baseResult!=null){
            // Logs the code only; the updated profile is not read back.
            LogUtils.log("用户修改资料 errorCode==" + baseResult.getError_code());
        }
    }

    @Override
    public void onScoresLoaded(BaseResult<List<ScoreEntity>> listBaseResult) {
        if (listBaseResult!=null){
            // The score list is ignored apart from the error code.
            LogUtils.log("用户积分列表 errorCode==" + listBaseResult.getError_code());
        }
    }

    @Override
    public void onMessagesLoaded(BaseResult<List<MessageEntity>> listBaseResult) {
        if (listBaseResult!=null){
            // The message list is ignored apart from the error code.
            LogUtils.log("用户消息列表 errorCode==" + listBaseResult.getError_code());
        }
    }

    @Override
    public void onNoticesLoaded(BaseResult<List<NoticeBean>> listBaseResult) {
        if (listBaseResult!=null){
            // The notice list is ignored apart from the error code.
            LogUtils.log("我的通知列表 errorCode==" + listBaseResult.getError_code());
        }
    }

    @Override
    public void onNoticeDetailLoaded(BaseResult<NoticeBean> noticeBeanBaseResult) {
        if (noticeBeanBaseResult!=null){
            // The notice detail is ignored apart from the error code.
            LogUtils.log("通知详情 errorCode==" + noticeBeanBaseResult.getError_code());
        }
    }
}

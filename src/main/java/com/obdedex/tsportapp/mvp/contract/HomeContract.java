/*
 * Declares the home screen's contract: View2 callbacks that receive results and Model calls that
 * produce them as RxJava Observables. The calls fall into single-record fetches by id, paged list
 * fetches by page and page size, and write actions that return a bare BaseResult. Most callbacks
 * take exactly the type their Model call emits, so a result can reach the view without conversion.
 * Task detail and version checks use dedicated result types instead of a generic BaseResult.
 */
package com.obdedex.tsportapp.mvp.contract;

import com.obdedex.tsportapp.mvp.model.entity.extends_result.HomePageBean_exBaseResult;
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
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface HomeContract {
    interface View2 extends IView {

        /**
         * Receives TaskDetail_exBaseResult, the type fetchTaskDetail emits, rather than a
         * BaseResult wrapping a bean.
         */
        void onTaskDetailLoaded(TaskDetail_exBaseResult result);

        void onVersionChecked(VersionCheck_RxBaseResult result);

        void onHomePageLoaded(BaseResult<HomePageBean> result);

        void onSettingsUpdated(BaseResult result);

        void onNoticeRemoved(BaseResult result);

        void onTaskAddConfigLoaded(BaseResult<TaskAddConfigBean> result);

        void onNoticeSubmitted(BaseResult result);

        void onScoreSubmitted(BaseResult result);

        void onAttendanceSubmitted(BaseResult result);

        void onMessageMarked(BaseResult result);

        /**
         * Opinions and their replies arrive as separate OpinionsBean lists from two separate paged
         * calls.
         */
        void onOpinionsLoaded(BaseResult<List<OpinionsBean>> result);

        void onOpinionRepliesLoaded(BaseResult<List<OpinionsBean>> result);

        void onNoticesLoaded(BaseResult<List<NoticeBean>> result);

        void onNoticeDetailLoaded(BaseResult<NoticeBean> result);

        void onUserListLoaded(BaseResult<List<User>> result);

        void onDepartmentLoaded(BaseResult<Department> result);

        void onUserLoaded(BaseResult<User> result);

        void onAccountChanged(BaseResult result);

        void onCredentialChanged(BaseResult result);

        void onScoresLoaded(BaseResult<List<ScoreEntity>> result);

        void onMessagesLoaded(BaseResult<List<MessageEntity>> result);

    }

    /**
     * Each method returns an Observable rather than a value, so the caller picks threading and
     * lifecycle binding before subscribing.
     */
    interface Model extends IModel {

        Observable<TaskDetail_exBaseResult> fetchTaskDetail(long taskId);

        Observable<VersionCheck_RxBaseResult> checkVersion(BaseReqParam param);

        Observable<HomePageBean_exBaseResult> fetchHomePage(BaseReqParam param);

        Observable<BaseResult> updateSettings(BaseReqParam param);

        Observable<BaseResult> removeNotice(long noticeId);

        /**
         * Config is looked up by a long user id; the result type matches onTaskAddConfigLoaded
         * exactly.
         */
        Observable<BaseResult<TaskAddConfigBean>> fetchTaskAddConfig(long userId);

        Observable<BaseResult> submitNotice(BaseReqParam param);

        Observable<BaseResult> submitScore(BaseReqParam param);

        Observable<BaseResult> submitAttendance(BaseReqParam param);

        Observable<BaseResult> markMessageRead(BaseReqParam param);

        /**
         * fetchOpinions, fetchOpinionReplies, fetchNotices, fetchScores and fetchMessages all page
         * with page and pageSize ints instead of a BaseReqParam.
         */
        Observable<BaseResult<List<OpinionsBean>>> fetchOpinions(int page, int pageSize);

        Observable<BaseResult<List<OpinionsBean>>> fetchOpinionReplies(int page, int pageSize);

        Observable<BaseResult<List<NoticeBean>>> fetchNotices(int page, int pageSize);

        Observable<BaseResult<NoticeBean>> fetchNoticeDetail(long noticeId);

        Observable<BaseResult<List<User>>> fetchUserList(BaseReqParam param);

        Observable<BaseResult<Department>> fetchDepartment(int userId);

        Observable<BaseResult<User>> fetchUser(long userId);

        /**
         * Old and new password go as plain strings, and the reply is a bare BaseResult, the type
         * onCredentialChanged takes.
         */
        Observable<BaseResult> changeCredential(String oldPassword, String newPassword);

        Observable<BaseResult<List<ScoreEntity>>> fetchScores(int page, int pageSize);

        Observable<BaseResult<List<MessageEntity>>> fetchMessages(int page, int pageSize);

        /**
         * Report details go as three strings: a report type, a target id and the report content.
         */
        Observable<BaseResult> submitReport(String reportType, String targetId, String content);

    }

}

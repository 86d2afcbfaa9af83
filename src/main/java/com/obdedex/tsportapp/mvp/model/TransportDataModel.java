/*
 * Implements HomeContract.Model as a set of one-line forwards to the CommonApi Retrofit service.
 * Each method looks up that service from the RepositoryManager and returns the endpoint's
 * Observable without mapping, caching or error handling. Inputs come in three shapes: a
 * BaseReqParam serialized on the spot by createRequesBody, a single id, or a currentIndex and
 * perPage pair. The CommonApi method each call reaches, not the model method's name, determines
 * its server-side effect.
 */
package com.obdedex.tsportapp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.mvp.contract.HomeContract;
import com.obdedex.tsportapp.mvp.model.api.CommonApi;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.HomePageBean_exBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.TaskDetail_exBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.VersionCheck_RxBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Department;
import com.obdedex.tsportapp.mvp.model.entity.realbean.MessageEntity;
import com.obdedex.tsportapp.mvp.model.entity.realbean.NoticeBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.OpinionsBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.ScoreEntity;
import com.obdedex.tsportapp.mvp.model.entity.realbean.TaskAddConfigBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.User;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.BaseReqParam;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import io.reactivex.Observable;

import java.util.List;

public class TransportDataModel extends BaseModel implements HomeContract.Model {

    /**
     * The constructor sets gson and application, and onDestroy clears both.
     */
    private Gson gson;
    private Application application;

    public TransportDataModel(RepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<HomePageBean_exBaseResult> fetchHomePage(BaseReqParam bean) {
        // The home page request carries whatever fields bean holds, serialized at call time.
        return repositoryManager.obtainRetrofitService(CommonApi.class).getHomePage(bean.createRequesBody());
    }

    @Override
    public Observable<TaskDetail_exBaseResult> fetchTaskDetail(long id) {
        // Returns TaskDetail_exBaseResult from CommonApi.getTaskInfo, a different type from
        // MissionModel's TaskApi.getTaskInfo result.
        return repositoryManager.obtainRetrofitService(CommonApi.class).getTaskInfo(id);
    }

    @Override
    public Observable<BaseResult> updateSettings(BaseReqParam bean) {
        // Sends bean's body to CommonApi.createTask.
        return repositoryManager.obtainRetrofitService(CommonApi.class).createTask(bean.createRequesBody());
    }

    @Override
    public Observable<BaseResult> submitNotice(BaseReqParam bean) {
        // Sends bean's body to CommonApi.updateTask.
        return repositoryManager.obtainRetrofitService(CommonApi.class).updateTask(bean.createRequesBody());
    }

    @Override
    public Observable<BaseResult<TaskAddConfigBean>> fetchTaskAddConfig(long orgID) {
        // orgID is the only input; the result wraps a TaskAddConfigBean from
        // CommonApi.prepareCreateTask.
        return repositoryManager.obtainRetrofitService(CommonApi.class).prepareCreateTask(orgID);
    }

    @Override
    public Observable<VersionCheck_RxBaseResult> checkVersion(BaseReqParam bean) {
        // Posts bean's body to CommonApi.checkAppUpdate and returns VersionCheck_RxBaseResult, not
        // a plain BaseResult.
        return repositoryManager.obtainRetrofitService(CommonApi.class).checkAppUpdate(bean.createRequesBody());
    }

    @Override
    public Observable<BaseResult> removeNotice(long noticeID) {
        // noticeID is passed as the only argument to CommonApi.logout.
        return repositoryManager.obtainRetrofitService(CommonApi.class).logout(noticeID);
    }

    @Override
    public Observable<BaseResult> markMessageRead(BaseReqParam bean) {
        // Posts bean's body to CommonApi.notifyGtId.
        return repositoryManager.obtainRetrofitService(CommonApi.class).notifyGtId(bean.createRequesBody());
    }

    @Override
    public Observable<BaseResult> submitAttendance(BaseReqParam bean) {
        // Posts bean's body to CommonApi.submitOpinion.
        return repositoryManager.obtainRetrofitService(CommonApi.class).submitOpinion(bean.createRequesBody());
    }

    @Override
    public Observable<BaseResult<List<OpinionsBean>>> fetchOpinions(int currentIndex, int perPage) {
        // Pages CommonApi.getInOpinions; fetchOpinionReplies pages getOutOpinions with the same
        // two arguments and the same OpinionsBean list type.
        return repositoryManager.obtainRetrofitService(CommonApi.class).getInOpinions(currentIndex, perPage);
    }

    @Override
    public Observable<BaseResult<List<OpinionsBean>>> fetchOpinionReplies(int currentIndex, int perPage) {
        // The paging pair is passed unchanged, so its base must match the one used in
        // fetchOpinions.
        return repositoryManager.obtainRetrofitService(CommonApi.class).getOutOpinions(currentIndex, perPage);
    }

    @Override
    public Observable<BaseResult<List<User>>> fetchUserList(BaseReqParam bean) {
        // Department and filter data travel in bean's body to CommonApi.getDepartmentUsers, with
        // no separate paging arguments.
        return repositoryManager.obtainRetrofitService(CommonApi.class).getDepartmentUsers(bean.createRequesBody());
    }

    @Override
    public Observable<BaseResult<Department>> fetchDepartment(int departmentID) {
        // departmentID is an int here, while the other ids in this class are long.
        return repositoryManager.obtainRetrofitService(CommonApi.class).getDepartmentTree(departmentID);
    }

    @Override
    public Observable<BaseResult<List<NoticeBean>>> fetchNotices(int currentIndex, int perPage) {
        // Same currentIndex and perPage pass-through as the other paged reads here.
        return repositoryManager.obtainRetrofitService(CommonApi.class).getNoticeList(currentIndex, perPage);
    }

    @Override
    public Observable<BaseResult<NoticeBean>> fetchNoticeDetail(long id) {
        // Returns a single NoticeBean by id from CommonApi.getNoticeInfo.
        return repositoryManager.obtainRetrofitService(CommonApi.class).getNoticeInfo(id);
    }

    @Override
    public Observable<BaseResult<User>> fetchUser(long accountID) {
        // Uses CommonApi.getUserInfo and returns the raw envelope; UserModel2.fetchUser reads from
        // UserMessageApi and caches the result.
        return repositoryManager.obtainRetrofitService(CommonApi.class).getUserInfo(accountID);
    }

    @Override
    public Observable<BaseResult> changeCredential(String prevPsw, String newPsw) {
        // The old and new passwords are positional String arguments to CommonApi.changePwd, in
        // that order, so swapping them would send each value in the wrong slot.
        return repositoryManager.obtainRetrofitService(CommonApi.class).changePwd(prevPsw, newPsw);
    }

    @Override
    public Observable<BaseResult> submitReport(String info, String data, String imgStr) {
        // info, data and imgStr fill CommonApi.updateUser's parameters by position, the same
        // method UserModel2.changeUserInfo calls with headPhoto, phone and email.
        return repositoryManager.obtainRetrofitService(CommonApi.class).updateUser(info, data, imgStr);
    }

    @Override
    public Observable<BaseResult<List<ScoreEntity>>> fetchScores(int currentIndex, int perPage) {
        // Paged score list from CommonApi.getScoreList, with arguments passed as given.
        return repositoryManager.obtainRetrofitService(CommonApi.class).getScoreList(currentIndex, perPage);
    }


    @Override
    public Observable<BaseResult<List<MessageEntity>>> fetchMessages(int currentIndex, int perPage) {
        // Paged message list from CommonApi.getMessageList, with arguments passed as given.
        return repositoryManager.obtainRetrofitService(CommonApi.class).getMessageList(currentIndex, perPage);
    }

    @Override
    public Observable<BaseResult> submitScore(BaseReqParam bean) {
        // Posts bean's body to CommonApi.remind, which is separate from the TaskApi.remind used by
        // CountyMissionModel.
        return repositoryManager.obtainRetrofitService(CommonApi.class).remind(bean.createRequesBody());
    }



}

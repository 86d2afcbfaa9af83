/*
 * Lets the user append to an existing dispatched task by editing its description, adding
 * assignees, raising its workload, extending its end time and attaching up to nine images or
 * videos. setTask has to run before the view is set up, because initAnimations fills the form from
 * the task and asks the presenter for the current assignees; onPrepareLoaded then stores those ids
 * on the task and as locked users. On send, validateInput compares the form with the loaded
 * values, the picked media are uploaded through OssUploader on an io thread, and once every remote
 * path is back sendTask builds a TaskAddReqBean for the presenter. The presenter's answer arrives
 * in onPrepareSubmitted. The attachment grid and the send path share mediaList, whose last entry
 * is an add tile with mime type -1 while fewer than nine items are picked.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.obdedex.tsportapp.app.WEApplication;
import com.obdedex.tsportapp.component.DaggerAppendTaskComponent;
import com.obdedex.tsportapp.di.module.FragmentModule;
import com.obdedex.tsportapp.mvp.config.UserRole;
import com.obdedex.tsportapp.mvp.contract.PrepareContract;
import com.obdedex.tsportapp.mvp.model.entity.DepartmentUserTreeBean;
import com.obdedex.tsportapp.mvp.model.entity.PrepareEntity;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Img2OssRetBean;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.TaskAddReqBean;
import com.obdedex.tsportapp.mvp.presenter.TaskAddPresenter;
import com.obdedex.tsportapp.mvp.presenter.helper.OssUploader;
import com.obdedex.tsportapp.mvp.ui.task.activity.AttachmentLookActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.SelectTaskObjActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.VideoPlayActivity;
import com.obdedex.tsportapp.mvp.ui.util.NetworkHelper;
import com.obdedex.tsportapp.mvp.ui.widget.DividerItemDecoration2;
import com.obdedex.tsportapp.mvp.ui.widget.dialog.ConfirmDialog;
import com.obdedex.tsportapp.mvp.ui.widget.dialog.LoadingDialog;
import com.obdedex.tsportapp.mvp.ui.widget.date.DatePickerDialog;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.fragment.BaseRecyclerFragment;
import com.dravator.xinhuasdk.utils.ToastUtils;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoaderManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.dravator.wpy.R;

public class AppendTaskFragment extends BaseRecyclerFragment<TaskAddPresenter>
    implements PrepareContract.View2 {

  @BindView(R.id.etTaskInfo) EditText etTaskInfo;
  @BindView(R.id.ivTaskObjRight) ImageView ivTaskObjRight;
  @BindView(R.id.tvTaskObj) TextView tvTaskObj;
  @BindView(R.id.rlTaskObjLayout) RelativeLayout rlTaskObjLayout;
  @BindView(R.id.tvTaskTotalTip) TextView tvTaskTotalTip;

  @BindView(R.id.etTaskTotal) EditText etTaskTotal;
  @BindView(R.id.rlTaskTotalLayout) RelativeLayout rlTaskTotalLayout;

  @BindView(R.id.tvEndTime) TextView tvEndTime;
  @BindView(R.id.ivEndTimeRight) ImageView ivEndTimeRight;
  @BindView(R.id.rlEndTimeLayout) RelativeLayout rlEndTimeLayout;
  /**
   * Holds the end time cut at its last colon, so seconds are dropped and the text fits the
   * "yyyy-MM-dd HH:mm" pattern used in validateInput; sendTask adds ":59" back. originalEndTime
   * keeps the loaded value so an unchanged form can be detected.
   */
  private String endTime="";
  private String originalEndTime="";
  private DatePickerDialog endTimePicker;

  @BindView(R.id.rlImgs) RelativeLayout rlImgs;
  @BindView(R.id.tvSendTask) TextView tvSendTask;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.scrollView) ScrollView scrollView;

  /**
   * Backing list of the attachment grid after a pick or a removal; it stays null until the picker
   * first returns.
   */
  private List<LocalMedia> mediaList;

  private int screenWidth = 720;
  /**
   * Number of assignees the task already has (user ids plus child user ids), set in
   * onPrepareLoaded; a non-zero count lets validation pass without new picks.
   */
  private int taskObjCount = 0;

  private BaseQuickAdapter<LocalMedia, BaseViewHolder> adapter2 = null;
  private Dispatched_tasks task = null;
  private Dispatched_tasks originalTask = null;
  /**
   * Ids picked in SelectTaskObjActivity, replaced on every non-empty pick; sendTask merges them
   * with the task's existing ids.
   */
  private List<Long> userIds = new ArrayList<>();
  /**
   * Remote paths collected during one send; cleared at its start, and its size against the number
   * of local files decides when the request goes out.
   */
  private List<String> ossPaths = new ArrayList<>();

  OssUploader uploader = OssUploader.getInstance();
  private ArrayList<DepartmentUserTreeBean> selectedUsers = new ArrayList<>();//已选中的用户
  private ArrayList<DepartmentUserTreeBean> lockedUsers = new ArrayList<>();//禁止操作的用户

  public static AppendTaskFragment newInstance() {
    AppendTaskFragment fragment = new AppendTaskFragment();
    return fragment;
  }

  @Override
  public void setupComponent(ActivityComponent activityComponent) {
    // Builds the Dagger component with a FragmentModule for this fragment and injects the
    // presenter that loadPrepareEntity and addTask are called on.
    DaggerAppendTaskComponent
        .builder()
        .activityComponent(activityComponent)
        .fragmentModule(new FragmentModule(this))
        .build()
        .inject(this);
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.fragment_append_task;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
  }

  @Override
  public void initAnimations(Bundle savedInstanceState) {
    super.initAnimations(savedInstanceState);
    screenWidth = ScreenUtils.getScreenWidth(getActivity());//获取屏幕宽
    if(task!=null){
      if(!TextUtils.isEmpty(task.getEnd_time())){
        // The stored end time is expected to contain a colon before its seconds, for example
        // "HH:mm:ss" here becomes "HH:mm".
        endTime=task.getEnd_time().substring(0,task.getEnd_time().lastIndexOf(":"));
        originalEndTime=task.getEnd_time().substring(0,task.getEnd_time().lastIndexOf(":"));
      }else{
        endTime="";
        originalEndTime="";
      }
      tvEndTime.setText((endTime));
      // Role code 9 shows the department amount, other roles the total member amount;
      // validateInput and sendTask choose the field by the same test, so the three places must
      // stay in step, while updateTotalTip and the unchanged check compare the role with TOP_MGR.
      if( WEApplication.instance.getUserRole().getCode() == 9 ){//公司领导
        etTaskTotal.setText(""+task.getDepartment_amount());
      }else{
        etTaskTotal.setText(""+task.getTotal_member_amount());
      }
      // Loads the current assignees. onPrepareLoaded fills taskObjCount, lockedUsers and the
      // task's user id lists from this result.
      presenter.loadPrepareEntity(task.getId());
      etTaskInfo.setText(task.getDescription());
    }
    updateTotalTip();
  }

  public void setTask(Dispatched_tasks task) {
    this.task = task;
    // Both fields hold the same object, so changes made through task (such as the user ids set in
    // onPrepareLoaded) also show through originalTask.
    this.originalTask=task;
  }

  @Override
  public void onPrepareSubmitted(BaseResult result) {
    hideLoadingDialog();
    if (result!=null){
      if(result.getError_code() == 0){
        getActivity().finish();
      }else{
        ToastUtils.showToast(result.getError_msg());
      }
    }else{
      ToastUtils.showToast("追加任务失败");
    }
  }

  /**
   * The base view's loading hooks stay empty; this fragment drives its own LoadingDialog through
   * showLoadingDialog and hideLoadingDialog.
   */
  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void killMyself() {

  }

  @OnClick({R.id.rlTaskObjLayout,R.id.rlEndTimeLayout,R.id.tvSendTask})
  void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rlTaskObjLayout:
        startSelectTaskObj();
        break;
      case R.id.rlEndTimeLayout:
        // A new picker is built on each tap, and the chosen string replaces endTime without
        // checks; validateInput parses it later.
        endTimePicker = new DatePickerDialog(getActivity(),new DatePickerDialog.OnDateSelectedListener() {
          @Override
          public void onDateSelected(String date, boolean isChanged) {
            endTime = date;
            tvEndTime.setText((date));
          }
        });
        endTimePicker.getWindow().setGravity(Gravity.BOTTOM);
        endTimePicker.setTitleText("截止时间");//标题
        endTimePicker.showDialog();
        break;
      case R.id.tvSendTask:
        // Send runs validation, then the network check, then uploads only real media: with two
        // photos plus the add tile the copy drops the last entry and two files are uploaded.
        if (validateInput()){
          if(NetworkHelper.getInstance().isNetworkAvailable()){
            showLoadingDialog();
            List<LocalMedia> pathsTpm = new ArrayList<>();
            if(mediaList!=null&&mediaList.size()>0){
              pathsTpm.addAll(mediaList);
              if(mediaList.get(mediaList.size()-1).getMimeType()==-1)//防止添加按钮也加进去
                pathsTpm.remove(mediaList.size()-1);
            }
            uploadImagesThenSend(pathsTpm);
          }else{
            // Without a network only this dialog is shown; nothing is uploaded and the loading
            // dialog is never opened.
            ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.setContent("", "您的网络不可用,请检查网络设置", "确认", new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                dialog.dismiss();
              }
            });
            dialog.show();
          }
        }
        break;
    }
  }

  /**
   * Runs the checks in order and stops at the first failure with a toast, returning true only when
   * every check passes and something differs from the loaded task. The workload text must parse as
   * an int, because nothing here catches a failed parse. Example: a stored amount of 10 with 8
   * typed shows the "cannot decrease" toast, while 12 passes on to the date check.
   */
  private boolean validateInput(){
    boolean flag=false;

    if(taskObjCount==0&&(userIds==null||userIds.size()==0)){
      ToastUtils.showToast("任务对象不能为空");
    }else if(TextUtils.isEmpty(endTime)){
      ToastUtils.showToast("截止时间不能为空");
    }else if(TextUtils.isEmpty(etTaskTotal.getText().toString().trim())){
      ToastUtils.showToast("任务量不能为空");
    } else {//比较任务量大小
      // A missing stored amount counts as 0, so any entered number passes the decrease check.
      int totalCount = WEApplication.instance.getUserRole().getCode() == 9 ?
                       ((task.getDepartment_amount()==null)?0:task.getDepartment_amount()) :
                       ((task.getTotal_member_amount()==null)?0:task.getTotal_member_amount());
      if(Integer.valueOf(etTaskTotal.getText().toString().trim())<totalCount){
        ToastUtils.showToast("任务量不能减少");
      } else {
        //比较截止时间大小
        try{
          // parse(String) reads only the leading "yyyy-MM-dd HH:mm" part, so the stored time's
          // trailing seconds are ignored; an equal time passes, an earlier one is rejected, and
          // any parse failure gives the same toast.
          SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
          Date date = sdf.parse(endTime);
          SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
          Date date2 = sdf2.parse(task.getEnd_time());
          if(date2.getTime()>date.getTime()){
            ToastUtils.showToast("追加任务时间只允许延长任务结束时间");
            return false;
          }
        }catch (Exception e){
          ToastUtils.showToast("追加任务时间只允许延长任务结束时间");
          return false;
        }
        //比较信息内容是否发生过变化
        if(WEApplication.instance.getUserRole() == UserRole.Role.TOP_MGR){//公司领导
          if(etTaskInfo.getText().toString().trim().equals(originalTask.getDescription()) &&
             (userIds.size()==0) &&
                  etTaskTotal.getText().toString().trim().equals(""+originalTask.getDepartment_amount()) &&
             endTime.equals(originalEndTime) &&
             (mediaList==null||mediaList.size()==0||(mediaList.size()==1&&mediaList.get(0).getMimeType()==-1))
            ){
            ToastUtils.showToast("信息内容未发生改变");
          }else{
            flag=true;
          }
        }else{
          if(etTaskInfo.getText().toString().trim().equals(originalTask.getDescription()) &&
             (userIds.size()==0) &&
                  etTaskTotal.getText().toString().trim().equals(""+originalTask.getTotal_member_amount()) &&
             endTime.equals(originalEndTime) &&
             (mediaList==null||mediaList.size()==0||(mediaList.size()==1&&mediaList.get(0).getMimeType()==-1))
            ){
            ToastUtils.showToast("信息内容未发生改变");
          }else{
            flag=true;
          }
        }
      }
    }
    return flag;
  }

  /**
   * With no media the request is sent at once with the emptied path list; otherwise each local
   * path becomes one upload inside flatMap on the io scheduler, and results come back on the main
   * thread.
   */
  private void uploadImagesThenSend(List<LocalMedia> paths){
    if(ossPaths!=null){
      ossPaths.clear();
    }
    if(paths==null||paths.size()==0){
      sendTask(ossPaths);
      return;
    }
    final String[] paths2= new String[paths.size()];
    for(int i=0; i<paths.size();i++){
      paths2[i]=paths.get(i).getPath();
    }

    Observable
        .fromArray(paths2)
        .flatMap(new Function<String, ObservableSource<Img2OssRetBean>>() {
          @Override
          public ObservableSource<Img2OssRetBean> apply(@NonNull String path) throws Exception {
            final Img2OssRetBean bean=new Img2OssRetBean();
            // The success flag is read as soon as uploadFile returns, and the returned string is
            // taken as the remote path.
            String ossPath = uploader.uploadFile(path, new OssUploader.UploadCallback() {
              @Override
              public void onStart() {

              }

              @Override
              public void onSuccess(String videoPath, String previewPath) {
                bean.setSucc_status(1);
              }

              @Override
              public void onFailure(String error) {
                bean.setSucc_status(0);
              }

              @Override
              public void onProgress(long currentSize, long totalSize) {

              }
            });
            // Throwing here ends the stream in onError, so one failed file stops the whole send
            // and no request reaches the presenter.
            if (bean.getSucc_status() == 0) {
              throw new Exception("upload failed: " + path);
            }
            bean.setOssPath(ossPath);
            return Observable.just(bean);
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Img2OssRetBean>() {
          @Override
          public void onSubscribe(@NonNull Disposable d) {

          }

          @Override
          public void onNext(@NonNull Img2OssRetBean bean) {
            addOssPath(bean);
          }

          @Override
          public void onError(@NonNull Throwable e) {
            // Any upload error closes the dialog and shows a failure toast; paths already gathered
            // stay in ossPaths until the next send clears them.
            hideLoadingDialog();
            ToastUtils.showToast("追加任务失败");
          }

          @Override
          public void onComplete() {
          }

          public void addOssPath(@NonNull Img2OssRetBean bean) {
            ossPaths.add(bean.getOssPath());
            // The send is triggered by the count of returned paths; a failed upload never gets
            // here.
            if(paths2.length == ossPaths.size()){//如果全部传完，再发起数据
              sendTask(ossPaths);
            }
          }
        });

  }

  /**
   * Builds the append request from the form. Assignee ids are set only when new ones were picked,
   * and they are merged with the ids already stored on the task: for example, existing user ids 1
   * and 2 plus a new pick of 3 send 1, 2, 3. For role 9 the child user ids come first. With no new
   * picks the request carries no user list.
   */
  private void sendTask(List<String> paths){
    TaskAddReqBean bean = new TaskAddReqBean();
    bean.setTask_id(task.getId());

    bean.setDescription(etTaskInfo.getText().toString().trim());

    if(userIds!=null&&userIds.size()>0){
      if( WEApplication.instance.getUserRole().getCode() == 9 ){//公司领导
        List<Long> userIds2 = new ArrayList<>();
        if(task!=null&&task.getChild_user_ids()!=null&&task.getChild_user_ids().size()>0){
          userIds2.addAll(task.getChild_user_ids());
        }
        if(task!=null&&task.getUser_ids()!=null&&task.getUser_ids().size()>0){
          userIds2.addAll(task.getUser_ids());
        }
        userIds2.addAll(userIds);
        bean.setUser_ids(userIds2);
      }else{
        if(task.getUser_ids()!=null&&task.getUser_ids().size()>0){
          List<Long> userIds2 = new ArrayList<>();
          userIds2.addAll(task.getUser_ids());
          userIds2.addAll(userIds);
          bean.setUser_ids(userIds2);
        }else{
          bean.setUser_ids(userIds);
        }
      }
    }

    // Puts the seconds back onto the minute-level time, so "HH:mm" goes out as "HH:mm:59".
    bean.setEnd_time(endTime+":59");

    // File paths are attached only when at least one upload finished.
    if(paths!=null&&paths.size()>0){
      bean.setFile_paths(paths);
    }

    // The workload goes into the department amount or the member amount field by the same role
    // test as in initAnimations; the text already passed validateInput's parse.
    if( WEApplication.instance.getUserRole().getCode() == 9 ){//公司领导
      bean.setDepartment_amount(Integer.parseInt(etTaskTotal.getText().toString().trim()));
    }else{
      bean.setTotal_member_amount(Integer.parseInt(etTaskTotal.getText().toString().trim()));
    }

    presenter.addTask(bean);
  }


  @Override
  protected BaseQuickAdapter createAdapter() {
    // The grid starts with only the add tile, which is marked by mime type -1 and shows the add
    // icon.
    List<LocalMedia> pathsTpm = new ArrayList<>();
    LocalMedia media=new LocalMedia();
    media.setMimeType(-1);//添加按钮
    pathsTpm.add(media);//添加按钮

    adapter2 = new BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.recycle_item_add_task_attachments,pathsTpm) {
      @Override
      protected void convert(BaseViewHolder helper, LocalMedia item) {
        bindItem(helper,item);
      }

      protected void bindItem(final BaseViewHolder holder, final LocalMedia media) {
        // The add tile hides the clear button and the video badge; a real item shows the badge
        // when its picture type starts with "video" and loads its path as the thumbnail.
        if(media.getMimeType()==-1){
          holder.getView(R.id.ivClearPic).setVisibility(View.GONE);
          holder.getView(R.id.iv_video_flag).setVisibility(View.GONE);
          ((ImageView) holder.getView(R.id.imageView)).setImageResource(R.mipmap.ic_task_add_pic);
        }else{
          if(media.getPictureType().startsWith("video")){
            holder.getView(R.id.iv_video_flag).setVisibility(View.VISIBLE);
          }else{
            holder.getView(R.id.iv_video_flag).setVisibility(View.GONE);
          }
          holder.getView(R.id.ivClearPic).setVisibility(View.VISIBLE);
          ImageLoaderManager.createBuilder(mContext).load(media.getPath()).into(holder.getView(R.id.imageView));
        }
        holder.getView(R.id.ivClearPic).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The layout position is used as the index into mediaList. After a removal the add
            // tile is put back if the last entry is a real item: a full grid of nine loses one and
            // becomes eight items plus the tile.
            if(mediaList!=null&&mediaList.size()>0&&holder.getLayoutPosition()<mediaList.size()){
              mediaList.remove(holder.getLayoutPosition());//删除当前位置图片
              if(mediaList.get(mediaList.size()-1).getMimeType()!=-1){//最后添加一个添加按钮
                LocalMedia media=new LocalMedia();
                media.setMimeType(-1);//添加按钮
                mediaList.add(media);//添加按钮
              }
              adapter2.setNewData(mediaList);
            }
          }
        });

        holder.getView(R.id.imageView).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {

            // A copy of the adapter's list without the trailing add tile goes to the picker as the
            // current selection, so a cancelled pick leaves the grid as it is.
            if(media!=null&&media.getMimeType()<=-1){
              List<LocalMedia> pathsTpm=new ArrayList<>(adapter2.getData());
              if(pathsTpm.size()>0){
                pathsTpm.remove(pathsTpm.size()-1);
              }
              openPictureSelector(pathsTpm);
            }else{
              // Videos open the player, and images open the preview with only the image entries of
              // mediaList, starting at the tapped item's index in that list.
              if(media.getPictureType().startsWith("video")){
                //播放视频
                startVideoPlay(mContext,media.getPath(),"");
              }else{
                ArrayList<String> urls=new ArrayList<>();
                for(int i=0;i<mediaList.size();i++){
                  if(mediaList.get(i).getPictureType().startsWith("image")&&mediaList.get(i).getMimeType()>-1){
                    urls.add(mediaList.get(i).getPath());
                  }
                }
                startAttachmentLook(mContext,urls,urls.indexOf(media.getPath()),"预览图片");//预览图片
              }
            }
          }
        });
      }

    };
    return adapter2;
  }

  /**
   * The extras keys "videoUrl" and "picUrl" are what VideoPlayActivity is given; the intent is
   * started through the fragment's own context field.
   */
  private void startVideoPlay(Context context, String videoUrl,String picUrl) {
    Intent mIntent = new Intent();
    mIntent.setClass(context, VideoPlayActivity.class);
    mIntent.putExtra("videoUrl",videoUrl);
    mIntent.putExtra("picUrl",picUrl);
    this.context.startActivity(mIntent);
  }

  /**
   * Passes every preview url together with the start index and a title to AttachmentLookActivity.
   */
  private void startAttachmentLook(Context context, ArrayList<String> urls,int position,String title) {
    Intent mIntent = new Intent();
    mIntent.setClass(context, AttachmentLookActivity.class);
    mIntent.putExtra("urls",urls);
    mIntent.putExtra("position",position);
    mIntent.putExtra("title",title);
    this.context.startActivity(mIntent);
  }

  @Override
  protected RecyclerView.LayoutManager createLayoutManager() {
    // Four columns, matching the picker's imageSpanCount of 4.
    GridLayoutManager mGridLayoutManager = new GridLayoutManager(context, 4);
    return mGridLayoutManager;
  }

  @Override
  protected RecyclerView.ItemDecoration createItemDecoration() {
    // getColor returns a color value, here transparent, which goes to the divider decoration along
    // with the 10f spacing.
    int resId = getResources().getColor(R.color.transparent);
    return new DividerItemDecoration2(context, 1, resId, 10f);
  }

  /**
   * Request 188 comes from the media picker and 100 from the assignee picker. A cancelled media
   * pick only rebuilds the grid when it has no list yet, so an existing selection survives.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 188&& resultCode == Activity.RESULT_CANCELED) {
      if(mediaList==null||mediaList.size()==0){
        mediaList = new ArrayList<>();
        LocalMedia media=new LocalMedia();
        media.setMimeType(-1);//表示添加按钮
        mediaList.add(media);//表示添加按钮
        adapter2.setNewData(mediaList);
      }
    }
    // 图片、视频、音频选择结果回调
    else if (requestCode == 188&& resultCode == Activity.RESULT_OK) {
      // The picker was given the current selection, so its result replaces the whole list; under
      // nine items the add tile is appended, and at nine it is left out so no more can be added.
      mediaList = PictureSelector.obtainMultipleResult(data);
      if(mediaList!=null&&mediaList.size()<9){
        LocalMedia media=new LocalMedia();
        media.setMimeType(-1);//表示添加按钮
        mediaList.add(media);
      }
      adapter2.setNewData(mediaList);
    } else if(resultCode== Activity.RESULT_OK&&requestCode == 100){//选择任务对象
      // Only a non-empty user list is applied; it replaces userIds and the label counts new plus
      // existing ids. Example: three existing user ids and two picks show "已选5人"; for role 9 the
      // child user ids are added as well.
      Bundle bundle = data.getBundleExtra("bundle");
      if(bundle!=null){
        ArrayList<DepartmentUserTreeBean> users = bundle.getParcelableArrayList("result_user_list");
        int userCount=(users==null)?0:users.size();
        if(users!=null&&users.size()>0){
          if(userIds!=null){
            userIds.clear();
          }
          for(int i=0;i<userCount;i++){
            userIds.add(users.get(i).getUser_id());
          }
          int totalCount=userIds.size();
          if( WEApplication.instance.getUserRole().getCode() == 9 ){//公司领导
            if(task!=null&&task.getChild_user_ids()!=null&&task.getChild_user_ids().size()>0){
              totalCount=totalCount+task.getChild_user_ids().size();
            }
            if(task!=null&&task.getUser_ids()!=null&&task.getUser_ids().size()>0){
              totalCount=totalCount+task.getUser_ids().size();
            }
          }else{
            if(task!=null&&task.getUser_ids()!=null&&task.getUser_ids().size()>0){
              totalCount=totalCount+task.getUser_ids().size();
            }
          }
          tvTaskObj.setText("已选"+totalCount+"人");

          // The picked beans are kept so the next picker opens with them already selected.
          if(selectedUsers!=null){
            selectedUsers.clear();
            selectedUsers.addAll(users);
          }
        }
      }
    }
  }

  private void startSelectTaskObj() {
    Intent mIntent = new Intent();
    mIntent.setClass(context, SelectTaskObjActivity.class);
    // Each list is passed only when it is non-empty; the result comes back under request code 100.
    if(selectedUsers!=null&&selectedUsers.size()>0){
      mIntent.putParcelableArrayListExtra("selected_user_list",selectedUsers);
    }
    if(lockedUsers!=null&&lockedUsers.size()>0){
      mIntent.putParcelableArrayListExtra("locked_user_list",lockedUsers);
    }
    startActivityForResult(mIntent,100);
  }

  private void openPictureSelector(List<LocalMedia> selectList){
    // Opens the gallery for images and videos with at most nine items, multi-select mode 2,
    // compression, a 60 second limit for videos, and the current selection pre-checked; the result
    // returns under code 188.
    PictureSelector.create(this)
            .openGallery(PictureMimeType.ofAll())
            .maxSelectNum(9)// 最大图片选择数量
            .imageSpanCount(4)// 每行显示个数
            .selectionMode(2)// 多选 or 单选
            .previewImage(true)// 是否可预览图片
            .previewVideo(true)// 是否可预览视频
            .isCamera(true)// 是否显示拍照按钮
            .compress(true)// 是否压缩
            .compressMode(2)// 系统自带 or 鲁班压缩
            .selectionMedia(selectList)// 是否传入已选图片
            .videoMaxSecond(60)
            .recordVideoSecond(60)
            .videoMaxSize(50)
            .isAllSelection(true)
            .forResult(188);//结果回调onActivityResult code
  }

  @Override
  public void onPrepareLoaded(BaseResult<PrepareEntity> result) {
    // On a successful load the ids are written onto the task, so sendTask and the assignee count
    // in onActivityResult see them, and they are added as locked users. A null or failed result
    // leaves taskObjCount at 0.
    if(result!=null&&result.getError_code() == 0&&result.getData()!=null){
      taskObjCount=0;
      if(result.getData().getUser_ids()!=null){
        task.setUser_ids(result.getData().getUser_ids());
        fillLockedUsers(result.getData().getUser_ids());
        taskObjCount=taskObjCount+result.getData().getUser_ids().size();
      }
      if(result.getData().getChild_user_ids()!=null){
        task.setChild_user_ids(result.getData().getChild_user_ids());
        fillLockedUsers(result.getData().getChild_user_ids());
        taskObjCount=taskObjCount+result.getData().getChild_user_ids().size();
      }
      tvTaskObj.setText("已选"+taskObjCount+"人");
    }
  }

  /**
   * Each locked user is a bean that carries only its user id; the list is appended to, not
   * replaced.
   */
  private void fillLockedUsers(List<Long> user_ids){
    if(user_ids==null||user_ids.size()==0)
      return;
    DepartmentUserTreeBean bean;
    for(Long user_id:user_ids){
      bean=new DepartmentUserTreeBean();
      bean.setUser_id(user_id);
      lockedUsers.add(bean);
    }
  }

  /**
   * The dialog is created on first show and dropped on hide, so the next show builds a new one;
   * hiding with no dialog does nothing.
   */
  private LoadingDialog loadingDialog;
  public void showLoadingDialog() {
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(getActivity());
    }
    loadingDialog.show();
  }

  public void hideLoadingDialog() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
  }

  private void updateTotalTip(){
    // The workload label follows the same TOP_MGR test as the unchanged check in validateInput.
    tvTaskTotalTip.setText(WEApplication.instance.getUserRole() == UserRole.Role.TOP_MGR ? "各级任务量:" : "总任务量:");
  }
}

/*
 * Collects the fields of a new task in a form and sends them to the presenter as a TaskAddReqBean.
 * Popups and date pickers write the chosen type, importance, notification flags, score and time
 * option into plain fields. The attachment grid and the user selection screen fill selectedMedia
 * and selectedUserIds through onActivityResult. Pressing send runs validateInput, strips the add
 * tile from the attachments, uploads each one through OssUploader, and only then calls submitTask;
 * the presenter answers through onPrepareTaskSubmitted. initAnimations must measure the screen
 * before building the popups, and must build them before asking the presenter for the SMS quota
 * that onPrepareCreateTaskLoaded writes into the notify popup.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.obdedex.tsportapp.component.DaggerCreateNewTaskComponent;
import com.obdedex.tsportapp.di.module.CreateNewTaskComponentModule;
import com.obdedex.tsportapp.app.WEApplication;
import com.obdedex.tsportapp.mvp.config.UserRole;
import com.obdedex.tsportapp.mvp.contract.PrepareCreateTaskContract;
import com.obdedex.tsportapp.mvp.presenter.TaskCreatePresenter;
import com.obdedex.tsportapp.mvp.presenter.helper.OssUploader;
import com.obdedex.tsportapp.mvp.model.entity.DepartmentUserTreeBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Img2OssRetBean;
import com.obdedex.tsportapp.mvp.model.entity.realbean.PrepareCreateTaskEntity;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.ReqEmptyParamBean;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.TaskAddReqBean;
import com.obdedex.tsportapp.mvp.ui.task.activity.AttachmentLookActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.SelectTaskObjActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.VideoPlayActivity;
import com.obdedex.tsportapp.mvp.ui.util.LinkValidator;
import com.obdedex.tsportapp.mvp.ui.util.NetworkHelper;
import com.obdedex.tsportapp.mvp.ui.widget.DividerItemDecoration2;
import com.obdedex.tsportapp.mvp.ui.widget.date.DatePickerDialog;
import com.obdedex.tsportapp.mvp.ui.widget.dialog.ConfirmDialog;
import com.obdedex.tsportapp.mvp.ui.widget.dialog.LoadingDialog;
import com.widget.popup.PopupWindowBuilder;
import com.dravator.xinhuasdk.base.fragment.BaseRecyclerFragment;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoaderManager;
import com.dravator.xinhuasdk.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import net.dravator.wpy.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as the View2 side of the prepare-create-task contract, and as the touch listener of the
 * description field so that a multi-line description can scroll its own text instead of handing
 * the gesture to its parent.
 */
public class CreateNewTaskFragment extends BaseRecyclerFragment<TaskCreatePresenter> implements View.OnTouchListener, PrepareCreateTaskContract.View2 {

    @BindView(R.id.etTaskTitle)
    EditText etTaskTitle;
    @BindView(R.id.tvTaskType)
    TextView tvTaskType;
    @BindView(R.id.tvImportance)
    TextView tvImportance;
    @BindView(R.id.tvTaskObj)
    TextView tvTaskObj;
    @BindView(R.id.rl_imgs)
    RelativeLayout rlImgs;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvTaskTotalTip)
    TextView tvTaskTotalTip;
    @BindView(R.id.ivClearTitle)
    ImageView ivClearTitle;
    @BindView(R.id.ivClearLink)
    ImageView ivClearLink;
    @BindView(R.id.ivTaskTypeRight)
    ImageView ivTaskTypeRight;
    @BindView(R.id.rlTaskTypeLayout)
    RelativeLayout rlTaskTypeLayout;
    @BindView(R.id.ivImportanceRight)
    ImageView ivImportanceRight;
    @BindView(R.id.rlImportanceLayout)
    RelativeLayout rlImportanceLayout;
    @BindView(R.id.etTaskLink)
    EditText etTaskLink;
    @BindView(R.id.etTaskDes)
    EditText etTaskDes;
    @BindView(R.id.ivTaskObjRight)
    ImageView ivTaskObjRight;
    @BindView(R.id.rlTaskObjLayout)
    RelativeLayout rlTaskObjLayout;
    @BindView(R.id.ivTaskNotifyRight)
    ImageView ivTaskNotifyRight;
    @BindView(R.id.rlTaskNotifyLayout)
    RelativeLayout rlTaskNotifyLayout;
    @BindView(R.id.tvAutoTime)
    TextView tvAutoTime;
    @BindView(R.id.tvOneDayTime)
    TextView tvOneDayTime;
    @BindView(R.id.tvTwoDayTime)
    TextView tvTwoDayTime;
    @BindView(R.id.tvThreeDayTime)
    TextView tvThreeDayTime;
    @BindView(R.id.tvTaskStartTime)
    TextView tvTaskStartTime;
    @BindView(R.id.ivTaskStartTimeRight)
    ImageView ivTaskStartTimeRight;
    @BindView(R.id.rlTaskStartTimeLayout)
    RelativeLayout rlTaskStartTimeLayout;
    @BindView(R.id.tvTaskEndTime)
    TextView tvTaskEndTime;
    @BindView(R.id.ivTaskEndTimeRight)
    ImageView ivTaskEndTimeRight;
    @BindView(R.id.rlTaskEndTimeLayout)
    RelativeLayout rlTaskEndTimeLayout;
    @BindView(R.id.llTimeLayout)
    LinearLayout llTimeLayout;
    @BindView(R.id.rlTaskTimeLayout)
    RelativeLayout rlTaskTimeLayout;
    @BindView(R.id.tvTimeTip)
    TextView tvTimeTip;
    @BindView(R.id.etTaskTotal)
    EditText etTaskTotal;
    @BindView(R.id.rlTaskTotalLayout)
    RelativeLayout rlTaskTotalLayout;
    @BindView(R.id.tvTaskScore)
    TextView tvTaskScore;
    @BindView(R.id.ivTaskScoreRight)
    ImageView ivTaskScoreRight;
    @BindView(R.id.rlTaskScoreLayout)
    RelativeLayout rlTaskScoreLayout;
    @BindView(R.id.tvSendTask)
    TextView tvSendTask;
    @BindView(R.id.tvTaskNotify)
    TextView tvTaskNotify;

    /**
     * Width in pixels given to all four popups. initAnimations replaces it with the measured
     * screen width before initPopups builds them, so this default only takes effect if that order
     * changes.
     */
    private int screenWidth = 720;
    // task type (0:关注；1:转发；2:发送
    private int taskType = 0;
    // importance (0:一般；1:紧急
    private int importance = 0;
    // message flag(1:系统消息
    private int messageFlag = 1;
    // sms flag(0:不发送短信；1:发送短信
    private int smsFlag = 0;
    // call flag(0:不发送语音；1:发送语音
    private int voiceFlag = 0;

    /**
     * Snapshot of smsFlag and voiceFlag taken when the notify popup's OK button is pressed. Its
     * cancel button copies these back, so toggles made in a popup that is then cancelled are
     * dropped.
     */
    private int savedSmsFlag = 0;
    private int savedVoiceFlag = 0;

    // score (1~5)
    private int score = -1;
    // time option value (秒
    private long timeOption = 24 * 60 * 60;
    // 开始时间
    private String startTime = "";
    // 结束时间
    private String endTime = "";

    /**
     * Attachment list that the grid adapter shows once the picker has returned at least once. A
     * trailing LocalMedia with mime type -1 is the add tile. It stays null until the first picker
     * result or cancel, and each picker result replaces it as a whole.
     */
    private List<LocalMedia> selectedMedia;

    private PopupWindowBuilder taskTypePopup;
    private PopupWindowBuilder importancePopup;
    private PopupWindowBuilder notifyPopup;
    private PopupWindowBuilder scorePopup;

    /**
     * Grid adapter built in createAdapter. Its data starts as a separate list holding only the add
     * tile; setNewData later points it at selectedMedia.
     */
    private BaseQuickAdapter<LocalMedia, BaseViewHolder> attachmentAdapter = null;
    /**
     * Ids of the chosen recipients, rebuilt from each non-empty result of the user selection
     * screen. validateInput refuses to send while it is empty, and submitTask passes it on as
     * user_ids.
     */
    private List<Long> selectedUserIds = new ArrayList<>();
    /**
     * Minute-precision pattern used to prefill the custom start time. validateInput parses the
     * labels with the same pattern, and submitTask appends ":00" for the seconds.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Request code for the user selection screen. The picker uses 188 instead, and
     * onActivityResult tells the two results apart by these codes.
     */
    private static final int REQUEST_SELECT_USER_CODE = 100;
    /**
     * Users last returned by the selection screen, handed back to it by openSelectTaskObj as the
     * preselection.
     */
    private ArrayList<DepartmentUserTreeBean> selectedUsers = new ArrayList<>();
    private ArrayList<DepartmentUserTreeBean> departmentUsers = new ArrayList<>();

    /**
     * OSS results collected during one send. The send handler clears it before each upload run, so
     * the count that onImageUploaded compares against starts at zero.
     */
    private List<Img2OssRetBean> uploadedImages = new ArrayList<>();
    private RelativeLayout smsLayout;
    private TextView smsText;
    private ImageView smsCheck;
    private RelativeLayout voiceLayout;
    private TextView voiceText;
    private ImageView voiceCheck;
    private TextView cancelButton;
    private TextView okButton;
    /**
     * Shared uploader; uploadImagesAndSubmit calls its uploadFile from the io thread.
     */
    OssUploader ossUploader = OssUploader.getInstance();
    private InputMethodManager inputMethodManager;
    private LoadingDialog loadingDialog;
    private DatePickerDialog startTimePicker;
    private DatePickerDialog endTimePicker;

    public static CreateNewTaskFragment newInstance() {
        CreateNewTaskFragment fragment = new CreateNewTaskFragment();
        return fragment;
    }

    /**
     * Builds the Dagger component from the host activity's component plus a module that wraps this
     * fragment as the view, then injects this fragment's dependencies.
     */
    @Override
    public void setupComponent(ActivityComponent activityComponent) {
        DaggerCreateNewTaskComponent //如找不到该类,请编译一下项目
                .builder()
                .initialize(activityComponent)
                .createNewTaskComponentModule(new CreateNewTaskComponentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_create_new_task;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

    }

    public void showLoadingView() {

    }

    public void hideLoadingView() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void initAnimations(Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);
        // Measured first because initPopups, called below, sizes every popup from screenWidth.
        screenWidth = ScreenUtils.getScreenWidth(getActivity());
        // Top managers get no score row and the per-level amount label ("各级任务量"), and score stays
        // -1. Every other role sees the score row with the total amount label ("总任务量") and starts
        // at score 1, shown as "1分", which the score popup can change.
        if(WEApplication.instance.getUserRole() == UserRole.Role.TOP_MGR) {
            rlTaskScoreLayout.setVisibility(View.GONE);
            tvTaskTotalTip.setText("各级任务量:");
        } else {
            rlTaskScoreLayout.setVisibility(View.VISIBLE);
            tvTaskTotalTip.setText("总任务量:");
            score = 1;
            tvTaskScore.setText("1分");
        }
        // Popups are built before the prepare request below, so smsText, which
        // onPrepareCreateTaskLoaded writes, already exists when the response arrives.
        initPopups();
        etTaskDes.setOnTouchListener(this);
        presenter.prepareCreateTask(context, new ReqEmptyParamBean());
        // Shows the clear icon only while the title has text. The link field below follows the
        // same pattern with its own icon, and the clear handlers in onViewClicked empty the text,
        // which hides the icon again through these watchers.
        etTaskTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    ivClearTitle.setVisibility(View.GONE);
                } else {
                    ivClearTitle.setVisibility(View.VISIBLE);
                }
            }
        });
        etTaskLink.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    ivClearLink.setVisibility(View.GONE);
                } else {
                    ivClearLink.setVisibility(View.VISIBLE);
                }
            }
        });
        // Stored for hideKeyboard, which does nothing while this is still null.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @OnClick({2131755320, 2131755322, 2131755288, 2131755330, 2131755333, 2131755346, 2131755335, 2131755336,
            2131755337, 2131755338, 2131755340, 2131755343, 2131755298, 2131755329, 2131755326})
    void onViewClicked(View view) {
        // Each case matches the id of a bound view. The popup and selection cases hide the soft
        // keyboard before opening.
        switch (view.getId()) {
            case R.id.rlTaskTypeLayout: {
                hideKeyboard();
                taskTypePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            }
            case R.id.rlImportanceLayout: {
                hideKeyboard();
                importancePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            }
            case R.id.ivClearTitle: {
                etTaskTitle.setText("");
                break;
            }
            case R.id.ivClearLink: {
                etTaskLink.setText("");
                break;
            }
            // The check icons are repainted from the current flags before the popup opens, so it
            // shows the state that was last toggled rather than whatever it showed when last
            // dismissed.
            case R.id.rlTaskNotifyLayout: {
                hideKeyboard();
                if(smsFlag == 1) {
                    smsCheck.setImageResource(R.mipmap.ic_choice_blue);
                } else {
                    smsCheck.setImageResource(R.mipmap.ic_choice_gray);
                }
                if(voiceFlag == 1) {
                    voiceCheck.setImageResource(R.mipmap.ic_choice_blue);
                } else {
                    voiceCheck.setImageResource(R.mipmap.ic_choice_gray);
                }
                notifyPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            }
            case R.id.rlTaskObjLayout: {
                hideKeyboard();
                openSelectTaskObj();
                break;
            }
            // Each fixed option stores a duration in seconds (one day is 24*60*60 = 86400, two
            // days 172800, three days 259200), highlights only its own button, greys out the other
            // three and hides the custom time rows.
            case R.id.tvOneDayTime: {
                timeOption = 24*60*60;
                tvOneDayTime.setBackgroundResource(R.drawable.circle_outer_blue2_ring);
                tvTwoDayTime.setBackgroundResource(R.drawable.circle_outer_gray_ring);
                tvThreeDayTime.setBackgroundResource(R.drawable.circle_outer_gray_ring);
                tvAutoTime.setBackgroundResource(R.drawable.circle_outer_gray_ring);
                tvOneDayTime.setTextColor(getResources().getColor(R.color.blue_1AA0ff));
                tvTwoDayTime.setTextColor(getResources().getColor(R.color.gray_666));
                tvThreeDayTime.setTextColor(getResources().getColor(R.color.gray_666));
                tvAutoTime.setTextColor(getResources().getColor(R.color.gray_666));
                llTimeLayout.setVisibility(View.GONE);
                break;
            }
            case R.id.tvTwoDayTime: {
                timeOption = 2*24*60*60;
                tvOneDayTime.setBackgroundResource(R.drawable.circle_outer_gray_ring);
                tvTwoDayTime.setBackgroundResource(R.drawable.circle_outer_blue2_ring);
                tvThreeDayTime.setBackgroundResource(R.drawable.circle_outer_gray_ring);
                tvAutoTime.setBackgroundResource(R.drawable.circle_outer_gray_ring);
                tvOneDayTime.setTextColor(getResources().getColor(R.color.gray_666));
                tvTwoDayTime.setTextColor(getResources().getColor(R.color.blue_1AA0ff));
                tvThreeDayTime.setTextColor(getResources().getColor(R.color.gray_666));
                tvAutoTime.setTextColor(getResources().getColor(R.color.gray_666));
                llTimeLayout.setVisibility(View.GONE);
                break;
            }
            case R.id.tvThreeDayTime: {
                timeOption = 3*24*60*60;
                tvOneDayTime.setBackgroundResource(R.drawable.circle_outer_gray_ring);
                tvTwoDayTime.setBackgroundResource(R.drawable.circle_outer_gray_ring);
                tvThreeDayTime.setBackgroundResource(R.drawable.circle_outer_blue2_ring);
                tvAutoTime.setBackgroundResource(R.drawable.circle_outer_gray_ring);
                tvOneDayTime.setTextColor(getResources().getColor(R.color.gray_666));
                tvTwoDayTime.setTextColor(getResources().getColor(R.color.gray_666));
                tvThreeDayTime.setTextColor(getResources().getColor(R.color.blue_1AA0ff));
                tvAutoTime.setTextColor(getResources().getColor(R.color.gray_666));
                llTimeLayout.setVisibility(View.GONE);
                break;
            }
            // A value of -1 marks a custom range. submitTask then sends start_time and end_time in
            // place of a duration.
            case R.id.tvAutoTime: {
                timeOption = -1;
                tvOneDayTime.setBackgroundResource(R.drawable.circle_outer_gray_ring);
                tvTwoDayTime.setBackgroundResource(R.drawable.circle_outer_gray_ring);
                tvThreeDayTime.setBackgroundResource(R.drawable.circle_outer_gray_ring);
                tvAutoTime.setBackgroundResource(R.drawable.circle_outer_blue2_ring);
                tvOneDayTime.setTextColor(getResources().getColor(R.color.gray_666));
                tvTwoDayTime.setTextColor(getResources().getColor(R.color.gray_666));
                tvThreeDayTime.setTextColor(getResources().getColor(R.color.gray_666));
                tvAutoTime.setTextColor(getResources().getColor(R.color.blue_1AA0ff));
                // Pressing again toggles the custom rows. Showing them prefills the start with the
                // current minute, so a press at 09:41:30 gives a start ending in 09:41, while the
                // end keeps whatever was picked before.
                if (llTimeLayout.getVisibility() == View.GONE) {
                    llTimeLayout.setVisibility(View.VISIBLE);
                    Date date = new Date();
                    startTime = dateFormat.format(date);
                    tvTaskStartTime.setText(startTime);
                } else {
                    llTimeLayout.setVisibility(View.GONE);
                }
                break;
            }
            // A fresh picker is built on each press. Its callback writes both the field that
            // submitTask sends and the label that validateInput checks, so the two hold the same
            // text. The end time case below works the same way for endTime.
            case R.id.rlTaskStartTimeLayout: {
                startTimePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date, boolean starttime) {
                        startTime = date;
                        tvTaskStartTime.setText(date);
                    }
                });
                startTimePicker.getWindow().setGravity(Gravity.BOTTOM);
                startTimePicker.setTitleText("开始时间");
                startTimePicker.showDialog();
                break;
            }
            case R.id.rlTaskEndTimeLayout: {
                endTimePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date, boolean starttime) {
                        endTime = date;
                        tvTaskEndTime.setText(date);
                    }
                });
                endTimePicker.getWindow().setGravity(Gravity.BOTTOM);
                endTimePicker.setTitleText("结束时间");
                endTimePicker.showDialog();
                break;
            }
            // Shown without hiding the keyboard first, unlike the other popups.
            case R.id.rlTaskScoreLayout: {
                 scorePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            }
            // Validation runs first. Without a network only a dialog is shown and no upload
            // starts; with one, the loading dialog stays up until onError or
            // onPrepareTaskSubmitted hides it.
            case R.id.tvSendTask: {
                if(validateInput()) {
                    if(NetworkHelper.getInstance().isNetworkAvailable()) {
                        showLoading();
                        // The copy drops the add tile. [A, B, tile] becomes [A, B], while a full
                        // grid of nine real items has no tile and is copied whole.
                        List<LocalMedia> imgs = new ArrayList<>();
                        if(selectedMedia != null && selectedMedia.size() > 0) {
                            imgs.addAll(selectedMedia);
                            if(selectedMedia.get(selectedMedia.size()-1).getMimeType() == -1) {
                                imgs.remove(selectedMedia.size() - 1);
                            }
                        }
                        // Cleared so results from an earlier failed send are not counted again by
                        // onImageUploaded.
                        if(uploadedImages != null) {
                            uploadedImages.clear();
                        }
                        uploadImagesAndSubmit(imgs);
                    } else {
                        // No Network
                        final ConfirmDialog confirmDialog = new ConfirmDialog(context);
                        confirmDialog.setContent("", "您的网络不可用,请检查网络设置", "确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.show();
                    }
                }
                break;
            }
        }
    }

    /**
     * Checks the fields in a fixed order and toasts only the first failure. It returns true only
     * when every check passes. The role checks, the link check and the custom time checks run only
     * after type, importance, title and recipients are present.
     */
    private boolean validateInput() {
        boolean valid = false;
        if(taskType == -1) {
            ToastUtils.show("任务类型不能为空");
        } else if(importance == -1) {
            ToastUtils.show("任务级别不能为空");
        } else if(TextUtils.isEmpty(etTaskTitle.getText().toString())) {
            ToastUtils.show("任务标题不能为空");
        } else if(selectedUserIds == null || selectedUserIds.size() == 0) {
            ToastUtils.show("任务对象不能为空");
        } else {
            // County managers must have both a score and a total. Every other role needs only the
            // total, and its toast uses the per-level wording.
            if(WEApplication.instance.getUserRole() == UserRole.Role.COUNTY_MGR) {
                if(score == -1) {
                    ToastUtils.show("任务积分不能为空");
                    return false;
                }
                if(TextUtils.isEmpty(etTaskTotal.getText().toString())) {
                    ToastUtils.show("总任务量不能为空");
                    return false;
                }
            } else {
                if(TextUtils.isEmpty(etTaskTotal.getText().toString())) {
                    ToastUtils.show("各级任务量不能为空");
                    return false;
                }
            }
            // An empty link is allowed; a non-empty one must pass LinkValidator before the time
            // checks are reached.
            if(!TextUtils.isEmpty(etTaskLink.getText().toString()) && !LinkValidator.getInstance().isValidUrl(etTaskLink.getText().toString())) {
                ToastUtils.show("请检查任务链接地址是否填写正确");
            } else {
                // Time checks apply only while the custom rows are visible, and they read the
                // labels rather than the startTime and endTime fields.
                if(llTimeLayout.getVisibility() == View.VISIBLE) {
                    if(TextUtils.isEmpty(tvTaskStartTime.getText().toString())) {
                        ToastUtils.show("任务开始时间不能为空");
                        return false;
                    } else if (TextUtils.isEmpty(tvTaskEndTime.getText().toString())) {
                        ToastUtils.show("任务截止时间不能为空");
                        return false;
                    } else if (!TextUtils.isEmpty(tvTaskStartTime.getText().toString()) && !TextUtils.isEmpty(tvTaskEndTime.getText().toString())) {
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            // The current time is formatted and then parsed with the same minute
                            // pattern, which drops the seconds. At 10:15:40 the reference becomes
                            // 10:15, so a start of 10:15 passes and a start of 10:14 fails.
                            String currTimeStr = sdf.format(new Date());
                            String startTimeStr = tvTaskStartTime.getText().toString().trim();
                            String endTimeStr = tvTaskEndTime.getText().toString().trim();
                            if(sdf.parse(startTimeStr).getTime() < sdf.parse(currTimeStr).getTime()) {
                                ToastUtils.show("开始时间不能小于当前时间");
                                return false;
                            }
                            if(sdf.parse(endTimeStr).getTime() < sdf.parse(currTimeStr).getTime()) {
                                ToastUtils.show("截止时间不能小于当前时间");
                                return false;
                            }
                            // An end equal to the start passes; only an end strictly earlier than
                            // the start is rejected.
                            if (sdf.parse(endTimeStr).getTime() < sdf.parse(startTimeStr).getTime()) {
                                ToastUtils.show("截止时间不能小于开始时间");
                                return false;
                            }
                        } catch (Exception e) {
                            ToastUtils.show("截止时间不能小于开始时间");
                            return false;
                        }
                    }
                }
                valid = true;
            }
        }
        return valid;
    }

    /**
     * Builds the grid adapter with one add tile as its initial data, so the grid shows the add
     * button before anything is picked.
     */
    @Override
    protected BaseQuickAdapter createAdapter() {
        List<LocalMedia> list = new ArrayList<>();
        LocalMedia media = new LocalMedia();
        media.setMimeType(-1);
        list.add(media);
        attachmentAdapter = new BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.recycle_item_add_task_attachments, list) {
            @Override
            protected void convert(BaseViewHolder helper, LocalMedia item) {
                // The add tile hides the delete and video badges and shows the add icon. Real
                // items show the delete button, show the video badge when the picture type starts
                // with "video", and load a thumbnail from the local path.
                if(item.getMimeType() == -1) {
                    helper.getView(R.id.ivClearPic).setVisibility(View.GONE);
                    helper.getView(R.id.iv_video_flag).setVisibility(View.GONE);
                    ImageView imageView = helper.getView(R.id.imageView);
                    imageView.setImageResource(R.mipmap.ic_task_add_pic);
                } else {
                    if(item.getPictureType().startsWith("video")) {
                        helper.getView(R.id.iv_video_flag).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.iv_video_flag).setVisibility(View.GONE);
                    }
                    helper.getView(R.id.ivClearPic).setVisibility(View.VISIBLE);
                    ImageLoaderManager.createBuilder(mContext).load(item.getPath()).into(helper.getView(R.id.imageView));
                }
                // The delete handler works on selectedMedia, not on the adapter's own list, and
                // does nothing while selectedMedia is null or empty.
                helper.getView(R.id.ivClearPic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(selectedMedia != null && selectedMedia.size() > 0) {
                            // The bound position is used as an index into selectedMedia; positions
                            // at or past its end are ignored.
                            if(helper.getLayoutPosition() < selectedMedia.size()) {
                                selectedMedia.remove(helper.getLayoutPosition());
                                // The add tile comes back after a removal if it is missing. With
                                // nine real items and no tile, deleting one leaves eight and
                                // appends the tile, giving nine entries again; a list that already
                                // ends in the tile is left as it is.
                                if(selectedMedia.get(selectedMedia.size()-1).getMimeType() != -1) {
                                    LocalMedia media = new LocalMedia();
                                    media.setMimeType(-1);
                                    selectedMedia.add(media);
                                }
                                attachmentAdapter.setNewData(selectedMedia);
                            }
                        }
                    }
                });
                helper.getView(R.id.imageView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Real items open a viewer; the add tile goes to the else branch, which
                        // opens the picker.
                        if(item == null || item.getMimeType() > -1) {
                            if(item.getPictureType().startsWith("video")) {
                                openVideoPlay(mContext, item.getPath(), "");
                            } else {
                                // Only images go to the gallery viewer, so the start index is
                                // looked up among image paths. For [A image, V video, B image,
                                // tile], tapping B sends [A, B] with index 1.
                                ArrayList<String> paths = new ArrayList<>();
                                for(int i=0; i<selectedMedia.size(); i++) {
                                    if(selectedMedia.get(i).getPictureType().startsWith("image") && selectedMedia.get(i).getMimeType() > -1) {
                                        paths.add(selectedMedia.get(i).getPath());
                                    }
                                }
                                openAttachmentLook(mContext, paths, paths.indexOf(item.getPath()), "预览图片");
                            }
                        } else {
                            // A copy of the adapter's list without the add tile goes to the picker
                            // as its preselection, so a cancelled pick leaves the grid as it is.
                            // The picker's result then replaces the whole selection instead of
                            // adding to it.
                            List<LocalMedia> tempMedia = new ArrayList<>(attachmentAdapter.getData());
                            if(tempMedia.size() > 0) {
                                tempMedia.remove(tempMedia.size()-1);
                            }
                            openPictureSelector(tempMedia);
                        }
                    }
                });
            }
        };

        return attachmentAdapter;
    }

    /**
     * Four columns, so nine media plus the add tile wrap onto three rows.
     */
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 4);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration2(context, 1, getResources().getColor(R.color.transparent), 10.0F);
    }

    /**
     * Handles three results: a cancelled pick, a completed pick (both under request code 188) and
     * a completed user selection. Results with other codes are passed to the superclass only.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick with no earlier selection still creates selectedMedia holding only the
        // add tile, so the delete and preview handlers have a list to read. An earlier selection
        // is left unchanged.
        if(requestCode == 188 && resultCode == Activity.RESULT_CANCELED) {
            if(selectedMedia == null || selectedMedia.size() == 0) {
                selectedMedia = new ArrayList<>();
                LocalMedia media = new LocalMedia();
                media.setMimeType(-1);
                selectedMedia.add(media);
                attachmentAdapter.setNewData(selectedMedia);
            }
        } else if(requestCode == 188 && resultCode == Activity.RESULT_OK) {
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            // The add tile is appended only below nine items: picking four gives five entries,
            // while picking nine gives nine entries and no way to add more until one is deleted.
            if(selectedMedia != null && selectedMedia.size() < 9) {
                LocalMedia media = new LocalMedia();
                media.setMimeType(-1);
                selectedMedia.add(media);
            }
            attachmentAdapter.setNewData(selectedMedia);
        } else if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_SELECT_USER_CODE) {
            Bundle bundle = data.getBundleExtra("bundle");
            if (bundle != null) {
                ArrayList<DepartmentUserTreeBean> users = bundle.getParcelableArrayList("result_user_list");
                if (users != null && users.size()>0) {
                    if (selectedUserIds != null) {
                        selectedUserIds.clear();
                    }
                    // Ids are rebuilt from scratch, so a new result replaces the earlier selection
                    // rather than adding to it.
                    for (int i=0; i<users.size(); i++) {
                        selectedUserIds.add(Long.valueOf(users.get(i).getUser_id()));
                    }
                    if(selectedUserIds.size() > 0) {
                        // The label reads "已选 N 人" (N selected) with only N drawn in the highlight
                        // colour; for three users the span covers just "3".
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append("已选 ");
                        String text = "" + selectedUserIds.size();
                        SpannableString ss = new SpannableString(text);
                        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#00AAE2"));
                        ss.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(ss);
                        builder.append(" 人");
                        tvTaskObj.setText(builder);
                    } else {
                        tvTaskObj.setText("已选 " + selectedUserIds.size() + " 人");
                    }
                    // Kept so that the next openSelectTaskObj can preselect these users.
                    if(selectedUsers != null) {
                        selectedUsers.clear();
                        selectedUsers.addAll(users);
                    }
                }
            }
        }
    }

    /**
     * The limit of nine matches the check in onActivityResult that appends the add tile only below
     * nine, and forResult(188) uses the request code that onActivityResult matches for picker
     * results.
     */
    private void openPictureSelector(List<LocalMedia> temp) {
        PictureSelector.create(CreateNewTaskFragment.this)
                .openGallery(PictureMimeType.ofAll())
                .maxSelectNum(9)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(true)
                .isCamera(true)
                .compress(true)
                .compressMode(2)
                .selectionMedia(temp)
                .videoMaxSecond(60)
                .recordVideoSecond(60)
                .videoQuality(0)
                .videoMaxSize(50)
                .isAllSelection(true)
                .forResult(188);
    }

    /**
     * Builds all four popups. It relies on screenWidth already being measured and has to run
     * before any handler shows a popup or writes smsText.
     */
    private void initPopups() {
        initTaskTypePopup();
        initImportancePopup();
        initNotifyPopup();
        initScorePopup();
    }

    /**
     * Each option stores its code in taskType (0, 1 or 2, as the field comment lists) and copies
     * the option's own text to the form label, so the name shown in the form comes from the popup
     * layout. Cancel closes the popup without changing anything.
     */
    private void initTaskTypePopup() {
        taskTypePopup = new PopupWindowBuilder(getActivity()).setLayout(R.layout.popup_create_task_type)
                .setWidth(screenWidth).setFocusable(true).setOutsideTouchable(true).create();
        final TextView follow = (TextView)taskTypePopup.findView(R.id.tvTaskTypeFollow);
        final TextView transmit = (TextView)taskTypePopup.findView(R.id.tvTaskTypeTransmit);
        final TextView send = (TextView)taskTypePopup.findView(R.id.tvTaskTypeSend);
        TextView cancel = (TextView)taskTypePopup.findView(R.id.tvTaskTypeCancel);
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskType = 0;
                tvTaskType.setText(follow.getText());
                taskTypePopup.dismiss();
            }
        });
        transmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskType = 1;
                tvTaskType.setText(transmit.getText());
                taskTypePopup.dismiss();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskType = 2;
                tvTaskType.setText(send.getText());
                taskTypePopup.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskTypePopup.dismiss();
            }
        });
    }

    /**
     * Same pattern as the task type popup, with importance 0 for the common option and 1 for the
     * urgent one.
     */
    private void initImportancePopup() {
        importancePopup = new PopupWindowBuilder(getActivity()).setLayout(R.layout.popup_create_task_importance)
                .setWidth(screenWidth).setFocusable(true).setOutsideTouchable(true).create();
        final TextView common = (TextView)importancePopup.findView(R.id.tvTaskCommom);
        final TextView urgent = (TextView)importancePopup.findView(R.id.tvTaskUrgent);
        TextView cancel = (TextView)importancePopup.findView(R.id.tvTaskCancel);
        common.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                importance = 0;
                tvImportance.setText(common.getText());
                importancePopup.dismiss();
            }
        });
        urgent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                importance = 1;
                tvImportance.setText(urgent.getText());
                importancePopup.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                importancePopup.dismiss();
            }
        });
    }

    /**
     * Unlike the other popups this one is not focusable. Its views are kept in fields so the
     * form's notify row and onPrepareCreateTaskLoaded can update them after construction.
     */
    private void initNotifyPopup() {
        notifyPopup = new PopupWindowBuilder(getActivity()).setLayout(R.layout.popup_create_task_notify_way)
                .setWidth(screenWidth).setFocusable(false).setOutsideTouchable(true).create();
        smsLayout = (RelativeLayout)notifyPopup.findView(R.id.rlSmsLayout);
        smsText = (TextView)notifyPopup.findView(R.id.tvSms);
        smsCheck = (ImageView)notifyPopup.findView(R.id.ivSms);
        voiceLayout = (RelativeLayout)notifyPopup.findView(R.id.rlVoiceLayout);
        voiceText = (TextView)notifyPopup.findView(R.id.tvVoice);
        voiceCheck = (ImageView)notifyPopup.findView(R.id.ivVoice);
        cancelButton = (TextView) notifyPopup.findView(R.id.tvCancel);
        okButton = (TextView) notifyPopup.findView(R.id.tvOk);

        // Disabled, so clicks on the voice row are not delivered and voiceFlag keeps its value.
        voiceLayout.setEnabled(false);
        voiceLayout.setClickable(false);

        // Toggles smsFlag between 0 and 1 and repaints its icon. The change is not saved until OK;
        // cancel reverts it.
        smsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(smsFlag == 0) {
                    smsFlag = 1;
                    smsCheck.setImageResource(R.mipmap.ic_choice_blue);
                } else if(smsFlag == 1) {
                    smsFlag = 0;
                    smsCheck.setImageResource(R.mipmap.ic_choice_gray);
                }
            }
        });

        voiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(voiceFlag == 0) {
                    voiceFlag = 1;
                    voiceCheck.setImageResource(R.mipmap.ic_choice_blue);
                } else if(voiceFlag == 1) {
                    voiceFlag = 0;
                    voiceCheck.setImageResource(R.mipmap.ic_choice_gray);
                }
            }
        });

        // Restores both flags from the values saved by the last OK, dropping toggles made since
        // then, and closes the popup.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                smsFlag = savedSmsFlag;
                voiceFlag = savedVoiceFlag;
                if(smsFlag == 0) {
                    smsCheck.setImageResource(R.mipmap.ic_choice_blue);
                } else if(smsFlag == 1) {
                    smsCheck.setImageResource(R.mipmap.ic_choice_gray);
                }
                if(voiceFlag == 0) {
                    voiceCheck.setImageResource(R.mipmap.ic_choice_blue);
                } else if(voiceFlag == 1) {
                    voiceCheck.setImageResource(R.mipmap.ic_choice_gray);
                }
                notifyPopup.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savedSmsFlag = smsFlag;
                savedVoiceFlag = voiceFlag;
                // The label always starts with the system message entry, matching messageFlag,
                // which stays 1. With SMS on and voice off it reads "系统消息,短信".
                StringBuffer buffer = new StringBuffer("系统消息");
                if(smsFlag == 1) {
                    buffer.append(",短信");
                }
                if(voiceFlag == 1) {
                    buffer.append(",语音");
                }
                tvTaskNotify.setText(buffer.toString());
                notifyPopup.dismiss();
            }
        });
    }

    /**
     * Same pattern as the other choice popups: the five options store scores 1 to 5 and copy their
     * text to the form label.
     */
    private void initScorePopup() {
        scorePopup = new PopupWindowBuilder(getActivity()).setLayout(R.layout.popup_create_task_score)
                .setWidth(screenWidth).setFocusable(true).setOutsideTouchable(true).create();
        final TextView score1 = (TextView)scorePopup.findView(R.id.tvTaskScore1);
        final TextView score2 = (TextView)scorePopup.findView(R.id.tvTaskScore2);
        final TextView score3 = (TextView)scorePopup.findView(R.id.tvTaskScore3);
        final TextView score4 = (TextView)scorePopup.findView(R.id.tvTaskScore4);
        final TextView score5 = (TextView)scorePopup.findView(R.id.tvTaskScore5);
        TextView cancel = (TextView)scorePopup.findView(R.id.tvCancel);
        score1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                score = 1;
                tvTaskScore.setText(score1.getText());
                scorePopup.dismiss();
            }
        });
        score2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                score = 2;
                tvTaskScore.setText(score2.getText());
                scorePopup.dismiss();
            }
        });
        score3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                score = 3;
                tvTaskScore.setText(score3.getText());
                scorePopup.dismiss();
            }
        });
        score4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                score = 4;
                tvTaskScore.setText(score4.getText());
                scorePopup.dismiss();
            }
        });
        score5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                score = 5;
                tvTaskScore.setText(score5.getText());
                scorePopup.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scorePopup.dismiss();
            }
        });
    }

    /**
     * Passes the earlier selection only when there is one. The result comes back through
     * onActivityResult under REQUEST_SELECT_USER_CODE.
     */
    private void openSelectTaskObj() {
        Intent intent = new Intent();
        intent.setClass(context, SelectTaskObjActivity.class);
        if(selectedUsers != null && selectedUsers.size() > 0) {
            intent.putParcelableArrayListExtra("selected_user_list", selectedUsers);
        }
        startActivityForResult(intent, REQUEST_SELECT_USER_CODE);
    }

    /**
     * Uploads each attachment path in turn on the io scheduler and calls submitTask once, on the
     * main thread. The call happens only after one result per path has arrived. A failed upload
     * ends the stream with an error, and the path recorded is the one uploadFile returns. With no
     * attachments, the task is submitted straight away with the list the send handler has just
     * emptied.
     */
    private void uploadImagesAndSubmit(List<LocalMedia> temp) {
        // The paths are copied into an array first, so the final count in onImageUploaded compares
        // against a fixed length.
        if(temp != null && temp.size() > 0) {
            final String[] imgPaths = new String[temp.size()];
            for(int i=0; i<temp.size(); i++) {
                imgPaths[i] = temp.get(i).getPath();
            }
            Observable.fromArray(imgPaths)
                    .flatMap(new Function<String, ObservableSource<Img2OssRetBean>>() {
                        @Override
                        public ObservableSource<Img2OssRetBean> apply(@NonNull String s) throws Exception {
                            final Img2OssRetBean bean = new Img2OssRetBean();
                            String ossPath = ossUploader.uploadFile(s, new OssUploader.UploadCallback() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onProgress(long currentSize, long totalSize) {

                                }

                                @Override
                                public void onSuccess(String objectKey, String imgUrl) {
                                    bean.setSucc_status(1);
                                }

                                @Override
                                public void onFailure(String errorMsg) {
                                    bean.setSucc_status(0);
                                }
                            });
                            // The status set by the upload callback is read as soon as uploadFile
                            // returns. A status of 0 throws, which RxJava delivers to onError,
                            // ending the stream without submitting.
                            if (bean.getSucc_status() == 0) {
                                throw new Exception("upload failed: " + s);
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
                        public void onNext(@NonNull Img2OssRetBean img2OssRetBean) {
                            onImageUploaded(img2OssRetBean);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Partial results stay in uploadedImages until the next send clears
                            // them.
                            hideLoading();
                            ToastUtils.show("发布任务失败");
                        }

                        @Override
                        public void onComplete() {

                        }

                        public void onImageUploaded(@NonNull Img2OssRetBean ossBean) {
                            uploadedImages.add(ossBean);
                            // Submits when the last result arrives. With three paths, the third
                            // bean brings the size to 3 and triggers submitTask on the main
                            // thread.
                            if(imgPaths.length == uploadedImages.size()) {
                                submitTask(uploadedImages);
                            }
                        }
                    });
        } else {
            // With nothing to upload, the file_paths block in submitTask is skipped.
            submitTask(uploadedImages);
        }
    }

    /**
     * Copies the form state into the request and hands it to the presenter. Description, link and
     * file paths are set only when present, so blank text is not set rather than set to an empty
     * string.
     */
    private void submitTask(List<Img2OssRetBean> uploadedImages) {
        TaskAddReqBean taskAddReqBean = new TaskAddReqBean();
        taskAddReqBean.setType(taskType);
        taskAddReqBean.setStar_flag(importance);
        taskAddReqBean.setTitle(etTaskTitle.getText().toString().trim());

        if(!TextUtils.isEmpty(etTaskDes.getText().toString().trim())) {
            taskAddReqBean.setDescription(etTaskDes.getText().toString().trim());
        }

        if(!TextUtils.isEmpty(etTaskLink.getText().toString().trim())) {
            taskAddReqBean.setUrl(etTaskLink.getText().toString().trim());
        }

        if(selectedUserIds != null && selectedUserIds.size() > 0) {
            if(WEApplication.instance.getUserRole().getCode() == 9) {
                taskAddReqBean.setUser_ids(selectedUserIds);
            } else {
                taskAddReqBean.setUser_ids(selectedUserIds);
            }
        }
        taskAddReqBean.setMessage_flag(messageFlag);
        taskAddReqBean.setSms_flag(smsFlag);
        taskAddReqBean.setCall_flag(voiceFlag);
        // Fixed options send their duration in seconds. A custom range sends -1 plus start and end
        // with ":00" added, which turns "yyyy-MM-dd HH:mm" text into a value with seconds.
        if(timeOption != -1) {
            taskAddReqBean.setTime_option_value(timeOption);
        } else {
            taskAddReqBean.setTime_option_value(-1L);
            taskAddReqBean.setStart_time(startTime+":00");
            taskAddReqBean.setEnd_time(endTime+":00");
        }
        // Role code 1 sends the number as total_member_amount and code 9 as department_amount;
        // other codes send neither. parseInt expects digits, and validateInput has only ensured
        // that the field is non-empty.
        if(WEApplication.instance.getUserRole().getCode() == 1) {
            taskAddReqBean.setTotal_member_amount(Integer.parseInt(etTaskTotal.getText().toString().trim()));
        } else {
            if(WEApplication.instance.getUserRole().getCode() == 9) {
                taskAddReqBean.setDepartment_amount(Integer.parseInt(etTaskTotal.getText().toString().trim()));
            }
        }
        // A role whose score row is hidden sends -1 here.
        taskAddReqBean.setScore(score);

        // File paths come from the OSS path each upload returned, in the order the results
        // arrived.
        if(uploadedImages != null && uploadedImages.size() > 0) {
            List<String> paths = new ArrayList<>();
            for (Img2OssRetBean oss: uploadedImages) {
                paths.add(oss.getOssPath());
            }
            taskAddReqBean.setFile_paths(paths);
        }

        taskAddReqBean.setParent_id(-1L);

        presenter.createTask(context, taskAddReqBean);
    }

    /**
     * Called by the presenter with the create result. The tvSendTask check skips all work once the
     * bound views are null. Error code 0 toasts success and closes the host activity; any other
     * code shows the server message, and a null result shows a generic failure.
     */
    @Override
    public void onPrepareTaskSubmitted(BaseResult result) {
        if(tvSendTask != null) {
            hideLoading();
            if (result != null) {
                if (result.getError_code() == 0) {
                    ToastUtils.show("发布任务成功");
                    getActivity().finish();
                } else {
                    ToastUtils.show(result.getError_msg());
                }
            } else {
                ToastUtils.show("发布任务失败");
            }
        }
    }

    /**
     * Writes the remaining SMS count into the notify popup's SMS label; nothing changes when the
     * result or its data is null.
     */
    @Override
    public void onPrepareCreateTaskLoaded(BaseResult<PrepareCreateTaskEntity> baseResult) {
        if (baseResult != null && baseResult.getData() != null) {
            smsText.setText("短信（剩余条数：" + baseResult.getData().getRemaining_sms_count() + "）");
        }
    }

    /**
     * Starts the player with the local path as videoUrl and an empty picUrl. The context argument
     * only names the target class; the start goes through this fragment's own context.
     */
    private void openVideoPlay(Context context, String videoUrl, String imgUrl) {
        Intent intent = new Intent();
        intent.setClass(context, VideoPlayActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("picUrl", imgUrl);
        this.context.startActivity(intent);
    }

    /**
     * Opens the viewer with the image paths, the start index and a title; as with openVideoPlay,
     * the start goes through this fragment's own context.
     */
    private void openAttachmentLook(Context context, ArrayList urls, int position, String title) {
        Intent intent = new Intent();
        intent.setClass(context, AttachmentLookActivity.class);
        intent.putExtra("urls", urls);
        intent.putExtra("position", position);
        intent.putExtra("title", title);
        this.context.startActivity(intent);
    }

    /**
     * Returns true if any choice differs from its field's starting value, any text field is
     * non-blank, or any attachment or recipient has been added.
     */
    public boolean hasUnsavedChanges() {
        if(taskType != 0 || importance != 0 || smsFlag != 0 || timeOption !=  24 * 60 * 60
                || score != -1) return true;
        if(!TextUtils.isEmpty(etTaskTitle.getText().toString().trim())
                || !TextUtils.isEmpty(etTaskLink.getText().toString().trim())
                || !TextUtils.isEmpty(etTaskDes.getText().toString().trim())
                || !TextUtils.isEmpty(etTaskTotal.getText().toString().trim())) return true;
        // More than one media entry is required because a list holding only the add tile has size
        // 1.
        if((selectedMedia != null && selectedMedia.size() > 1) || (selectedUserIds != null && selectedUserIds.size() > 0)) return true;
        return false;
    }

    /**
     * While the description can scroll, the parent is told not to intercept the gesture, and is
     * released again on ACTION_UP. Returning false lets the EditText still handle the event
     * itself.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view.getId() == R.id.etTaskDes) {
            if (isEditTextScrollable( etTaskDes)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * scrollRange is how far the text layout extends past the visible content area. A layout of
     * 600 px in a 300 px view with 20 px padding at top and bottom gives 600 - (300 - 20 - 20) =
     * 340.
     */
    private boolean isEditTextScrollable(EditText etTaskDes) {
        int scrollY = etTaskDes.getScrollY();
        int scrollRange = etTaskDes.getLayout().getHeight() - (etTaskDes.getHeight()
                - etTaskDes.getCompoundPaddingTop() - etTaskDes.getCompoundPaddingBottom());
        // A layout that fits the content area exactly gives 0 here, so the parent keeps the
        // gesture.
        if (scrollRange == 0) return false;

        // With a range of 340, scrollY 0 passes through the second test (0 < 339) and scrollY 340
        // through the first, so any non-zero range counts as scrollable.
        return (scrollY > 0 || scrollY < scrollRange - 1);
    }

    /**
     * The dialog is created lazily, so a show after hideLoading builds a new one.
     */
    public void showLoading() {
        if (loadingDialog == null) loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
    }

    /**
     * Dropping the reference after dismiss lets showLoading build a fresh dialog, and makes
     * repeated hides harmless.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Uses the focused view's window token; with no focused view nothing is hidden.
     */
    private void hideKeyboard() {
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

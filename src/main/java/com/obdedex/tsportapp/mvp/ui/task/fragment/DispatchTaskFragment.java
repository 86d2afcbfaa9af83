/*
 * Screen for dispatching an existing task to users, either as a first dispatch with a score picked
 * here or as an append that reuses the task's own score. The host sets the task and the mode
 * before the views are set up; initAnimations then asks the presenter for the users already on the
 * task, and onPrepareTaskLoaded stores them on the task as locked users and shows their count.
 * Picking users goes through SelectTaskObjActivity and comes back in onActivityResult, which fills
 * userIds and selectedUsers. The dispatch button validates the input, builds a TaskAddReqBean from
 * the task, the picks and the user role, and hands it to the presenter, whose result callbacks
 * show a toast and close the activity on success.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zyyoona7.lib.EasyPopup;
import com.luck.picture.lib.tools.ScreenUtils;
import com.obdedex.tsportapp.component.DaggerDispatchTaskComponent;
import com.obdedex.tsportapp.di.module.DispatchTaskComponentModule;
import com.obdedex.tsportapp.app.WEApplication;
import com.obdedex.tsportapp.mvp.config.UserRole;
import com.obdedex.tsportapp.mvp.contract.PrepareTaskContract;
import com.obdedex.tsportapp.mvp.presenter.TaskPreparePresenter;
import com.obdedex.tsportapp.mvp.model.entity.DepartmentUserTreeBean;
import com.obdedex.tsportapp.mvp.model.entity.PrepareEntity;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.Dispatched_tasks;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.TaskAddReqBean;
import com.obdedex.tsportapp.mvp.ui.task.activity.SelectTaskObjActivity;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.fragment.BaseFragment;
import com.dravator.xinhuasdk.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.dravator.wpy.R;

public class DispatchTaskFragment extends BaseFragment<TaskPreparePresenter> implements PrepareTaskContract.View2 {
    @BindView(R.id.ivTaskScoreRight)
    ImageView ivTaskScoreRight;
    @BindView(R.id.tvTaskScore)
    TextView tvTaskScore;
    @BindView(R.id.rlTaskScoreLayout)
    RelativeLayout rlTaskScoreLayout;
    @BindView(R.id.vDivider)
    View vDivider;
    @BindView(R.id.ivTaskObjRight)
    ImageView ivTaskObjRight;
    @BindView(R.id.tvTaskObj)
    TextView tvTaskObj;
    @BindView(R.id.rlTaskObjLayout)
    RelativeLayout rlTaskObjLayout;
    @BindView(R.id.tvDispatchTask)
    TextView tvDispatchTask;

    /**
     * Overwritten with the screen width in initAnimations before the score popup is built.
     */
    private int popupWidth = 720;
    /**
     * Score sent on first dispatch. The popup only ever sets 1 to 5, and the start value of 1 lets
     * validation pass without opening the popup.
     */
    private int score = 1;
    private EasyPopup scorePopup;
    /**
     * Ids picked in the selection screen. Each non-empty result replaces the whole list, and the
     * list stays empty until the first pick.
     */
    List<Long> userIds = new ArrayList<>();

    /**
     * Must be set before initAnimations, which reads its id. onPrepareTaskLoaded later overwrites
     * its user lists with the server's lists.
     */
    private Dispatched_tasks dispatchedTask;

    /**
     * 1：追加 0：首次派发
     */
    private int taskMode = 0;

    /**
     * Number of users already on the task, from the last prepare load. When it is non-zero,
     * validation accepts a dispatch with no new picks.
     */
    private int selectedCount = 0;
    /**
     * Last picked users, passed back to the selection screen so it reopens with them selected.
     */
    private ArrayList<DepartmentUserTreeBean> selectedUsers = new ArrayList<>();
    /**
     * Beans that carry only a user id, one for each user already on the task. They are sent to the
     * selection screen as locked users.
     */
    private ArrayList<DepartmentUserTreeBean> lockedUsers = new ArrayList<>();

    /**
     * Takes no arguments; the task and the mode reach the fragment through setDispatchedTask and
     * setTaskMode.
     */
    public static DispatchTaskFragment newInstance() {
        DispatchTaskFragment fragment = new DispatchTaskFragment();
        return fragment;
    }

    @Override
    public void setupComponent(ActivityComponent appComponent) {
        // Builds the injection component with this fragment as the contract view and injects it,
        // which supplies presenter.
        DaggerDispatchTaskComponent.builder().initialize(appComponent).dispatchTaskComponentModule(
                new DispatchTaskComponentModule(this)).build().inject(this);
    }

    /**
     * Call before the views are set up, because initAnimations reads the task's id.
     */
    public void setDispatchedTask(Dispatched_tasks dispatchedTask) {
        this.dispatchedTask = dispatchedTask;
    }

    /**
     * 1 appends to the task and 0 is a first dispatch; call before the views are set up.
     */
    public void setTaskMode(int taskMode) {
        this.taskMode = taskMode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dispatch_task;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    public void initAnimations(Bundle savedInstanceState) {
        popupWidth = ScreenUtils.getScreenWidth(getActivity());
        // In append mode the score row and divider are hidden and scorePopup is never built. The
        // hidden row cannot be clicked, so onViewClicked never reaches the null popup.
        if (taskMode == 1) {
            // 追加任务不显示积分 仅显示对象
            rlTaskScoreLayout.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
        } else {
            setupScorePopup();
        }

        // The reply arrives in onPrepareTaskLoaded with the users already on this task.
        presenter.loadPrepareEntity(dispatchedTask.getId());
    }

    /**
     * Builds the bottom popup with five score choices and a cancel item. Each choice stores its
     * number in score and copies its own label into tvTaskScore, so the row shows the popup's
     * wording rather than the bare number.
     */
    private void setupScorePopup() {
        scorePopup = new EasyPopup(getActivity()).setContentView(R.layout.popup_create_task_score).setWidth(popupWidth)
                .setFocusAndOutsideEnable(true).setBackgroundDimEnable(true).createPopup();
        TextView tvScore1 = (TextView) scorePopup.getView(R.id.tvTaskScore1);
        TextView tvScore2 = (TextView) scorePopup.getView(R.id.tvTaskScore2);
        TextView tvScore3 = (TextView) scorePopup.getView(R.id.tvTaskScore3);
        TextView tvScore4 = (TextView) scorePopup.getView(R.id.tvTaskScore4);
        TextView tvScore5 = (TextView) scorePopup.getView(R.id.tvTaskScore5);
        TextView tvCancel = (TextView) scorePopup.getView(R.id.tvCancel);
        tvScore1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                score = 1;
                tvTaskScore.setText(tvScore1.getText());
                scorePopup.dismiss();
            }
        });
        tvScore2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                score = 2;
                tvTaskScore.setText(tvScore2.getText());
                scorePopup.dismiss();
            }
        });
        tvScore3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                score = 3;
                tvTaskScore.setText(tvScore3.getText());
                scorePopup.dismiss();
            }
        });
        tvScore4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                score = 4;
                tvTaskScore.setText(tvScore4.getText());
                scorePopup.dismiss();
            }
        });
        tvScore5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                score = 5;
                tvTaskScore.setText(tvScore5.getText());
                scorePopup.dismiss();
            }
        });
        // Cancel closes the popup and keeps the previous score.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scorePopup.dismiss();
            }
        });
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

    @OnClick({R.id.rlTaskObjLayout, R.id.rlTaskScoreLayout, R.id.tvDispatchTask})
    void onViewClicked(View view) {
        // Routes the three clicks bound in the view binding.
        switch (view.getId()) {
            case R.id.rlTaskObjLayout:
                startSelectTaskObj();
                break;
            case R.id.rlTaskScoreLayout:
                // Only reachable in first-dispatch mode, because the row is hidden otherwise.
                scorePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tvDispatchTask:
                if (validateInput()) {
                    if (taskMode == 0) {
                        // 首次派发
                        dispatchTask();
                    } else {
                        // 追加任务
                        appendTask();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * The score check applies only in mode 0 and cannot fail with the score values set in this
     * class. The user check fails only when there are no users already on the task and no new
     * picks. For example, with selectedCount 3 and nothing picked it passes, and the request
     * carries only the existing users.
     */
    private boolean validateInput() {
        if (taskMode == 0 && score <= 0) {
            ToastUtils.show("任务积分不能为空");
            return false;
        } else if (selectedCount == 0 && (userIds == null || userIds.size() == 0)) {
            ToastUtils.show("任务对象不能为空");
            return false;
        }
        return true;
    }

    /**
     * Copies the description, end time, files and score from the task, so any score chosen in the
     * popup is not used when appending.
     */
    private void appendTask() {
        TaskAddReqBean taskAddReqBean = new TaskAddReqBean();
        taskAddReqBean.setTask_id(dispatchedTask.getId());
        // 任务描述
        taskAddReqBean.setDescription(dispatchedTask.getDescription());

        // 截止时间
        taskAddReqBean.setEnd_time(dispatchedTask.getEnd_time());

        // 文件路径
        taskAddReqBean.setFile_paths(dispatchedTask.getFiles());

        // 任务积分
        taskAddReqBean.setScore(dispatchedTask.getScore());

        // When validation passed on existing users alone, neither id list is set on the request.
        if (userIds != null && userIds.size() > 0) {
            // For role code 9 the request gets the new picks, then the task's existing user_ids
            // and child_user_ids, merged in that order, as child ids.
            if (WEApplication.instance.getUserRole().getCode() == 9) {
                // For example, picks [7, 8], existing user_ids [1] and child_user_ids [2] give [7,
                // 8, 1, 2].
                List<Long> user_ids = new ArrayList<>();
                user_ids.addAll(userIds);
                if (dispatchedTask.getUser_ids()!= null && dispatchedTask.getUser_ids().size() > 0) {
                    user_ids.addAll(dispatchedTask.getUser_ids());
                }
                if (dispatchedTask.getChild_user_ids()!= null && dispatchedTask.getChild_user_ids().size() > 0) {
                    user_ids.addAll(dispatchedTask.getChild_user_ids());
                }
                taskAddReqBean.setChild_user_ids(user_ids);
            } else {
                taskAddReqBean.setUser_ids(userIds);
            }
        }

        // Role code 9 sends the task's department amount; every other role sends its total member
        // amount. Both are copied unchanged.
        if (WEApplication.instance.getUserRole().getCode() == 9) {
            taskAddReqBean.setDepartment_amount(dispatchedTask.getDepartment_amount());
        } else {
            taskAddReqBean.setTotal_member_amount(dispatchedTask.getTotal_member_amount());
        }

        // The outcome is reported back through one of the presenter's submit callbacks.
        presenter.submitTask(taskAddReqBean);
    }

    /**
     * Unlike appendTask, this method tolerates a null task. The id lists are merged in order (new
     * picks, then the task's user_ids) and always sent as user_ids, never as child ids.
     */
    private void dispatchTask() {
        TaskAddReqBean taskAddReqBean = new TaskAddReqBean();
        if (dispatchedTask != null) {
            taskAddReqBean.setTask_id(dispatchedTask.getId());
        }
        List<Long> user_ids = new ArrayList<>();
        // Compares the role itself, while the other methods compare getCode() with 9.
        if (WEApplication.instance.getUserRole() == UserRole.Role.COUNTY_MGR) {
            if (userIds != null && userIds.size() > 0) {
                user_ids.addAll(userIds);
            }
            if (dispatchedTask != null && dispatchedTask.getUser_ids() != null && dispatchedTask.getUser_ids()
                    .size() > 0) {
                user_ids.addAll(dispatchedTask.getUser_ids());
            }

            // 县级人数
            if (dispatchedTask != null) {
                // The county branch leaves child ids out and sends the member count, using 0 when
                // the task has none.
                taskAddReqBean.setTotal_member_amount(
                        dispatchedTask.getTotal_member_amount() != null ? dispatchedTask.getTotal_member_amount() :
                                0);
            }
        } else {
            if (userIds != null && userIds.size() > 0) {
                user_ids.addAll(userIds);
            }
            if (dispatchedTask != null && dispatchedTask.getUser_ids() != null && dispatchedTask.getUser_ids()
                    .size() > 0) {
                user_ids.addAll(dispatchedTask.getUser_ids());
            }
            // Other roles also append the child ids and send the department count, using 0 when
            // the task has none.
            if (dispatchedTask != null && dispatchedTask.getChild_user_ids() != null && dispatchedTask.getChild_user_ids()
                    .size() > 0) {
                user_ids.addAll(dispatchedTask.getChild_user_ids());
            }

            // 部门数量
            if (dispatchedTask != null) {
                taskAddReqBean.setDepartment_amount(
                        dispatchedTask.getDepartment_amount() != null ? dispatchedTask.getDepartment_amount() : 0);
            }

        }

        taskAddReqBean.setUser_ids(user_ids);

        // Fixed values sent with every first dispatch.
        taskAddReqBean.setMessage_flag(1);

        // The score picked in the popup, or 1 if the popup was never used.
        taskAddReqBean.setScore(score);

        taskAddReqBean.setTime_option_value(-1L);
        taskAddReqBean.setStar_flag(-1);

        //派发任务
        presenter.saveTask(context, taskAddReqBean);
    }

    /**
     * An error code of 0 shows a success toast and closes the host activity. Any other code shows
     * the server's message, and a null result shows a generic failure toast.
     */
    @Override
    public void onPrepareUpdateSubmitted(BaseResult result) {
        if (result != null) {
            if (result.getError_code() == 0) {
                ToastUtils.show("派发任务成功");
                getActivity().finish();
            } else {
                ToastUtils.show(result.getError_msg());
            }
        } else {
            ToastUtils.show("派发任务失败");
        }
    }

    @Override
    public void onPrepareTaskLoaded(BaseResult<PrepareEntity> prepareEntityBaseResult) {
        // A failed or empty result is ignored, leaving the count at its previous value and the
        // label unchanged.
        if (prepareEntityBaseResult != null && prepareEntityBaseResult.getError_code() == 0 &&
                prepareEntityBaseResult.getData() != null) {

            // Reset before summing, so a repeated load does not add to the old count.
            selectedCount = 0;

            if (prepareEntityBaseResult.getData().getUser_ids() != null && prepareEntityBaseResult.getData()
                    .getUser_ids().size() > 0) {
                // The server list replaces the task's list, so later requests and counts include
                // these users. A null or empty list leaves the task's existing list as it was.
                dispatchedTask.setUser_ids(prepareEntityBaseResult.getData().getUser_ids());
                addLockedUsers(prepareEntityBaseResult.getData().getUser_ids());
                selectedCount = selectedCount + prepareEntityBaseResult.getData().getUser_ids().size();
            }

            if (prepareEntityBaseResult.getData().getChild_user_ids() != null && prepareEntityBaseResult.getData()
                    .getChild_user_ids().size() > 0) {
                dispatchedTask.setChild_user_ids(prepareEntityBaseResult.getData().getChild_user_ids());
                addLockedUsers(prepareEntityBaseResult.getData().getChild_user_ids());
                selectedCount = selectedCount + prepareEntityBaseResult.getData().getChild_user_ids().size();
            }

            // For example, 2 user ids and 3 child ids show a count of 5.
            tvTaskObj.setText("已选" + selectedCount + "人");
        }
    }

    /**
     * Wraps each id in a bean with only the user id set. Null or empty input adds nothing.
     */
    private void addLockedUsers(List<Long> user_ids) {
        if (user_ids == null || user_ids.size() == 0) {
            return;
        }
        for (Long user_id : user_ids) {
            DepartmentUserTreeBean user = new DepartmentUserTreeBean();
            user.setUser_id(user_id);
            lockedUsers.add(user);
        }
    }

    /**
     * Same handling as onPrepareUpdateSubmitted, with wording for an append.
     */
    @Override
    public void onPrepareTaskSubmitted(BaseResult result) {
        if (result != null) {
            if (result.getError_code() == 0) {
                ToastUtils.show("追加派发任务成功");
                getActivity().finish();
            } else {
                ToastUtils.show(result.getError_msg());
            }
        } else {
            ToastUtils.show("追加派发任务失败");
        }
    }

    private void startSelectTaskObj() {
        Intent intent = new Intent();
        intent.setClass(context, SelectTaskObjActivity.class);
        // The extras are added only when their lists are non-empty, so the selection screen gets
        // no extra at all on a first open. Request code 100 is matched in onActivityResult.
        if (selectedUsers != null && selectedUsers.size() > 0) {
            intent.putParcelableArrayListExtra("selected_user_list", selectedUsers);
        }
        if (lockedUsers != null && lockedUsers.size() > 0) {
            intent.putParcelableArrayListExtra("locked_user_list", lockedUsers);
        }
        startActivityForResult(intent, 100);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 100) {
                    Bundle bundle = data.getBundleExtra("bundle");
                    if (bundle != null) {
                        ArrayList<DepartmentUserTreeBean> mseletedUsers = bundle.getParcelableArrayList(
                                "result_user_list");
                        if (mseletedUsers != null && mseletedUsers.size() > 0) {
                            if (userIds != null) {
                                // New picks replace earlier picks rather than adding to them.
                                userIds.clear();
                            }
                            for (int i = 0; i < mseletedUsers.size(); i++) {
                                userIds.add(mseletedUsers.get(i).getUser_id());
                            }
                            if (selectedUsers != null) {
                                selectedUsers.clear();
                                selectedUsers.addAll(mseletedUsers);
                            }
                            //UI更新
                            int userNumber = userIds.size();
                            if (WEApplication.instance.getUserRole().getCode() == 9) {
                                // 加上已派发的人员
                                if (dispatchedTask != null && dispatchedTask.getChild_user_ids() != null &&
                                        dispatchedTask.getChild_user_ids().size() > 0) {
                                    userNumber = userNumber + dispatchedTask.getChild_user_ids().size();
                                }
                                if (dispatchedTask != null && dispatchedTask.getUser_ids() != null &&
                                        dispatchedTask.getUser_ids().size() > 0) {
                                    userNumber = userNumber + dispatchedTask.getUser_ids().size();
                                }
                            } else {
                                if (dispatchedTask != null && dispatchedTask.getUser_ids() != null &&
                                        dispatchedTask.getUser_ids().size() > 0) {
                                    userNumber = userNumber + dispatchedTask.getUser_ids().size();
                                }
                            }
                            tvTaskObj.setText("已选" + userNumber + "人");
                        }
                    }
                }
            }
        }
    }
}

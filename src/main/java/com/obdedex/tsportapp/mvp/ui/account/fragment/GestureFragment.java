/*
 * Draws and checks a lock pattern for the current user in one of four modes. "first" and "reset"
 * take a new pattern twice, "check" verifies against the saved one, and "modify" verifies the old
 * one and then switches to "reset". LockPatternView calls onPatternDetected, which sends the first
 * drawing through handlePattern or compares a second drawing with firstPattern. applyStatus then
 * updates the prompt and view and, on success, saves the pattern and finishes. Preference keys end
 * with the current user id, and first-time setup goes on to the password-change or main screen.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdedex.tsportapp.MainActivity;
import com.obdedex.tsportapp.di.module.GestureComponentModule;
import com.obdedex.tsportapp.component.DaggerGestureComponent;
import com.obdedex.tsportapp.app.WEApplication;
import com.obdedex.tsportapp.mvp.contract.EmptyContract;
import com.obdedex.tsportapp.mvp.presenter.TaskListPresenter;
import com.obdedex.tsportapp.mvp.ui.account.activity.GestureActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.LoginActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.ModifyPwdActivity;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.base.fragment.BaseFragment;
import com.dravator.xinhuasdk.utils.PreferenceUtils;
import com.dravator.xinhuasdk.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.dravator.lock.LockPatternIndicator;
import net.dravator.lock.LockPatternView;
import net.dravator.lock.util.PatternUtils;
import net.dravator.wpy.R;

/**
 * 描述：手势密码
 */

public class GestureFragment extends BaseFragment<TaskListPresenter> implements EmptyContract.View2, GestureActivity.ResetListener, LockPatternView.OnPatternListener {

    // 第一个手势
    private List<LockPatternView.Cell> firstPattern = null;
    // 当前手势状态
    private GestureStatus status = GestureStatus.DEFAULT;
    @BindView(R.id.lockPatternView)
    LockPatternView lockPatternView;
    @BindView(R.id.lockPatterIndicator)
    LockPatternIndicator lockPatternIndicator;
    @BindView(R.id.tv_gesture_remind)
    TextView tv_gesture_remind;
    @BindView(R.id.tvForgetGesture)
    TextView tvForgetGesture;

    //第一次设置手势，重设手势，或验证当前手势？
    private String mode = "reset";
    /**
     * Login password; null when the caller passed none (e.g. gesture settings).
     */
    private String password = null;
    /**
     * Encoded pattern for the current user, loaded once in initAnimations; empty or null means
     * none is set, which checkPattern reports with a toast.
     */
    private String savedPattern = null;

    /**
     * 2 changes the prompt to ask for the original password; other values keep the layout's text.
     */
    private int titleType = 0;

    /**
     * With a null mode no arguments are attached, so the fields keep their defaults; pwd may be
     * null, which later routes first-time setup to the main screen.
     */
    public static GestureFragment newInstance(String mode, String pwd,int titleType) {
        GestureFragment fragment = new GestureFragment();
        if (mode != null) {
            Bundle args = new Bundle();
            args.putString("gesture_set_mode", mode);
            args.putString("pwd", pwd);
            args.putInt("title_type",titleType);
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {
        // Builds the Dagger component from the activity component with this fragment as the view,
        // then injects it.
        DaggerGestureComponent.builder().initialize(activityComponent).gestureComponentModule(new GestureComponentModule(this)).build().inject(this);
    }

    @Override
    public void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
        // A null bundle leaves the field defaults in place.
        if (savedInstanceState != null) {
            // Missing keys fall back to "reset", null and 0.
            mode = savedInstanceState.getString("gesture_set_mode", "reset");
            password = savedInstanceState.getString("pwd");
            titleType = savedInstanceState.getInt("title_type",0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gesture;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Registers for pattern callbacks; only onPatternDetected acts on them.
        lockPatternView.setOnPatternListener(this);
    }

    @Override
    public void initAnimations(Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);
        // Same key that saveGesture writes; read only here, so savedPattern does not change after
        // a save during this fragment's life.
        savedPattern = PreferenceUtils.getString(context, "user_login_ges"+(WEApplication.instance.getCurrentUserId()));
        // Only check mode offers the forget-gesture link.
        if (mode!=null && mode.equals("check")){
            tvForgetGesture.setVisibility(View.VISIBLE);
        }else {
            tvForgetGesture.setVisibility(View.GONE);
        }
        if (titleType == 2){
            tv_gesture_remind.setText("请输入原始密码");
        }
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded() {
    }

    @Override
    public void resetPattern() {
        // Clears the drawn cells and returns the view to default display; onReset uses it to
        // restart drawing.
        lockPatternView.clearPattern();
        lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        // The four-cell minimum applies to the first drawing in every mode, so a three-cell
        // attempt in check mode gives LESSERROR instead of being verified.
        if (firstPattern == null && pattern.size() >= 4) {
            handlePattern(mode, pattern);
        } else if (firstPattern == null && pattern.size() < 4) {
            //  当第一次输入小于4个点，则提示手势太简单
            applyStatus(GestureStatus.LESSERROR, pattern);
        } else if (firstPattern != null) {
            // List.equals compares cell by cell in order, so the same cells drawn in a different
            // order fail; firstPattern is kept on failure, so the user can redraw the
            // confirmation.
            if (firstPattern.equals(pattern)) {
                //  两次手势一样，则提示手势创建成功
                applyStatus(GestureStatus.CONFIRMCORRECT, pattern);
            } else {
                applyStatus(GestureStatus.CONFIRMERROR, pattern);
            }
        }
    }

    private void handlePattern(String mode, List<LockPatternView.Cell> pattern) {
        // A mode matching none of the cases does nothing.
        switch (mode) {
            case "first":
                // Falls through into "reset" after showing the back button, so both modes store
                // the first drawing.
                setToolbarVisibility(View.VISIBLE);
            case "reset":
                // Copied so firstPattern does not share the list object the view passed in.
                firstPattern = new ArrayList<>(pattern);
                applyStatus(GestureStatus.CORRECT, pattern);
                break;
            case "check":
                if (checkPattern(pattern)) {
                    applyStatus(GestureStatus.CONFIRMCORRECT_LOGIN, pattern);
                } else {
                    applyStatus(GestureStatus.CONFIRM_OLD_ERROR, pattern);
                }
                break;
            // After the old pattern matches, mode becomes "reset" while firstPattern is still
            // null, so the next drawing starts a new pattern through the reset case.
            case "modify":
                if (checkPattern(pattern)) {
                    applyStatus(GestureStatus.CONFIRM_OLD_SUCC, pattern);
                    this.mode = "reset";
                } else {
                    applyStatus(GestureStatus.CONFIRM_OLD_ERROR, pattern);
                }
                break;
        }
    }

    /**
     * Assumes the host context is a GestureActivity.
     */
    private void setToolbarVisibility(int v) {
        ((GestureActivity)context).backButton.setVisibility(v);
    }

    @Override
    public void onReset(View view) {
        ToastUtils.show("第一次手势已清空，请重绘");
        setToolbarVisibility(View.INVISIBLE);
        lockPatternIndicator.clearIndicator();
        tv_gesture_remind.setText(R.string.create_gesture_default);
        firstPattern = null;
        resetPattern();
    }

    private void applyStatus(GestureStatus status, List<LockPatternView.Cell> pattern) {
        // Each status carries its own prompt text and color resource.
        tv_gesture_remind.setTextColor(getResources().getColor(status.colorResId));
        tv_gesture_remind.setText(status.textResId);
        setStatus(status);
        switch (status) {
            case DEFAULT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case CORRECT:
                // Shows the stored first pattern on the indicator as a guide for the confirmation
                // drawing.
                updateIndicator();
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case LESSERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case CONFIRMERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                // The error drawing is shown, then cleared after 600 ms.
                lockPatternView.clearPattern(600L);
                break;
            case CONFIRMCORRECT:
            case CONFIRMCORRECT_LOGIN:
                // Check mode also reaches this, re-saving the verified pattern before finishSetup.
                saveGesture(pattern);
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                finishSetup();
                break;
            case CONFIRM_OLD_ERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                lockPatternView.clearPattern(600L);
                break;
            case CONFIRM_OLD_SUCC:
                ((GestureActivity)getActivity()).setTitleText("设置手势密码");
                // CONFIRM_OLD_SUCC uses the default prompt text, so the screen now asks for a new
                // pattern.
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;

        }
    }

    /**
     * Returns false for a null pattern, when no pattern is saved (after a toast) or when
     * PatternUtils.verify rejects it.
     */
    private boolean checkPattern(List<LockPatternView.Cell> pattern) {
        if (pattern != null) {
            if (TextUtils.isEmpty(savedPattern)) {
                ToastUtils.show("您还没设置手势哦");
            } else {
                timber.log.Timber.w("已读取用户设置的手势", new Object[0]);
                if (PatternUtils.verify(pattern, savedPattern)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void updateIndicator() {
        // Guards calls made before any first pattern is stored.
        if (firstPattern != null) {
            lockPatternIndicator.setIndicator(firstPattern);
        }
    }

    /**
     * "first" marks the gesture on and routes to the next screen; "check" only finishes with no
     * result; other modes ("reset", including a finished "modify") mark it on and return
     * RESULT_OK. The finish at the end runs in every case, including after onPasswordSet's own
     * finish.
     */
    private void finishSetup() {
        if ("first".equals(mode)) {
            markGestureOpen();
            onPasswordSet(password);
        } else if (!"check".equals(mode)) {
            markGestureOpen();
            ((HBaseActivity) context).setResult(Activity.RESULT_OK);
        }
        ((HBaseActivity) context).finish();
    }

    private void markGestureOpen() {
        // The flag is keyed by user id, and the shown code only ever sets it to true.
        PreferenceUtils.putBoolean(context, "gesture_open_status" + (WEApplication.instance.getCurrentUserId()), true);
    }

    /**
     * 密码设置后直接跳转，如果是第一次登录显示修改初始密码页面，否则进入主页面
     */
    public void onPasswordSet(String pwd) {
        //如果是第一次启动app,就默认修改初始密码否则打开MainActivity
        if (isFirstBoot(pwd)) {
            // Sent to the password-change screen.
            openModifyPassword(pwd);
        } else {
            // Sent to the main screen.
            openMain();
        }
    }

    /**
     * 打开修改初始密码页面
     */
    private void openModifyPassword(String pwd) {
        Intent intent = new Intent();
        intent.setClass(context, ModifyPwdActivity.class);
        // Hands the login password to the password-change screen.
        intent.putExtra("pwd", pwd);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * 打开主页面
     */
    private void openMain() {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        // CLEAR_TOP removes any activities above an existing MainActivity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * 第一次启动
     */
    private boolean isFirstBoot(String pwd) {
        // True only when a password was passed and the per-user "first_boot" flag is set; with a
        // null pwd, as from gesture settings, this is false and the main screen opens.
        return pwd != null && PreferenceUtils.getBoolean(context, "first_boot"+(WEApplication.instance.getCurrentUserId()), false);
    }

    /**
     * 本地保存手势
     */
    private void saveGesture(List<LockPatternView.Cell> pattern) {
        // Stored under the same key initAnimations reads.
        String pat = PatternUtils.encode(pattern);
        timber.log.Timber.w("保存用户手势", new Object[0]);
        PreferenceUtils.putString(context, "user_login_ges"+(WEApplication.instance.getCurrentUserId()), pat);
    }

    @Override
    public boolean isLazy() {
        // Besides answering the base class, this sets RESULT_OK in reset mode whenever it is
        // called, before any pattern is drawn.
        if (mode!=null && mode.equals("reset")){
            ((HBaseActivity) context).setResult(Activity.RESULT_OK);
        }
        return super.isLazy();
    }

    @OnClick(R.id.tvForgetGesture)
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvForgetGesture:
                // Opens login flagged for gesture setting; this screen is not finished.
                openLoginForReset();
                break;
            default:
                break;
        }
    }

    /**
     * 打开忘记手势登录页面
     */
    private void openLoginForReset() {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        intent.putExtra("isSettingGesture", true);
        startActivity(intent);
    }

    /**
     * 定义手势的枚举
     */
    public enum GestureStatus {
        //提示初始设置界面，判断连接个数
        DEFAULT(R.string.create_gesture_default, R.color.gray),
        /**
         * Each constant pairs a prompt string id with a text color id, which applyStatus reads.
         */
        CORRECT(R.string.create_gesture_correct, R.color.gray),
        LESSERROR(R.string.create_gesture_less_error, R.color.red),
        //判断两次输入是否一致
        CONFIRMERROR(R.string.create_gesture_confirm_error, R.color.red),
        CONFIRMCORRECT(R.string.create_gesture_confirm_correct, R.color.main_txt),

        CONFIRMCORRECT_LOGIN(R.string.create_gesture_confirm_correct_login, R.color.main_txt),

        CONFIRM_OLD_ERROR(R.string.create_gesture_confirm_old_error, R.color.red),
        /**
         * Reuses the default prompt so the screen asks for a new pattern.
         */
        CONFIRM_OLD_SUCC(R.string.create_gesture_default, R.color.main_txt);

        private GestureStatus(int strId, int colorId) {
            this.textResId = strId;
            this.colorResId = colorId;
        }

        private int textResId;
        private int colorResId;
    }

    /**
     * Records the last status passed to applyStatus.
     */
    public void setStatus(GestureStatus status) {
        this.status = status;
    }

}

/*
 * Manages the gesture-password setting: a switch turns it on or off, and a row opens gesture
 * editing. The on/off flag is stored per user under "gesture_open_status" plus the current user
 * id, and the gesture itself under "user_login_ges" plus that id. onResume reloads the flag, and
 * updateGestureState keeps the switch and the row's visibility in step with gestureOpened. Turning
 * the switch on goes through a confirm dialog that clears the stored gesture and opens
 * GestureActivity in "first" mode; turning it off writes false directly.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdedex.tsportapp.component.SettingComponentImpl;
import com.obdedex.tsportapp.di.module.FragmentModule3;
import com.obdedex.tsportapp.app.WEApplication;
import com.obdedex.tsportapp.mvp.contract.VersionCheckContract;
import com.obdedex.tsportapp.mvp.presenter.VersionCheckPresenter;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.VersionCheck_RxBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.ui.account.activity.GestureActivity;
import com.obdedex.tsportapp.mvp.ui.widget.dialog.ConfirmDialog;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.fragment.BaseFragment;
import com.dravator.xinhuasdk.utils.PreferenceUtils;

import net.dravator.wpy.R;

public class SettingGestureFragment extends BaseFragment<VersionCheckPresenter> implements VersionCheckContract.View2 {


    @BindView(R.id.switchView)
    Switch switchView;
    @BindView(R.id.rl_mod_gesture)
    RelativeLayout rl_mod_gesture;


    /**
     * This mirrors the stored flag for the current user and is reloaded on every onResume.
     */
    private boolean gestureOpened = false;

    public static SettingGestureFragment newInstance() {
        return new SettingGestureFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_gesture;
    }


    @Override
    protected void initViews(Bundle view) {
        super.initViews(view);
        // A click listener is used here rather than a checked-change listener, so the setChecked
        // call in updateGestureState does not re-enter this handler.
        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!gestureOpened) {
                    showGestureTip();
                } else {
                    gestureOpened = !gestureOpened;
                    // Turning the gesture off writes only the flag; the stored gesture string for
                    // this user is left in place.
                    PreferenceUtils.putBoolean(context, "gesture_open_status" + WEApplication.instance.getCurrentUserId(), false);
                    updateGestureState(gestureOpened);
                }
            }
        });
    }

    private void showGestureTip() {
        final ConfirmDialog dialog = new ConfirmDialog(context);
        // The dialog is shown only while the gesture is off, so its button flips the state to on.
        // The open flag is not written here, so when the user returns, onResume shows the switch
        // from whatever flag is stored at that point.
        dialog.setContent("", "开启手势密码,可以直接使用手势密码进行登录", "我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //                         需要打开手势密码设置界面
                gestureOpened = !gestureOpened;
                updateGestureState(gestureOpened);
                if (gestureOpened) {
                    // Storing an empty string clears any earlier gesture, so setup in
                    // GestureActivity starts from nothing.
                    PreferenceUtils.putString(context, "user_login_ges" + WEApplication.instance.getCurrentUserId(), "");
                    openGestureActivity("first", 1);
                } else {
                    PreferenceUtils.putBoolean(context, "gesture_open_status" + WEApplication.instance.getCurrentUserId(), false);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 初始化界面控件的显示数据
     */
    @Override
    public void initAnimations(Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A user with no stored key reads as off. Because the key includes the user id, each
        // account keeps its own setting.
        gestureOpened = PreferenceUtils.getBoolean(context, "gesture_open_status" + WEApplication.instance.getCurrentUserId(), false);
        updateGestureState(gestureOpened);
    }

    private void updateGestureState(boolean opened) {
        // GONE also removes the row from the layout, so the screen collapses to the switch alone.
        rl_mod_gesture.setVisibility(opened ? View.VISIBLE : View.GONE);
        switchView.setChecked(opened);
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
    public void onVersionStateFetched(BaseResult mBaseResult) {

    }

    @Override
    public void onVersionChecked(VersionCheck_RxBaseResult baseResult) {

    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {
        SettingComponentImpl.newBuilder().initialize(activityComponent).fragmentModule3(new FragmentModule3(this)).build().inject(this);
    }

    @OnClick({R.id.rl_mod_gesture})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_mod_gesture:
                //手势修改
                openGestureActivity("modify", 2);
                break;
            default:
                break;
        }
    }


    /**
     * Only mode "reset" waits for a result, using request code 1000 to match onActivityResult. The
     * other modes start the activity without waiting for a result.
     */
    private void openGestureActivity(String mode, int title_type) {
        Intent intent = new Intent();
        intent.setClass(context, GestureActivity.class);
        intent.putExtra("gesture_set_mode", mode);
        intent.putExtra("title_type", title_type);
        intent.putExtra("isFromGestureSetting", true);
        if (mode != null && mode.equals("reset")) {
            startActivityForResult(intent, 1000);
        } else {
            startActivity(intent);
        }
    }

    /* handle reset result */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // After a successful reset, the switch state is derived from whether a gesture string is
        // stored: non-empty means on. That value is then written back to the flag so the next
        // onResume agrees with it.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            gestureOpened = !TextUtils.isEmpty(PreferenceUtils.getString(context, "user_login_ges" + WEApplication.instance.getCurrentUserId(), ""));
            updateGestureState(gestureOpened);
            PreferenceUtils.putBoolean(context, "gesture_open_status" + WEApplication.instance.getCurrentUserId(), gestureOpened);
        }
    }
}

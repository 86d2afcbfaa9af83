/*
 * Runs the login screen: it gates the submit button on both fields having text, checks input and
 * network, then asks the presenter to log in. The presenter reports back through onUserLoggedIn,
 * which stores the department id and calls startApp; startApp's result arrives in
 * onStartInfoLoaded, which opens either the gesture screen or the main screen and finishes the
 * host activity. Launch options (a push item, the gesture flag and the forced-relogin flag) travel
 * as arguments from newInstance to readArguments. When forceRelogin is set, initAnimations first
 * asks the presenter to log out.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdedex.tsportapp.MainActivity;
import com.obdedex.tsportapp.component.DaggerLoginComponent;
import com.obdedex.tsportapp.di.module.LoginModule;
import com.obdedex.tsportapp.app.WEApplication;
import com.obdedex.tsportapp.mvp.contract.UserStartContract;
import com.obdedex.tsportapp.mvp.presenter.LoginPresenter;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.BaseResult_exStartApp;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.User;
import com.obdedex.tsportapp.mvp.push.PushItem;
import com.obdedex.tsportapp.mvp.ui.account.activity.GestureActivity;
import com.obdedex.tsportapp.mvp.ui.util.NetworkHelper;
import com.obdedex.tsportapp.mvp.ui.widget.dialog.ConfirmDialog;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.base.fragment.BaseFragment;
import com.dravator.xinhuasdk.utils.PreferenceUtils;
import com.dravator.xinhuasdk.utils.ToastUtils;

import logging.util.LogUtils;

import net.dravator.wpy.R;

public class LoginFragment extends BaseFragment<LoginPresenter>
        implements View.OnFocusChangeListener,
        UserStartContract.View2 {
    @BindView(R.id.rl_login_name)
    RelativeLayout mLlLoginUsername;
    @BindView(R.id.et_login_name)
    EditText mEtLoginUsername;
    @BindView(R.id.btn_login_submit)
    Button btn_login_submit;
    @BindView(R.id.rl_login_pwd)
    RelativeLayout mLlLoginPwd;
    @BindView(R.id.et_login_pwd)
    EditText mEtLoginPwd;
    @BindView(R.id.iv_see_pwd)
    ImageView iv_see_pwd;
    /**
     * Passed unchanged to MainActivity by gotoMain; it stays null when newInstance received no
     * item.
     */
    PushItem pushItem = null;
    private boolean isSettingGesture = false;
    private boolean forceRelogin = false;

    /**
     * Flipped on each tap of the eye icon, which also swaps the icon and the password field's
     * transformation method.
     */
    private boolean passwordVisible = false;

    /**
     * The push item is stored only when non-null, so readArguments then gets null back for it; the
     * two flags are always stored.
     */
    public static LoginFragment newInstance(PushItem item, boolean isSettingGesture, boolean forceRelogin) {
        LoginFragment f = new LoginFragment();
        Bundle args = new Bundle();
        args.putBoolean("isSettingGesture", isSettingGesture);
        args.putBoolean("forceRelogin", forceRelogin);
        if (item != null)
            args.putSerializable("KEY_PUSH_ITEM", item);
        f.setArguments(args);
        return f;
    }

    /**
     * Builds the injection component with this fragment as the view, which supplies the presenter
     * that initAnimations and onClick call.
     */
    @Override
    public void setupComponent(ActivityComponent appComponent) {
        DaggerLoginComponent.builder()
                .initialize(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

    }

    @Override
    public void initAnimations(Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);

        // Logout is requested before the watchers are attached, so a forced relogin starts from a
        // logged-out state.
        if (forceRelogin) {
            presenter.logout(context);
        }
        // Enables submit only when both fields are non-empty. Lengths are taken untrimmed, so a
        // field of spaces counts as filled here; validateInput catches a blank password later.
        mEtLoginUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && mEtLoginPwd.getText().toString().length() > 0) {
                    btn_login_submit.setEnabled(true);
                    btn_login_submit.setBackgroundResource(R.drawable.bg_login_submit);
                } else {
                    btn_login_submit.setEnabled(false);
                    btn_login_submit.setBackgroundResource(R.drawable.bg_enable_button);
                }
            }
        });
        // Mirror of the username watcher so that editing either field re-evaluates the button.
        mEtLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && mEtLoginUsername.getText().toString().length() > 0) {
                    btn_login_submit.setEnabled(true);
                    btn_login_submit.setBackgroundResource(R.drawable.bg_login_submit);
                } else {
                    btn_login_submit.setEnabled(false);
                    btn_login_submit.setBackgroundResource(R.drawable.bg_enable_button);
                }
            }
        });
    }


    @OnClick({R.id.iv_see_pwd, R.id.btn_login_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_see_pwd:
                // Each tap alternates between the two branches: the first tap sets the flag and
                // applies PasswordTransformationMethod, the next clears it and applies
                // HideReturnsTransformationMethod.
                if (!passwordVisible) {
                    passwordVisible = true;
                    iv_see_pwd.setImageResource(R.mipmap.fg_ic_hide);
                    mEtLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    passwordVisible = false;
                    iv_see_pwd.setImageResource(R.mipmap.fg_ic_show);
                    mEtLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.btn_login_submit:
                // Order of checks: field validation, then network availability, then the login
                // request; a failed check stops the sequence.
                if (validateInput()) {
                    if (NetworkHelper.getInstance().isNetworkAvailable()) {
                        // Both values are sent trimmed; the reply comes back through
                        // onUserLoggedIn.
                        presenter.login(context, mEtLoginUsername.getText().toString().trim(), mEtLoginPwd.getText().toString().trim());
                    } else {
                        // Final so the click listener can dismiss this same dialog instance.
                        final ConfirmDialog dialog = new ConfirmDialog(context);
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
     * The username is checked as typed and the password after trimming, so a password of "   "
     * fails here and shows a toast.
     */
    private boolean validateInput() {
        boolean validated = false;

        if (TextUtils.isEmpty(mEtLoginUsername.getText().toString())) {
            ToastUtils.show("账号不能为空");
        } else if (TextUtils.isEmpty(mEtLoginPwd.getText().toString().trim())) {
            ToastUtils.show("密码不能为空");
        } else {
            validated = true;
        }
        return validated;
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
    public void onFocusChange(View v, boolean hasFocus) {

        switch (v.getId()) {

        }

    }

    /**
     * Second step after a successful login; a null result is treated as a network failure.
     */
    @Override
    public void onStartInfoLoaded(BaseResult_exStartApp baseResult_exStartApp) {
        if (baseResult_exStartApp != null) {
            ToastUtils.show("登录成功");
            if (isFirstLogin()) { //首次登陆，显示设置手势
                gotoGesture();
            } else if (isSettingGesture) {
                gotoGesture();
            } else {
                // Reached only when this is not a first login and the gesture flag is off.
                gotoMain();
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.msg_net_error));
        }
    }

    /**
     * First callback after presenter.login: a null result means a network error, an unsuccessful
     * one shows the server's message, and success continues with startApp.
     */
    @Override
    public void onUserLoggedIn(BaseResult<User> userBaseResult) {
        if (userBaseResult != null) {
            if (userBaseResult.isSuccess()) {
                // -1 is stored when the user or the department id is missing, so readers of this
                // key always find an int.
                if (userBaseResult.getData() != null && userBaseResult.getData().getDepartment_id() != null) {
                    PreferenceUtils.putInt(context, "department_id", userBaseResult.getData().getDepartment_id());
                } else {
                    PreferenceUtils.putInt(context, "department_id", -1);
                }
                // Chains to the startApp request, whose result is delivered to onStartInfoLoaded.
                presenter.startApp(context);
            } else {
                ToastUtils.show(userBaseResult.getError_msg());
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.msg_net_error));
        }

    }

    /**
     * Only logs the error code, using "-1" when the result is null.
     */
    @Override
    public void onUserStatusUpdated(BaseResult baseResult) {
        LogUtils.e("登录errorCode==" + (baseResult == null ? "-1" : baseResult.getError_code()));
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        if (arguments != null) {
            pushItem = (PushItem) arguments.getSerializable("KEY_PUSH_ITEM");
            isSettingGesture = arguments.getBoolean("isSettingGesture");
            // Defaults to false when the argument is absent.
            forceRelogin = arguments.getBoolean("forceRelogin", false);
        }
    }

    /**
     * Reads a per-user counter keyed by the current user id: for id 42 the key is
     * "login_times_uid42". A missing value reads as 0, so counts 0 and 1 both return true, while 2
     * returns false.
     */
    private boolean isFirstLogin() {
        String key = "login_times_uid" + WEApplication.instance.getCurrentUserId();
        int loginTimes = PreferenceUtils.getInt(context, key, 0);
        return loginTimes <= 1;
    }

    /**
     * Requires the host context to be an HBaseActivity, since it is cast to one to finish it.
     */
    private void gotoMain() {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("KEY_PUSH_ITEM", pushItem);
        // Clears the task so Back from the main screen does not return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        ((HBaseActivity) context).finish();
    }

    private void gotoGesture() {
        Intent intent = new Intent();
        intent.setClass(context, GestureActivity.class);
        // The trimmed password is handed to GestureActivity, and the mode is "first" in every
        // case, whether reached by first login or by the gesture flag.
        intent.putExtra("pwd", mEtLoginPwd.getText().toString().trim());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gesture_set_mode", "first");
        startActivity(intent);
        ((HBaseActivity) context).finish();
    }
}

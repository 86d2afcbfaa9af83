/*
 * Decides where the app goes after launch. With no network it goes straight to login. Otherwise
 * initAnimations asks the presenter for start information, which comes back in onStartInfoLoaded.
 * On success it saves the media service URL and opens the main screen if a last login token is
 * stored, or the login screen if not. Any push item passed to newInstance is read back in
 * readArguments and forwarded to whichever screen is opened next.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obdedex.tsportapp.MainActivity;
import com.obdedex.tsportapp.component.DaggerLoginComponent;
import com.obdedex.tsportapp.di.module.LoginModule;
import com.obdedex.tsportapp.mvp.contract.UserStartContract;
import com.obdedex.tsportapp.mvp.presenter.LoginPresenter;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.BaseResult_exStartApp;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.User;
import com.obdedex.tsportapp.mvp.push.PushItem;
import com.obdedex.tsportapp.mvp.push.PushMessages;
import com.obdedex.tsportapp.mvp.ui.account.activity.LoginActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.StartAppActivity;
import com.obdedex.tsportapp.mvp.ui.util.NetworkHelper;
import com.obdedex.tsportapp.mvp.ui.util.PushNavigator;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.fragment.BaseFragment;
import com.dravator.xinhuasdk.utils.PreferenceUtils;

import net.dravator.wpy.R;

public class StartAppFragment
        extends BaseFragment<LoginPresenter>
        implements UserStartContract.View2 {

    /**
     * Stays null when the fragment was created without a push item.
     */
    PushItem pushItem = null;

    public static StartAppFragment newInstance(PushItem item) {
        StartAppFragment fragment = new StartAppFragment();
        // Arguments are only set for a non-null item, so readArguments may receive null and leave
        // pushItem unset.
        if (item != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_PUSH_ITEM", item);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {
        // The presenter that initAnimations calls comes from this injection.
        DaggerLoginComponent
                .builder()
                .initialize(activityComponent)
                .loginModule(new LoginModule(this))
                .build()
                .injectPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_start_app;
    }

    @Override
    protected void initViews(Bundle state) {
        super.initViews(state);
    }

    @Override
    public void initAnimations(Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);
        // Offline launches skip the presenter entirely and never reach onStartInfoLoaded.
        if (NetworkHelper.getInstance().isNetworkAvailable()) {
            presenter.startApp(context);
        } else {
            jumpToLogin();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Casts the host context to StartAppActivity, so this only works while that activity hosts the
     * fragment. finishAffinity closes it together with the activities below it in the same task.
     */
    @Override
    public void killMyself() {
        ((StartAppActivity) context).finishAffinity();
    }

    @Override
    public void onUserLoggedIn(BaseResult<User> baseResult) {

    }

    @Override
    public void onUserStatusUpdated(BaseResult baseResult) {

    }

    @Override
    public void onStartInfoLoaded(BaseResult_exStartApp baseResult) {
        // The URL is saved before routing, for every successful result, whichever screen comes
        // next.
        if (null != baseResult && baseResult.isSuccess()) {
            PreferenceUtils.putString(context, "media_service_url", baseResult.getMedia_service_url());
            String lastToken = PreferenceUtils.getString(context, "lastLoginToken");
            // An empty or missing lastLoginToken counts as logged out.
            if (TextUtils.isEmpty(lastToken)) {
                jumpToLogin();
            } else {
                jumpToMain();
            }
        } else if(null== baseResult|| baseResult.getError_code()!=4) { //错误码为4时不跳转登录页
            jumpToLogin();
        }
    }

    @Override
    public void readArguments(Bundle args) {
        super.readArguments(args);
        if (args != null) {
            pushItem = (PushItem) args.getSerializable("KEY_PUSH_ITEM");
        }
    }

    private void jumpToMain() {
        // A push of the other-device-login type is handed to PushNavigator instead of opening the
        // main screen.
        if (null != pushItem && pushItem.getType() == PushMessages.Type.LOGIN_IN_ANOTHER_DEVICE.getCode()) {
            PushNavigator.navigateByPush(context, pushItem);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, MainActivity.class);
            intent.putExtra("KEY_PUSH_ITEM", pushItem);
            startActivity(intent);
            // Finishing after the start removes the launch screen from the back stack.
            getActivity().finish();
        }
    }

    private void jumpToLogin() {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        // A null pushItem is passed along as a null extra.
        intent.putExtra("KEY_PUSH_ITEM", pushItem);
        startActivity(intent);
        getActivity().finish();
    }

}

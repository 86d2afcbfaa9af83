/*
 * The settings screen shows the app version, opens the password, gesture and about screens, and
 * hands logout and update checks to the injected VersionCheckPresenter. setupComponent must inject
 * the presenter before any click reaches onClick, which sends each tap to a screen or a presenter
 * call by view id. The presenter answers through two callbacks: onVersionStateFetched carries the
 * logout result and onVersionChecked carries the update check. The logout button is disabled on
 * tap and re-enabled when a non-null logout result comes back, so a second tap cannot start
 * another logout while one is pending.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdedex.tsportapp.component.SettingComponentImpl;
import com.obdedex.tsportapp.di.module.FragmentModule3;
import com.obdedex.tsportapp.mvp.contract.VersionCheckContract;
import com.obdedex.tsportapp.mvp.presenter.VersionCheckPresenter;
import com.obdedex.tsportapp.mvp.model.entity.extends_result.VersionCheck_RxBaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.ui.account.activity.AboutUsActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.GestureOpenActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.LoginActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.ModifyPwdActivity;
import com.obdedex.tsportapp.mvp.ui.app_update.UpdateManager;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.base.fragment.BaseFragment;
import com.dravator.xinhuasdk.utils.AppUtils;
import com.dravator.xinhuasdk.utils.ToastUtils;

import net.dravator.wpy.R;

public class SettingFragment extends BaseFragment<VersionCheckPresenter> implements VersionCheckContract.View2 {

    @BindView(R.id.btn_login_out)
    Button btn_login_out;
    @BindView(R.id.tv_current_version)
    TextView tv_current_version;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }


    @Override
    protected void initViews(Bundle view) {
        super.initViews(view);
    }

    /**
     * 初始化界面控件的显示数据
     */
    @Override
    public void initAnimations(Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);
        // The label is "v_" plus the installed version name; for example, version name 2.3.1 shows
        // as "v_2.3.1".
        tv_current_version.setText("v_" + AppUtils.getVersionName(context));
    }

    /**
     * The loading and teardown callbacks of the contract are left empty, so presenter requests
     * show no progress indicator on this screen.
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

    /**
     * Despite its name, this receives the logout result from presenter.logout. A null result means
     * the request got no response and shows the generic network error. A non-null result makes the
     * button tappable again, then either moves to login or shows the server's error text.
     */
    @Override
    public void onVersionStateFetched(BaseResult mBaseResult) {
        if (mBaseResult != null) {
            btn_login_out.setClickable(true);
            if (mBaseResult.isSuccess()) {

                ToastUtils.show("退出成功");

                ((HBaseActivity) context).finish();
                Intent intent = new Intent();
                intent.setClass(context, LoginActivity.class);
                // CLEAR_TOP with NEW_TASK starts LoginActivity in its own task and drops any
                // activities above an existing login instance. Together with finishing the host
                // activity, this means Back after logout does not return to settings.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                ((HBaseActivity) context).finish();

            } else {
                ToastUtils.show(mBaseResult.getError_msg());
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.msg_net_error));
        }
    }

    /**
     * An update is offered only when the check succeeds and the latest app URL is non-empty. In
     * that case the URL and change notes go to UpdateManager's dialog. A successful check with an
     * empty URL means the app is current, and a null or failed result shows the network error.
     */
    @Override
    public void onVersionChecked(VersionCheck_RxBaseResult baseResult) {
        if (baseResult != null && baseResult.isSuccess()) {
            UpdateManager mUpdateManager = new UpdateManager(context);
            if (!TextUtils.isEmpty(baseResult.getLastest_app_url())) {
                mUpdateManager.showUpdateDialog(baseResult.getLastest_app_url(), baseResult.getModification(), UpdateManager.UpdateMode.chooose_mode);
            } else {
                ToastUtils.show("已经是最新版本啦");
            }

        } else {
            ToastUtils.show(R.string.msg_net_error);
        }
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {
        // The component is built from the host activity's component plus a FragmentModule3
        // wrapping this fragment, and inject fills the presenter that onClick calls.
        SettingComponentImpl.newBuilder().initialize(activityComponent).fragmentModule3(new FragmentModule3(this)).build().inject(this);
    }

    /**
     * These ids must match the views that SettingFragment_ViewBinding wires to this method; an id
     * missing from either side means taps on that view do nothing.
     */
    @OnClick({R.id.btn_login_out, R.id.rl_pwd_1, R.id.rl_pwd_2, R.id.rl_pwd_3, R.id.rl_pwd_4})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_out:
                //登出
                btn_login_out.setClickable(false);
                presenter.logout(context);
                break;
            case R.id.rl_pwd_1:
                gotoModifyPwd();
                break;

            case R.id.rl_pwd_2:
                //手势密码
                gotoGestureOpen();
                break;
            case R.id.rl_pwd_3:
                //关于
                gotoAbout();
                break;
            case R.id.rl_pwd_4:
                //版本更新
                presenter.checkVersion(context);
                break;
            default:
                break;
        }
    }

    /**
     * The three navigation helpers start plain activities with no extras and expect no result
     * back.
     */
    private void gotoModifyPwd() {
        Intent intent = new Intent();
        intent.setClass(context, ModifyPwdActivity.class);
        context.startActivity(intent);
    }

    private void gotoGestureOpen() {
        Intent intent = new Intent();
        intent.setClass(context, GestureOpenActivity.class);
        context.startActivity(intent);
    }

    private void gotoAbout() {
        Intent intent = new Intent();
        intent.setClass(context, AboutUsActivity.class);
        context.startActivity(intent);
    }
}

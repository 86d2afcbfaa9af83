/*
 * Shows the My tab: a toolbar, the avatar, name and department of the User stored under
 * userBaseInfo, and a column of menu rows that each open another screen. initViews labels the rows
 * once. initAnimations and onResume both reread the stored user from preferences and the role from
 * WEApplication, so showUserInfo and applyRole redraw the header and the role-dependent rows each
 * time the fragment resumes. The avatar and every row listed on onClick go through that one
 * method, which picks the activity to start by view id. The media row also needs a URL stored in
 * preferences.
 */
package com.obdedex.tsportapp.mvp.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdedex.tsportapp.app.WEApplication;
import com.obdedex.tsportapp.mvp.config.UserRole;
import com.obdedex.tsportapp.mvp.model.entity.realbean.User;
import com.obdedex.tsportapp.mvp.ui.account.activity.NotificationAddActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.OpinionReportActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.ScoreRecordListActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.SettingActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.TestActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.UserInfoActivity;
import com.obdedex.tsportapp.mvp.ui.account.activity.message.MessageListActivity;
import com.obdedex.tsportapp.mvp.ui.task.activity.WebActivity;
import com.dravator.xinhuasdk.base.fragment.BaseFragment;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoaderManager;
import com.dravator.xinhuasdk.utils.PreferenceUtils;

import net.dravator.wpy.R;

/**
 * MyFragment_ViewBinding fills the annotated fields from the layout returned by getLayoutId, and
 * its unbind sets them back to null.
 */
public class MyFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.iv_left_back)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;

    /**
     * Each menu row reuses one row layout with child views whose ids are icon and text, and
     * bindMenuItems fills those children row by row.
     */
    @BindView(R.id.inc_my_item1)
    RelativeLayout inc_my_item1;
    @BindView(R.id.inc_my_item2)
    RelativeLayout inc_my_item2;
    @BindView(R.id.inc_my_item3)
    RelativeLayout inc_my_item3;
    @BindView(R.id.inc_my_item4)
    RelativeLayout inc_my_item4;
    @BindView(R.id.inc_my_item_score)
    RelativeLayout inc_my_item_score;

    @BindView(R.id.iv_user_header)
    ImageView iv_user_header;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_department)
    TextView tv_department;

    @BindView(R.id.inc_my_item5)
    RelativeLayout inc_my_item5;
    @BindView(R.id.inc_my_media)
    RelativeLayout inc_my_media;

    /**
     * These are the section containers around the rows. applyRole toggles the score, notice and
     * media sections together with their rows, while llOpinionLayout and llSettingLayout are bound
     * but not changed in this class.
     */
    @BindView(R.id.llScoreLayout)
    LinearLayout llScoreLayout;

    @BindView(R.id.llOpinionLayout)
    LinearLayout llOpinionLayout;

    @BindView(R.id.llNoticeLayout)
    LinearLayout llNoticeLayout;

    @BindView(R.id.llMediaLayout)
    LinearLayout llMediaLayout;

    @BindView(R.id.llSettingLayout)
    LinearLayout llSettingLayout;


    @Override
    public void setupComponent(ActivityComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ivLeft.setVisibility(View.GONE);
        tvTitle.setText("我的");
        // Icons and labels are set once per view creation. Visibility by role is left to
        // applyRole, which runs later and again on every resume.
        bindMenuItems();
    }

    /**
     * Each findViewById searches only inside its own row, so the shared ids icon and text resolve
     * to that row's children. inc_my_item1 keeps whatever its layout already shows.
     */
    private void bindMenuItems() {
        ((ImageView) inc_my_item_score.findViewById(R.id.icon)).setImageResource(R.mipmap.ic_my_sum_score);
        ((TextView) inc_my_item_score.findViewById(R.id.text)).setText(getString(R.string.setting_item_score));
        ((ImageView) inc_my_item2.findViewById(R.id.icon)).setImageResource(R.mipmap.ic_my_common_talk);
        ((TextView) inc_my_item2.findViewById(R.id.text)).setText(getString(R.string.setting_item_2));
        ((ImageView) inc_my_item3.findViewById(R.id.icon)).setImageResource(R.mipmap.ic_my_notify);
        ((TextView) inc_my_item3.findViewById(R.id.text)).setText(getString(R.string.setting_item_3));
        ((ImageView) inc_my_media.findViewById(R.id.icon)).setImageResource(R.mipmap.ic_setting_media);
        ((TextView) inc_my_media.findViewById(R.id.text)).setText("媒体服务");
        ((ImageView) inc_my_item4.findViewById(R.id.icon)).setImageResource(R.mipmap.ic_my_setting);
        ((TextView) inc_my_item4.findViewById(R.id.text)).setText(getString(R.string.setting_item_4));
        ((ImageView) inc_my_item5.findViewById(R.id.icon)).setImageResource(R.mipmap.ic_my_sum_score);
        ((TextView) inc_my_item5.findViewById(R.id.text)).setText("查看已调试接口");


    }

    /**
     * Apply the middle section of My tab based on the current role.
     * COMMENTER: show score card, hide notice & media service.
     * Other roles: show notice & media service, hide score card.
     */
    private void applyRole(UserRole.Role role) {
        // Both branches set all three rows and their sections explicitly. Repeated calls from
        // onResume then match the current role whatever the earlier state was.
        if (role == UserRole.Role.COMMENTER) {
            inc_my_item_score.setVisibility(View.VISIBLE);
            llScoreLayout.setVisibility(View.VISIBLE);
            inc_my_item3.setVisibility(View.GONE);
            inc_my_media.setVisibility(View.GONE);
            llNoticeLayout.setVisibility(View.GONE);
            llMediaLayout.setVisibility(View.GONE);
        } else {
            inc_my_item_score.setVisibility(View.GONE);
            inc_my_item3.setVisibility(View.VISIBLE);
            inc_my_media.setVisibility(View.VISIBLE);
            llScoreLayout.setVisibility(View.GONE);
            llNoticeLayout.setVisibility(View.VISIBLE);
            llMediaLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initAnimations(Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);
        // The cast assumes the object stored under userBaseInfo is a User.
        showUserInfo((User) PreferenceUtils.getObject(context, "userBaseInfo"));
        applyRole(WEApplication.instance.getUserRole());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeating the refresh here picks up a user or role that changed while this fragment was
        // not resumed.
        showUserInfo((User) PreferenceUtils.getObject(context, "userBaseInfo"));
        applyRole(WEApplication.instance.getUserRole());
    }

    private void showUserInfo(User user) {
        // A null user leaves the header untouched, so whatever name and avatar were shown before
        // stay on screen.
        if (user != null) {
            String url = "";
            // With an empty head_photo, url stays the empty string and the loader is still called
            // with it, using ic_header_default as the placeholder.
            if (!TextUtils.isEmpty(user.getHead_photo())) {
                url = user.getHead_photo();

                // Paths not starting with http, a test that also matches https, are treated as
                // relative to getFileUrl(). For a base B and a photo of avatar/7.png the result is
                // B followed by avatar/7.png, while an absolute address is used as is.
                if (!url.startsWith("http")) {
                    url = WEApplication.instance.getFileUrl() + url;
                }
            }
            ImageLoaderManager.createBuilder(context).load(url)
                    .mode(2)
                    .placeholder(R.mipmap.ic_header_default)
                    .build()
                    .into(iv_user_header);
            // Falls back to login_name when real_name is null or empty.
            tv_username.setText(!TextUtils.isEmpty(user.getReal_name()) ? user.getReal_name() : user.getLogin_name());
            // A user without a department gets an empty string, which overwrites any earlier
            // department text.
            tv_department.setText(user.getDepartment() != null ? user.getDepartment().getName() : "");
        }
    }

    /**
     * MyFragment_ViewBinding attaches this method to each listed id. Each id also needs a case in
     * the switch below, or its tap does nothing.
     */
    @OnClick({R.id.iv_user_header, R.id.inc_my_item1, R.id.inc_my_item_score,
            R.id.inc_my_item2, R.id.inc_my_item3, R.id.inc_my_media, R.id.inc_my_item4, R.id.inc_my_item5})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user_header:
                openUserInfo();
                break;
            case R.id.inc_my_item1:
                openMessageList();
                break;
            case R.id.inc_my_item_score:
                openScoreRecordList();
                break;
            case R.id.inc_my_item2:
                openOpinionReport();
                break;
            case R.id.inc_my_item3:
                openNotificationAdd();
                break;
            case R.id.inc_my_media: {
                // The address is read from preferences under media_service_url. When it is empty
                // or absent, the tap does nothing and no screen opens.
                String url = PreferenceUtils.getString(context, "media_service_url");
                if (!TextUtils.isEmpty(url)) {
                    openMediaService(url);
                }
                break;
            }
            case R.id.inc_my_item4: {
                Intent intent = new Intent();
                intent.setClass(context, SettingActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.inc_my_item5: {

                Intent intent = new Intent();
                intent.setClass(context, TestActivity.class);
                startActivity(intent);
                break;
            }
        }
    }

    private void openMessageList() {
        Intent intent = new Intent();
        intent.setClass(context, MessageListActivity.class);
        startActivity(intent);
    }

    private void openUserInfo() {
        Intent intent = new Intent();
        intent.setClass(context, UserInfoActivity.class);
        startActivity(intent);
    }

    private void openOpinionReport() {
        Intent intent = new Intent();
        intent.setClass(context, OpinionReportActivity.class);
        startActivity(intent);
    }

    private void openNotificationAdd() {
        Intent intent = new Intent();
        intent.setClass(context, NotificationAddActivity.class);
        startActivity(intent);
    }

    private void openScoreRecordList() {
        Intent intent = new Intent();
        intent.setClass(context, ScoreRecordListActivity.class);
        startActivity(intent);
    }

    /**
     * WebActivity gets the address under link and the marker media under from. This launch goes
     * through context rather than the fragment's own startActivity used by the other rows.
     */
    private void openMediaService(String url) {
        Intent intent = new Intent();
        intent.setClass(context, WebActivity.class);
        intent.putExtra("link", url);
        intent.putExtra("from", "media");
        context.startActivity(intent);
    }
}

/*
 * Collects a notice's title and content and sends them through NoticePresenter. confirmSubmit,
 * called from the host's toolbar, validates the trimmed fields, checks the network and asks for
 * confirmation. Only the dialog's confirm button calls presenter.sendNotice. The view callbacks
 * showLoading, hideLoading and showResult are how the request's progress and outcome come back. A
 * successful result closes the host activity.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.obdedex.tsportapp.component.NotificationAddComponentImpl;
import com.obdedex.tsportapp.di.module.NotificationAddModule;
import com.obdedex.tsportapp.mvp.contract.NoticeContract;
import com.obdedex.tsportapp.mvp.model.entity.realbean.BaseResult;
import com.obdedex.tsportapp.mvp.model.entity.realbean.NoticeBean;
import com.obdedex.tsportapp.mvp.model.entity.reqparmaters.OpinionsAddReqBean;
import com.obdedex.tsportapp.mvp.presenter.NoticePresenter;
import com.obdedex.tsportapp.mvp.ui.account.activity.NotificationListActivity;
import com.obdedex.tsportapp.mvp.ui.util.NetworkHelper;
import com.obdedex.tsportapp.mvp.ui.widget.dialog.ConfirmDialog;
import com.obdedex.tsportapp.mvp.ui.widget.dialog.LoadingDialog;
import com.dravator.xinhuasdk.base.fragment.BaseFragment;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.utils.ToastUtils;

import java.util.List;

import net.dravator.wpy.R;

/**
 * Publishes a notice (title and content) to the user's departments; "已发通知" opens the list of
 * notices sent so far.
 */
public class NotificationAddFragment extends BaseFragment<NoticePresenter> implements NoticeContract.NoticeView {

    private EditText etNoticeTitle;
    private EditText etNoticeContent;
    private LoadingDialog loadingDialog;

    public static NotificationAddFragment newInstance() {
        return new NotificationAddFragment();
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {
        // Builds the component with this fragment as the view of NotificationAddModule and injects
        // the presenter. confirmSubmit relies on presenter, so injection must happen before the
        // first submit.
        NotificationAddComponentImpl
                .builder()
                .initialize(activityComponent)
                .module(new NotificationAddModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification_add;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        etNoticeTitle = findViewById(R.id.etNoticeTitle);
        etNoticeContent = findViewById(R.id.etNoticeContent);
        // Starts NotificationListActivity without finishing this screen, so going back returns to
        // the form.
        findViewById(R.id.tvSentNotices).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, NotificationListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Checks the form, then asks for confirmation before sending.
     */
    public void confirmSubmit() {
        // Both fields are trimmed, so input made only of spaces counts as empty: a title of "   "
        // becomes "" and shows the title toast. The title is checked first, so with both fields
        // empty only the title message appears.
        final String title = etNoticeTitle.getText().toString().trim();
        final String content = etNoticeContent.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show("通知标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("通知内容不能为空");
            return;
        }
        final ConfirmDialog dialog = new ConfirmDialog(context);
        // With no network, a single-button dialog only explains the problem and dismisses itself.
        // No callback is set, so nothing is sent.
        if (!NetworkHelper.getInstance().isNetworkAvailable()) {
            dialog.setContent("", "您的网络不可用,请检查网络设置", "确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            dialog.setContent("提示", "通知将发送给下级人员，是否确认发布？", "确认", "取消");
            dialog.setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                @Override
                public void onConfirm() {
                    // The notice body has the same fields as an opinion's: title and content.
                    OpinionsAddReqBean bean = new OpinionsAddReqBean();
                    bean.setTitle(title);
                    bean.setContent(content);
                    // title and content are the final copies taken before the dialog opened. Edits
                    // made while the dialog is showing are not sent.
                    presenter.sendNotice(context, bean);
                }

                @Override
                public void onCancel() {
                }
            });
        }
        dialog.show();
    }

    @Override
    public void showResult(BaseResult baseResult) {
        // A null result is treated as a network error. On success the host activity is finished
        // after the toast. Otherwise the server's error_msg is shown and the form stays open for
        // another try.
        if (baseResult == null) {
            ToastUtils.show(getString(R.string.msg_net_error));
        } else if (baseResult.isSuccess()) {
            ToastUtils.show("发布成功");
            getActivity().finish();
        } else {
            ToastUtils.show(baseResult.getError_msg());
        }
    }

    /**
     * The sent notices are listed by NotificationListFragment, not here.
     */
    @Override
    public void showNotices(BaseResult<List<NoticeBean>> result) {
    }

    @Override
    public void showLoading() {
        // The dialog is created lazily and kept until hideLoading, so repeated showLoading calls
        // reuse the same instance.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Dropping the reference after dismissing means the next showLoading builds a new dialog.
        // Calling hideLoading when no dialog exists does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}

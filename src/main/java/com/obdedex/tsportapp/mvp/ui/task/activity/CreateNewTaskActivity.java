/*
 * Screen for creating a task that hosts one CreateNewTaskFragment and protects its unsaved input
 * behind the toolbar back icon. The back callback asks the fragment whether it has unsaved
 * changes; if so a confirmation dialog decides between finishing and staying, otherwise the
 * activity finishes at once. The callback casts currentFragment to CreateNewTaskFragment, so
 * initFragment must leave a fragment of that type there for the check to apply.
 */
package com.obdedex.tsportapp.mvp.ui.task.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.obdedex.tsportapp.mvp.ui.task.fragment.CreateNewTaskFragment;
import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.obdedex.tsportapp.mvp.ui.widget.dialog.ConfirmDialog;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

public class CreateNewTaskActivity extends HBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @Override
    protected boolean readArguments(Bundle savedInstanceState) {
        return super.readArguments(savedInstanceState);
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_new_task;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setSupportActionBar(mToolBar);
        setTitle("发布任务");
        // The check runs on each tap, so it sees the fragment's state at that moment; with
        // currentFragment null the activity simply finishes.
        ToolbarUtil.setLeftBackIconWithCallback(this, mToolBar, R.mipmap.ic_back, new ToolbarUtil.OnClickCallback() {
            @Override
            public void onClick2(View v) {
                if (currentFragment != null && ((CreateNewTaskFragment) currentFragment).hasUnsavedChanges()) {
                    final ConfirmDialog dialog = new ConfirmDialog(CreateNewTaskActivity.this);
                    dialog.setContent("提示", "退出后已填信息将被清除，是否结束新建？", "确认", "取消");
                    dialog.setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                        @Override
                        public void onConfirm() {
                            CreateNewTaskActivity.this.finish();
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    CreateNewTaskActivity.this.finish();
                }
            }
        });

    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        // Reuses an existing fragment with the same class-name tag before creating a new one.
        currentFragment = findFragment(CreateNewTaskFragment.class.getName());
        if (currentFragment == null) {
            addFragment(R.id.fragment_create_new_task, CreateNewTaskFragment.newInstance(), CreateNewTaskFragment.class.getName());
        }
    }
}

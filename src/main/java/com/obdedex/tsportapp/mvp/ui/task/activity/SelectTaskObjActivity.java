/*
 * Screen for choosing task recipients that hosts one SelectTaskObjFragment and returns the chosen
 * users to the caller. The toolbar save action reads the fragment's selected users. A non-empty
 * list goes under "result_user_list" in a Bundle, that Bundle goes under the extra "bundle", and
 * the activity finishes with RESULT_OK. An empty or null selection shows a toast and keeps the
 * screen open.
 */
package com.obdedex.tsportapp.mvp.ui.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.obdedex.tsportapp.mvp.model.entity.DepartmentUserTreeBean;
import com.obdedex.tsportapp.mvp.ui.task.fragment.SelectTaskObjFragment;
import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.utils.ToastUtils;

import java.util.ArrayList;

import net.dravator.wpy.R;

public class SelectTaskObjActivity extends HBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    /**
     * The Bundle handed to readArguments, passed unchanged to the fragment's factory in
     * initFragment; still null there if readArguments has not run first.
     */
    private Bundle fragmentArgs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_task_obj;
    }

    @Override
    protected boolean readArguments(Bundle savedInstanceState) {
        fragmentArgs = savedInstanceState;
        return super.readArguments(fragmentArgs);
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setSupportActionBar(mToolBar);
        setTitle("任务对象");
        ToolbarUtil.setLeftBackIcon(this, mToolBar, R.mipmap.ic_back);

        ToolbarUtil.setRightText(mToolBar, "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no fragment attached the tap does nothing: no toast and no result.
                if(null!=currentFragment){
                    ArrayList<DepartmentUserTreeBean> selectedUsers = ((SelectTaskObjFragment) currentFragment).getSelectedUsers();
                    if(null!=selectedUsers&&!selectedUsers.isEmpty()){
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("result_user_list", selectedUsers);
                        intent.putExtra("bundle",bundle);
                        // A caller reading the result must unwrap the "bundle" extra first, then
                        // read the list inside it.
                        setResult(RESULT_OK, intent);
                        finish();
                    }else {
                        ToastUtils.show("亲,下发对象没选择或没指定到人");
                    }
                }
            }
        });
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        currentFragment = findFragment(SelectTaskObjFragment.class.getName());
        if (currentFragment == null) {
            // Only a newly created fragment gets fragmentArgs; one found by tag keeps its earlier
            // arguments.
            addFragment(R.id.fragment_select_task_obj, SelectTaskObjFragment.newInstance(fragmentArgs), SelectTaskObjFragment.class.getName());
        }
    }
}

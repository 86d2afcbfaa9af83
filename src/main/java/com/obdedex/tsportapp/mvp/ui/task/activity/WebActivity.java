/*
 * Shows a web page in a TaskWebFragment under a toolbar with an empty title and a back icon. The
 * link intent extra goes to the fragment and also decides the right-hand toolbar text. A non-empty
 * link with no from extra turns that text into a button that copies the link to the clipboard and
 * shows a toast. An empty link or any from extra hides it.
 */
package com.obdedex.tsportapp.mvp.ui.task.activity;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obdedex.tsportapp.mvp.ui.task.fragment.TaskWebFragment;
import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.utils.ToastUtils;

import net.dravator.wpy.R;

public class WebActivity extends HBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    /**
     * Set from the intent in initFragment and read later by the copy button's listener, so the
     * copied text is the link the page was opened with.
     */
    private String link;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setSupportActionBar(mToolBar);
        // An empty title keeps the toolbar free of text beside the back icon.
        setTitle("");
        ToolbarUtil.setLeftBackIcon(this, mToolBar, R.mipmap.ic_back);
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {

    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        currentFragment = findFragment(TaskWebFragment.class.getName());
        if (currentFragment == null) {
            addFragment(R.id.fragment_web, TaskWebFragment.newInstance(), TaskWebFragment.class.getName());
        }
        // When the link extra is absent, none of the branches below run and tv_right keeps the
        // visibility its layout gives it.
        if (getIntent().hasExtra("link")) {
            link = getIntent().getStringExtra("link");
            ((TaskWebFragment) currentFragment).setUrl(link);
            if (!TextUtils.isEmpty(link)) {
                // Only the presence of from matters, not its value: any caller that sets it gets
                // no copy button.
                if (getIntent().hasExtra("from")) {
                    tv_right.setVisibility(View.GONE);
                } else {
                    tv_right.setVisibility(View.VISIBLE);
                    tv_right.setText("复制链接");
                    tv_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //获取剪贴板管理器：
                            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            // ClipboardManager.setText places the link on the clipboard as plain
                            // text, replacing whatever was there.
                            cm.setText(link);

                            ToastUtils.show("链接已复制到粘贴板");

                        }
                    });
                }

            } else {
                // A link extra that is present but null or empty hides the button, since there
                // would be nothing to copy.
                tv_right.setVisibility(View.GONE);
            }
        }

    }
}

/*
 * Attachment viewer screen with a back icon and a default title on the toolbar, and an
 * AttachmentLookFragment in its container. Optional intent extras are copied onto that fragment,
 * each one only when present. For any extra the caller leaves out, the fragment keeps its own
 * default.
 */
package com.obdedex.tsportapp.mvp.ui.task.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.obdedex.tsportapp.mvp.ui.task.fragment.AttachmentLookFragment;
import com.obdedex.tsportapp.mvp.ui.util.ToolbarUtil;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;

import net.dravator.wpy.R;

public class AttachmentLookActivity extends HBaseActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attachment_look;
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setSupportActionBar(mToolBar);
        setTitle("查看附件");
        ToolbarUtil.setLeftBackIcon(this, mToolBar, R.mipmap.ic_back);
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        currentFragment = findFragment(AttachmentLookFragment.class.getName());
        if (null == currentFragment) {
            addFragment(R.id.fragment_attachment, AttachmentLookFragment.newInstance(), AttachmentLookFragment.class.getName());
        }
        // A single "url" and a list under "urls" are both forwarded if both are sent; which one is
        // displayed is left to the fragment.
        if (getIntent().hasExtra("url")) {
            ((AttachmentLookFragment) currentFragment).setImagePath(getIntent().getStringExtra("url"));
        }
        if (getIntent().hasExtra("urls")) {
            ((AttachmentLookFragment) currentFragment).setImagePaths(getIntent().getStringArrayListExtra("urls"));
        }
        // When present, "title" replaces the toolbar title with text supplied by the caller.
        if (getIntent().hasExtra("title")) {
            setTitle(getIntent().getStringExtra("title"));
        }

        // Here and below, the 0 and 1 passed to getIntExtra act only as fallbacks for a value that
        // is not an int, since hasExtra has already confirmed the key exists.
        if (getIntent().hasExtra("position")) {
            ((AttachmentLookFragment) currentFragment).setStartIndex(getIntent().getIntExtra("position", 0));
        }
        if (getIntent().hasExtra("enabled")) {
            ((AttachmentLookFragment) currentFragment).setFlagMode(getIntent().getIntExtra("enabled", 1));
        }
    }
}

/*
 * Keeps a URL and loads it into the base class's WebView. setUrl and initAnimations both call
 * loadUrl, so whichever of them runs once the view is ready does the load.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.dravator.xinhuasdk.base.fragment.BaseWebFragment;
import com.dravator.xinhuasdk.di.component.ActivityComponent;

/**
 * Web page of a task link (or the media service) shown inside WebActivity. The URL may be set
 * before the view exists; it is loaded as soon as the WebView is ready.
 */
public class TaskWebFragment extends BaseWebFragment {

    /**
     * The last URL given. It is kept so that initAnimations can load it when setUrl ran before the
     * view existed.
     */
    private String url;

    public static TaskWebFragment newInstance() {
        return new TaskWebFragment();
    }

    @Override
    public void setupComponent(ActivityComponent activityComponent) {
    }

    @Override
    protected void initAnimations(Bundle savedInstanceState) {
        super.initAnimations(savedInstanceState);
        loadUrl();
    }

    public void setUrl(String url) {
        this.url = url;
        loadUrl();
    }

    private void loadUrl() {
        // Before the view exists webView is null, so the load is skipped here and initAnimations
        // loads it later; an empty URL is never loaded.
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}

/*
 * Wraps subclass content in a shared layout that holds a title bar, a divider and an empty/error
 * layout. initView inflates the subclass layout into a ViewStub before ButterKnife binding.
 * initViews then styles the title bar and connects clicks on the empty layout to onRetry.
 */
package com.dravator.xinhuasdk.base.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewStub;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.widget.EmptyLayout;
import com.dravator.xinhuasdk.widget.titlebar.TitleBar;

public abstract class BaseTitleFragment<P extends BasePresenter> extends BaseFragment<P> {

    protected TitleBar titleBar;
    protected EmptyLayout emptyLayout;
    protected View divider;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_title;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        ViewStub viewStub = (ViewStub) view.findViewById(R.id.lay_content);
        viewStub.setLayoutResource(getContentLayoutId());
        // inflate replaces the stub with the content, so a stub can be inflated only once. This
        // runs from initView, which BaseFragment calls only when it first builds rootView.
        viewStub.inflate();
    }

    @LayoutRes
    protected abstract int getContentLayoutId();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        titleBar = rootView.findViewById(R.id.nav_title_bar);
        titleBar.setTitleBarBackgroundRes(R.color.colorPrimary);
        titleBar.setTitleColor(getResources().getColor(R.color.black));
        titleBar.setTitle(getTitle());

        divider = rootView.findViewById(R.id.view_gradient_divider);
        initEmptyLayout();
    }

    protected String getTitle() {
        return "";
    }

    protected void initEmptyLayout() {
        emptyLayout = rootView.findViewById(R.id.error_empty_layout);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading state is set before onRetry runs, so the layout changes state as
                // soon as it is tapped.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                onRetry();
            }
        });
    }

    /**
     * Does nothing by default; BaseRecyclerFragment maps it to a refresh.
     */
    protected void onRetry() {

    }
}

/*
 * Base support fragment that inflates its layout once, binds ButterKnife views, runs subclass
 * hooks in a fixed order and drives first-visible, visible and invisible callbacks from the
 * user-visible hint. onCreate reads the arguments and passes the application component to
 * setupComponent before any view hook runs. onCreateView then calls initView, binds views,
 * restores state, and calls initViews and initAnimations. The cached rootView is reused on later
 * onCreateView calls, so those hooks run only while building it. onDestroy unbinds views, destroys
 * the presenter and clears the arguments.
 */
package com.dravator.xinhuasdk.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.dravator.xinhuasdk.base.App;
import com.dravator.xinhuasdk.base.view.BaseView;
import com.dravator.xinhuasdk.mvp.BasePresenter;

public abstract class BaseFragment<P extends BasePresenter> extends RxFragment implements BaseView, Lazyable {

    protected View rootView;
    private Unbinder unbinder;
    protected P presenter;
    /**
     * Set true once the view is built; setUserVisibleHint ignores hint changes until then, because
     * the visibility hooks may touch views.
     */
    protected boolean isViewCreated;
    /**
     * Guards onFirstVisible so it fires at most once, whether onCreateView or setUserVisibleHint
     * triggers it.
     */
    protected boolean isLazyLoaded;
    protected Context context;
    protected Bundle arguments;

    /**
     * Installs an empty Bundle so readArguments receives a non-null Bundle unless a caller
     * replaces it with null.
     */
    public BaseFragment() {
        setArguments(new Bundle());
    }

    //**************************abstract methods**************************//

    /**
     * 获取布局 id
     */
    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept until onDetach; subclasses use it to build layout managers, decorations and views.
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.arguments = getArguments();
        readArguments(this.arguments);
        // Injection happens here, so the presenter is ready for initViews and initAnimations.
        setupComponent(((App) getActivity().getApplication()).getAppComponent());
    }

    /**
     * Hook called from onCreate before injection, with the fragment's argument bundle.
     */
    protected void readArguments(Bundle arguments) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A later onCreateView, such as when the fragment returns from the back stack, reuses the
        // cached view instead of inflating again, so initViews and lazy loading are not repeated.
        if (rootView != null) {
            // the view was already created; detach it so it can be reused
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                // A View can have only one parent, so it must leave its old container before being
                // returned again.
                parent.removeView(rootView);
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(getLayoutId(), container, false);
            // initView runs before ButterKnife binding, so views it inflates, such as content from
            // a ViewStub, can be bound.
            initView(rootView);
            unbinder = ButterKnife.bind(this, rootView);
            if (savedInstanceState != null) {
                // restoreState runs only with saved state, and before initViews, so restored
                // fields are available when the views are set up.
                restoreState(savedInstanceState);
            }
            initViews(savedInstanceState);
            initAnimations(savedInstanceState);
            isViewCreated = true;
            // If the fragment is already visible when its view is created, the first-visible hook
            // fires here, because any earlier setUserVisibleHint call was ignored while
            // isViewCreated was false.
            if (getUserVisibleHint() && !isLazyLoaded) {
                onFirstVisible();
                isLazyLoaded = true;
            }
        }
        return rootView;
    }

    protected void initView(View view) {
    }


    protected void initViews(Bundle savedInstanceState) {
    }

    protected void initAnimations(Bundle savedInstanceState) {
    }


    /**
     * Searches inside rootView, so calling this before onCreateView throws NullPointerException.
     */
    protected <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public boolean isLazy() {
        return false;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // After the first load, true maps to onVisible and false to onInvisible, so onInvisible
        // can fire without a preceding onVisible.
        if (isViewCreated) {
            if (isVisibleToUser) {
                if (!isLazyLoaded) {
                    onFirstVisible();
                    isLazyLoaded = true;
                } else {
                    onVisible();
                }
            } else {
                onInvisible();
            }
        }
    }

    protected void onFirstVisible() {
    }

    protected void onInvisible() {
    }

    protected void onVisible() {
    }

    protected void restoreState(Bundle bundle) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        unbinder = null;
        // The presenter is destroyed here rather than in onDestroyView, so it outlives view
        // recreation while the cached rootView is reused.
        if (presenter != null) {
            presenter.onDestroy();
        }
        this.presenter = null;
        arguments = null;
    }

    /**
     * Looks only among child fragments and returns null when no fragment has that tag.
     */
    protected Fragment findChildFragment(String tag) {
        return getChildFragmentManager().findFragmentByTag(tag);
    }


}

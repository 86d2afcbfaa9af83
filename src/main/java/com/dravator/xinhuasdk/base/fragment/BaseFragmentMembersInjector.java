/*
 * Dagger members injector that fills a BaseFragment's presenter field from a Provider. Both the
 * instance method and the static helper assign the protected field directly, which works because
 * they share the fragment's package.
 */
package com.dravator.xinhuasdk.base.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.dravator.xinhuasdk.mvp.BasePresenter;

public final class BaseFragmentMembersInjector<P extends BasePresenter> implements MembersInjector<BaseFragment<P>> {
    private Provider<P> presenterProvider;

    public BaseFragmentMembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BaseFragment<P> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }

    /**
     * Unlike injectMembers, this has no null check; a null instance fails with
     * NullPointerException on the field assignment.
     */
    public static <P extends BasePresenter> void injectPresenter(BaseFragment<P> instance, Provider<P> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}

/*
 * Supplies a HomeFragment with its HomePresenter. create wraps a provider, and injectMembers
 * passes the fragment and that provider to BaseFragmentMembersInjector.injectPresenter, which does
 * the actual setting.
 */
package com.obdedex.tsportapp.mvp.ui.main.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.obdedex.tsportapp.mvp.presenter.HomePresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> presenterProvider;

  public HomeFragment_MembersInjector(Provider<HomePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<HomePresenter> presenterProvider) {
    return new HomeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // A null fragment fails here with a NullPointerException, before any presenter lookup is
    // attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}

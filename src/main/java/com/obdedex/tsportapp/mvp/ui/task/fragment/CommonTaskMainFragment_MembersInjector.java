/*
 * Supplies the presenter for CommonTaskMainFragment through Dagger. The injector keeps one
 * DispatchedTasksPresenter3 provider, and injectMembers passes the fragment and that provider to
 * BaseFragmentMembersInjector.injectPresenter. create is a static shortcut for the constructor.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import com.obdedex.tsportapp.mvp.presenter.DispatchedTasksPresenter3;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonTaskMainFragment_MembersInjector implements MembersInjector<CommonTaskMainFragment> {
  private final Provider<DispatchedTasksPresenter3> presenterProvider;

  public CommonTaskMainFragment_MembersInjector(
      Provider<DispatchedTasksPresenter3> presenterProvider) {
    // This only fires with Java assertions enabled; otherwise a null provider is kept.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommonTaskMainFragment> create(
      Provider<DispatchedTasksPresenter3> presenterProvider) {
    return new CommonTaskMainFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CommonTaskMainFragment instance) {
    // A null fragment fails here, before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}

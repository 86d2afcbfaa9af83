/*
 * Supplies the presenter for CountyOtherTaskFragment through Dagger. The injector keeps one
 * DispatchedTasksPresenter provider, and injectMembers passes the fragment and that provider to
 * BaseFragmentMembersInjector.injectPresenter. create is a static shortcut for the constructor.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import com.obdedex.tsportapp.mvp.presenter.DispatchedTasksPresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountyOtherTaskFragment_MembersInjector implements MembersInjector<CountyOtherTaskFragment> {
  private final Provider<DispatchedTasksPresenter> presenterProvider;

  public CountyOtherTaskFragment_MembersInjector(
      Provider<DispatchedTasksPresenter> presenterProvider) {
    // This only fires with Java assertions enabled; otherwise a null provider is kept.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CountyOtherTaskFragment> create(
      Provider<DispatchedTasksPresenter> presenterProvider) {
    return new CountyOtherTaskFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CountyOtherTaskFragment instance) {
    // A null fragment fails here, before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}

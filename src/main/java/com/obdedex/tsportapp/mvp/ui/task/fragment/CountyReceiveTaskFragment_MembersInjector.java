/*
 * Supplies the presenter for CountyReceiveTaskFragment through Dagger. The injector keeps one
 * TaskHistoryPresenter provider, and injectMembers passes the fragment and that provider to
 * BaseFragmentMembersInjector.injectPresenter. create is a static shortcut for the constructor.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import com.obdedex.tsportapp.mvp.presenter.TaskHistoryPresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountyReceiveTaskFragment_MembersInjector implements MembersInjector<CountyReceiveTaskFragment> {
  private final Provider<TaskHistoryPresenter> presenterProvider;

  public CountyReceiveTaskFragment_MembersInjector(
      Provider<TaskHistoryPresenter> presenterProvider) {
    // This only fires with Java assertions enabled; otherwise a null provider is kept.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CountyReceiveTaskFragment> create(
      Provider<TaskHistoryPresenter> presenterProvider) {
    return new CountyReceiveTaskFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CountyReceiveTaskFragment instance) {
    // A null fragment fails here, before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}

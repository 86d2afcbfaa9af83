/*
 * Supplies the presenter for CountyTaskMainFragment through Dagger. The injector keeps one
 * TaskSummaryPresenter provider, and injectMembers passes the fragment and that provider to
 * BaseFragmentMembersInjector.injectPresenter. create is a static shortcut for the constructor.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import com.obdedex.tsportapp.mvp.presenter.TaskSummaryPresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountyTaskMainFragment_MembersInjector
    implements MembersInjector<CountyTaskMainFragment> {
  private final Provider<TaskSummaryPresenter> presenterProvider;

  public CountyTaskMainFragment_MembersInjector(
      Provider<TaskSummaryPresenter> presenterProvider) {
    // This only fires with Java assertions enabled; otherwise a null provider is kept.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CountyTaskMainFragment> create(
      Provider<TaskSummaryPresenter> presenterProvider) {
    return new CountyTaskMainFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CountyTaskMainFragment instance) {
    // A null fragment fails here, before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}

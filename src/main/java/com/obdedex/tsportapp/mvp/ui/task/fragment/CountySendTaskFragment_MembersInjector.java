/*
 * Supplies the presenter for CountySendTaskFragment through Dagger. The injector keeps one
 * TaskStatusPresenter provider, and injectMembers passes the fragment and that provider to
 * BaseFragmentMembersInjector.injectPresenter. create is a static shortcut for the constructor.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import com.obdedex.tsportapp.mvp.presenter.TaskStatusPresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountySendTaskFragment_MembersInjector implements MembersInjector<CountySendTaskFragment> {
  private final Provider<TaskStatusPresenter> presenterProvider;

  public CountySendTaskFragment_MembersInjector(
      Provider<TaskStatusPresenter> presenterProvider) {
    // This only fires with Java assertions enabled; otherwise a null provider is kept.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CountySendTaskFragment> create(
      Provider<TaskStatusPresenter> presenterProvider) {
    return new CountySendTaskFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CountySendTaskFragment instance) {
    // A null fragment fails here, before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}

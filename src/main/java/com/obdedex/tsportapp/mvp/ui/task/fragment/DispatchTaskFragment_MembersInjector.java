/*
 * Supplies the presenter for DispatchTaskFragment through Dagger. The injector keeps one
 * TaskPreparePresenter provider, and injectMembers passes the fragment and that provider to
 * BaseFragmentMembersInjector.injectPresenter. create is a static shortcut for the constructor.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import com.obdedex.tsportapp.mvp.presenter.TaskPreparePresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DispatchTaskFragment_MembersInjector implements MembersInjector<DispatchTaskFragment> {
  private final Provider<TaskPreparePresenter> presenterProvider;

  public DispatchTaskFragment_MembersInjector(
      Provider<TaskPreparePresenter> presenterProvider) {
    // This only fires with Java assertions enabled; otherwise a null provider is kept.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DispatchTaskFragment> create(
      Provider<TaskPreparePresenter> presenterProvider) {
    return new DispatchTaskFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DispatchTaskFragment instance) {
    // A null fragment fails here, before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}

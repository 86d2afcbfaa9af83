/*
 * Dagger members injector for TaskMainFragment. It keeps the DispatchedTasksPresenter3 provider
 * given to create and, in injectMembers, passes it with the fragment to
 * BaseFragmentMembersInjector.injectPresenter. A null fragment makes it throw a
 * NullPointerException with a fixed message instead of injecting.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.obdedex.tsportapp.mvp.presenter.DispatchedTasksPresenter3;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

/**
 * Injects the DispatchedTasksPresenter3 into TaskMainFragment through the base fragment's injector.
 */
public final class TaskMainFragmentMembersInjector implements MembersInjector<TaskMainFragment> {
  private final Provider<DispatchedTasksPresenter3> presenterProvider;

  public TaskMainFragmentMembersInjector(Provider<DispatchedTasksPresenter3> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaskMainFragment> create(Provider<DispatchedTasksPresenter3> presenterProvider) {
    return new TaskMainFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TaskMainFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}

/*
 * Dagger members injector for TaskStaticsFragment. It keeps the TaskStaticsPresenter provider
 * given to create and, in injectMembers, passes it with the fragment to
 * BaseFragmentMembersInjector.injectPresenter. A null fragment makes it throw a
 * NullPointerException with a fixed message instead of injecting.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.obdedex.tsportapp.mvp.presenter.TaskStaticsPresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

/**
 * Injects the TaskStaticsPresenter into TaskStaticsFragment through the base fragment's injector.
 */
public final class TaskStaticsFragmentMembersInjector implements MembersInjector<TaskStaticsFragment> {
  private final Provider<TaskStaticsPresenter> presenterProvider;

  public TaskStaticsFragmentMembersInjector(Provider<TaskStaticsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaskStaticsFragment> create(Provider<TaskStaticsPresenter> presenterProvider) {
    return new TaskStaticsFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TaskStaticsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}

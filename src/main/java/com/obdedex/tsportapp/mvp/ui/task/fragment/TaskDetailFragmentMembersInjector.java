/*
 * Dagger members injector for TaskDetailFragment. It keeps the presenter provider given to create
 * and, on injectMembers, passes the fragment and that provider to
 * BaseFragmentMembersInjector.injectPresenter. It checks for a null fragment first and throws a
 * NullPointerException with a fixed message, so nothing is injected in that case.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.obdedex.tsportapp.mvp.presenter.TaskDetailPresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

/**
 * Injects the TaskDetailPresenter into TaskDetailFragment through the base fragment's injector.
 */
public final class TaskDetailFragmentMembersInjector implements MembersInjector<TaskDetailFragment> {
  private final Provider<TaskDetailPresenter> presenterProvider;

  public TaskDetailFragmentMembersInjector(Provider<TaskDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaskDetailFragment> create(Provider<TaskDetailPresenter> presenterProvider) {
    return new TaskDetailFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TaskDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}

/*
 * Dagger members injector for TaskFeedBackFragment. It stores the presenter provider given to
 * create and, in injectMembers, passes the fragment and that provider to
 * BaseFragmentMembersInjector.injectPresenter. A null fragment is rejected with a
 * NullPointerException carrying a fixed message before anything is injected.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.obdedex.tsportapp.mvp.presenter.MissionSummaryPresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

/**
 * Injects the MissionSummaryPresenter into TaskFeedBackFragment through the base fragment's injector.
 */
public final class TaskFeedBackFragmentMembersInjector implements MembersInjector<TaskFeedBackFragment> {
  private final Provider<MissionSummaryPresenter> presenterProvider;

  public TaskFeedBackFragmentMembersInjector(Provider<MissionSummaryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaskFeedBackFragment> create(Provider<MissionSummaryPresenter> presenterProvider) {
    return new TaskFeedBackFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TaskFeedBackFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}

/*
 * Supplies the presenter for AppendTaskFragment through Dagger. The injector holds one
 * TaskAddPresenter provider and, for each fragment passed to injectMembers, hands the fragment and
 * that provider to BaseFragmentMembersInjector.injectPresenter.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import com.obdedex.tsportapp.mvp.presenter.TaskAddPresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppendTaskFragment_MembersInjector implements MembersInjector<AppendTaskFragment> {
  private final Provider<TaskAddPresenter> presenterProvider;

  public AppendTaskFragment_MembersInjector(Provider<TaskAddPresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled; otherwise a null provider is stored
    // as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AppendTaskFragment> create(
      Provider<TaskAddPresenter> presenterProvider) {
    return new AppendTaskFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AppendTaskFragment instance) {
    // A null fragment is rejected here, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}

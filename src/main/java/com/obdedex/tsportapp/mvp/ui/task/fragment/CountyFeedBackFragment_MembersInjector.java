/*
 * Supplies the presenter for CountyFeedBackFragment through Dagger. The injector holds one
 * TaskPresenter provider and, for each fragment passed to injectMembers, hands the fragment and
 * that provider to BaseFragmentMembersInjector.injectPresenter.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import com.obdedex.tsportapp.mvp.presenter.TaskPresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountyFeedBackFragment_MembersInjector implements MembersInjector<CountyFeedBackFragment> {
  private final Provider<TaskPresenter> presenterProvider;

  public CountyFeedBackFragment_MembersInjector(Provider<TaskPresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled; otherwise a null provider is stored
    // as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CountyFeedBackFragment> create(
      Provider<TaskPresenter> presenterProvider) {
    return new CountyFeedBackFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CountyFeedBackFragment instance) {
    // A null fragment is rejected here, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}

/*
 * Supplies the presenter for CommonTaskDetailFragment through Dagger. The injector keeps one
 * CommonTaskDetailPresenter provider, and injectMembers passes the fragment and that provider to
 * BaseFragmentMembersInjector.injectPresenter. create is a static shortcut for the constructor.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import com.obdedex.tsportapp.mvp.presenter.CommonTaskDetailPresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonTaskDetailFragment_MembersInjector implements MembersInjector<CommonTaskDetailFragment> {
  private final Provider<CommonTaskDetailPresenter> presenterProvider;

  public CommonTaskDetailFragment_MembersInjector(
      Provider<CommonTaskDetailPresenter> presenterProvider) {
    // This only fires with Java assertions enabled; otherwise a null provider is kept.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommonTaskDetailFragment> create(
      Provider<CommonTaskDetailPresenter> presenterProvider) {
    return new CommonTaskDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CommonTaskDetailFragment instance) {
    // A null fragment fails here, before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}

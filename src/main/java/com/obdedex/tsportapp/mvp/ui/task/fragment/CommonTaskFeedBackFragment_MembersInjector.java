/*
 * Supplies the presenter for CommonTaskFeedBackFragment through Dagger. The injector keeps one
 * SubmitMissionPresenter provider, and injectMembers passes the fragment and that provider to
 * BaseFragmentMembersInjector.injectPresenter. create is a static shortcut for the constructor.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import com.obdedex.tsportapp.mvp.presenter.SubmitMissionPresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonTaskFeedBackFragment_MembersInjector implements MembersInjector<CommonTaskFeedBackFragment> {
  private final Provider<SubmitMissionPresenter> presenterProvider;

  public CommonTaskFeedBackFragment_MembersInjector(
      Provider<SubmitMissionPresenter> presenterProvider) {
    // This only fires with Java assertions enabled; otherwise a null provider is kept.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommonTaskFeedBackFragment> create(
      Provider<SubmitMissionPresenter> presenterProvider) {
    return new CommonTaskFeedBackFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CommonTaskFeedBackFragment instance) {
    // A null fragment fails here, before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}

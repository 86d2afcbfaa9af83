/*
 * Dagger members injector that fills SearchTaskFragment's presenter from a Provider by delegating
 * to BaseFragmentMembersInjector.injectPresenter.
 */
package com.obdedex.tsportapp.mvp.ui.search.task;

import com.obdedex.tsportapp.mvp.presenter.DispatchedTasksPresenter2;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SearchTaskFragmentMembersInjector
    implements MembersInjector<SearchTaskFragment> {
  private final Provider<DispatchedTasksPresenter2> presenterProvider;

  public SearchTaskFragmentMembersInjector(
      Provider<DispatchedTasksPresenter2> presenterProvider) {
    // The assert runs only when the JVM has assertions enabled; otherwise a null provider is
    // stored as it is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchTaskFragment> create(
      Provider<DispatchedTasksPresenter2> presenterProvider) {
    return new SearchTaskFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchTaskFragment instance) {
    // A null fragment fails at once with this message, before the presenter injection is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}

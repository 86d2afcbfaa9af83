/*
 * Supplies the presenter for CreateNewTaskFragment through Dagger. The injector keeps one
 * TaskCreatePresenter provider, and injectMembers passes the fragment and that provider to
 * BaseFragmentMembersInjector.injectPresenter. create is a static shortcut for the constructor.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import com.obdedex.tsportapp.mvp.presenter.TaskCreatePresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateNewTaskFragment_MembersInjector implements MembersInjector<CreateNewTaskFragment> {
  private final Provider<TaskCreatePresenter> presenterProvider;

  public CreateNewTaskFragment_MembersInjector(
      Provider<TaskCreatePresenter> presenterProvider) {
    // This only fires with Java assertions enabled; otherwise a null provider is kept.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateNewTaskFragment> create(
      Provider<TaskCreatePresenter> presenterProvider) {
    return new CreateNewTaskFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateNewTaskFragment instance) {
    // A null fragment fails here, before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}

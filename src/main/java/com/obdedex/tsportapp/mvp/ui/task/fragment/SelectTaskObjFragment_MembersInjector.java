package com.obdedex.tsportapp.mvp.ui.task.fragment;

import com.obdedex.tsportapp.mvp.presenter.DepartmentPresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the DepartmentPresenter of SelectTaskObjFragment from the provider through
 * BaseFragmentMembersInjector.
 */
public final class SelectTaskObjFragment_MembersInjector implements MembersInjector<SelectTaskObjFragment> {
  private final Provider<DepartmentPresenter> presenterProvider;

  public SelectTaskObjFragment_MembersInjector(
      Provider<DepartmentPresenter> presenterProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider is accepted.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectTaskObjFragment> create(
      Provider<DepartmentPresenter> presenterProvider) {
    return new SelectTaskObjFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectTaskObjFragment instance) {
    // A null fragment throws NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}

/*
 * Supplies the presenter for ImageGalleryFragment through Dagger. The injector keeps one
 * TaskFeedbackPresenter provider, and injectMembers passes the fragment and that provider to
 * BaseFragmentMembersInjector.injectPresenter. create is a static shortcut for the constructor.
 */
package com.obdedex.tsportapp.mvp.ui.task.fragment;

import com.obdedex.tsportapp.mvp.presenter.TaskFeedbackPresenter;
import com.dravator.xinhuasdk.base.fragment.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageGalleryFragment_MembersInjector implements MembersInjector<ImageGalleryFragment> {
  private final Provider<TaskFeedbackPresenter> presenterProvider;

  public ImageGalleryFragment_MembersInjector(
      Provider<TaskFeedbackPresenter> presenterProvider) {
    // This only fires with Java assertions enabled; otherwise a null provider is kept.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ImageGalleryFragment> create(
      Provider<TaskFeedbackPresenter> presenterProvider) {
    return new ImageGalleryFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ImageGalleryFragment instance) {
    // A null fragment fails here, before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider);
  }
}

/*
 * Builds the dependency graph for the task-object selection screen. The Builder takes a
 * SelectTaskObjModule and a parent ActivityComponent, and initialize turns them into a chain of
 * providers. Parent services are fetched on demand, while the department model, the module's
 * contract bindings and the department presenter are each cached once per component. inject hands
 * a SelectTaskObjFragment to a members injector backed by that cached presenter provider.
 */
package com.obdedex.tsportapp.component;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.di.module.SelectTaskObjModule;
import com.obdedex.tsportapp.di.module.SelectTaskObjModuleModelFactory;
import com.obdedex.tsportapp.di.module.SelectTaskObjModuleViewFactory;
import com.obdedex.tsportapp.mvp.model.DepartmentModelFactory;
import com.obdedex.tsportapp.mvp.presenter.DepartmentPresenter;
import com.obdedex.tsportapp.mvp.presenter.DepartmentPresenterFactory;
import com.obdedex.tsportapp.mvp.ui.task.fragment.SelectTaskObjFragment;
import com.obdedex.tsportapp.mvp.ui.task.fragment.SelectTaskObjFragment_MembersInjector;
import com.dravator.xinhuasdk.di.component.ActivityComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 选择任务界面
 */

public final class TaskComponentImpl implements TaskComponent {
	/**
	 * Built from the presenter provider at the end of initialize; it cannot be created before the
	 * presenter provider exists.
	 */
	private MembersInjector<SelectTaskObjFragment> taskInjector;

	/**
	 * These provider fields hold no values of their own; each get() goes back to the parent
	 * ActivityComponent.
	 */
	private Provider<com.dravator.xinhuasdk.integration.RepositoryManager> sdkHelperProvider;
	private Provider<com.google.gson.Gson> gsonProvider;
	private Provider<android.app.Application> applicationProvider;
	/**
	 * The model, both contract bindings and the presenter are cached, so each is created at most
	 * once per component.
	 */
	private Provider<com.obdedex.tsportapp.mvp.model.DepartmentModel> modelProvider;
	private Provider<com.obdedex.tsportapp.mvp.contract.DepartmentContract.DepartmentModel> repositoryProvider;
	private Provider<com.obdedex.tsportapp.mvp.contract.DepartmentContract.DepartmentView> interactorProvider;
	private Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;
	private Provider<com.dravator.xinhuasdk.manager.AppManager> sdkCacheProvider;
	private Provider<DepartmentPresenter> taskPresenterProvider;

	/**
	 * Private and called only from build, after both builder fields have been checked.
	 */
	private TaskComponentImpl(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	@SuppressWarnings("unchecked")
	private void initialize(final Builder builder) {
		// The parent component is captured at creation time. A null repository manager from the
		// parent turns into a NullPointerException with the message below.
		this.sdkHelperProvider =
				new Provider<com.dravator.xinhuasdk.integration.RepositoryManager>() {
					private final ActivityComponent appComponent = builder.appComponent;

					@Override
					public com.dravator.xinhuasdk.integration.RepositoryManager get() {
						return Preconditions.checkNotNull(
								appComponent.repositoryManager(),
								"Cannot return null from a non-@Nullable component method");
					}
				};

		this.gsonProvider =
				new Provider<Gson>() {
					private final ActivityComponent appComponent = builder.appComponent;

					@Override
					public Gson get() {
						return Preconditions.checkNotNull(
								appComponent.gson(),
								"Cannot return null from a non-@Nullable component method");
					}
				};

		this.applicationProvider =
				new Provider<Application>() {
					private final ActivityComponent appComponent = builder.appComponent;

					@Override
					public Application get() {
						return Preconditions.checkNotNull(
								appComponent.application(),
								"Cannot return null from a non-@Nullable component method");
					}
				};

		// The model receives the repository manager, Gson and application providers, with nothing
		// injected into it afterwards. Those three fields must be set before this line, since the
		// factory keeps the references it is handed now.
		this.modelProvider =
				DoubleCheck.provider(
						DepartmentModelFactory.create(
								MembersInjectors.noOp(), sdkHelperProvider, gsonProvider, applicationProvider));
		// Uses the cached model, so the module binding does not create a second department model.
		this.repositoryProvider =
				DoubleCheck.provider(SelectTaskObjModuleModelFactory.create(builder.module, modelProvider));
		// The view is supplied by the module instance given to the builder.
		this.interactorProvider =
				DoubleCheck.provider(SelectTaskObjModuleViewFactory.create(builder.module));
		this.errorHandlerProvider =
				new Provider<RxErrorHandler>() {
					private final ActivityComponent appComponent = builder.appComponent;

					@Override
					public RxErrorHandler get() {
						return Preconditions.checkNotNull(
								appComponent.rxErrorHandler(),
								"Cannot return null from a non-@Nullable component method");
					}
				};

		this.sdkCacheProvider =
				new Provider<com.dravator.xinhuasdk.manager.AppManager>() {
					private final ActivityComponent appComponent = builder.appComponent;

					@Override
					public com.dravator.xinhuasdk.manager.AppManager get() {
						return Preconditions.checkNotNull(
								appComponent.appManager(),
								"Cannot return null from a non-@Nullable component method");
					}
				};

		// One department presenter per component; a second fragment injected through the same
		// component shares it.
		this.taskPresenterProvider =
				DoubleCheck.provider(
						DepartmentPresenterFactory.create(
								MembersInjectors.noOp(),
								repositoryProvider,
								interactorProvider,
								errorHandlerProvider,
								applicationProvider,
								sdkCacheProvider));
		this.taskInjector = SelectTaskObjFragment_MembersInjector.create(taskPresenterProvider);
	}

	@Override
	public void inject(SelectTaskObjFragment fragment) {
		taskInjector.injectMembers(fragment);
	}

	public static final class Builder {
		private ActivityComponent appComponent;

		private SelectTaskObjModule module;

		private Builder() {
		}

		/**
		 * Checks the module first, then the parent component; if both are absent the exception
		 * names SelectTaskObjModule. Each build creates new cached instances.
		 */
		public TaskComponent build() {
			if (module == null) {
				throw new IllegalStateException(SelectTaskObjModule.class.getCanonicalName() + " must be set");
			}

			if (appComponent == null) {
				throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
			}
			return new TaskComponentImpl(this);
		}

		/**
		 * A null argument throws a NullPointerException here; a later call overwrites the module.
		 */
		public Builder selectTaskObjModule(SelectTaskObjModule module) {
			this.module = Preconditions.checkNotNull(module);
			return this;
		}

		/**
		 * Only stores the parent component after rejecting null; no providers exist until build
		 * runs.
		 */
		public Builder initialize(ActivityComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
	}
}

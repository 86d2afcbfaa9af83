/*
 * Builds the dependency graph that gives a MessageListFragment its UnreadPresenter. Builder takes
 * a MessageListModule and an ActivityComponent; build() requires both, and the constructor runs
 * initialize to wire the providers. The repository manager, Gson and Application from the
 * ActivityComponent construct an UnreadModel, which the module exposes as the contract-typed
 * UnreadMessageModel alongside an UnreadMessageView. The presenter combines those with the error
 * handler, Application and AppManager, and inject passes it to the fragment. Every
 * DoubleCheck-wrapped provider keeps the first object it creates for the lifetime of the
 * component.
 */
package com.obdedex.tsportapp.component;

import android.app.Application;

import com.google.gson.Gson;
import com.obdedex.tsportapp.di.module.MessageListModule;
import com.obdedex.tsportapp.di.module.MessageListModule_ProvideUnreadMessageModelFactory;
import com.obdedex.tsportapp.di.module.MessageListModule_ProvideUnreadMessageViewFactory;
import com.obdedex.tsportapp.mvp.contract.UnreadMessageContract;
import com.obdedex.tsportapp.mvp.model.UnreadModel;
import com.obdedex.tsportapp.mvp.model.UnreadModelFactory;
import com.obdedex.tsportapp.mvp.presenter.UnreadPresenter;
import com.obdedex.tsportapp.mvp.presenter.UnreadPresenter_Factory;
import com.obdedex.tsportapp.mvp.ui.account.fragment.message.MessageListFragment;
import com.obdedex.tsportapp.mvp.ui.account.fragment.message.MessageListFragment_MembersInjector;
import com.dravator.xinhuasdk.di.component.ActivityComponent;
import com.dravator.xinhuasdk.manager.AppManager;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MessageComponentImpl implements MessageComponent {
    private Provider<RepositoryManager> xinhuaCoreProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Application> applicationProvider;
    /**
     * This field holds the concrete model; the contract-typed model on the next line is derived
     * from it by the module.
     */
    private Provider<UnreadModel> unreadModelProvider;
    private Provider<UnreadMessageContract.UnreadMessageModel> unreadMessageModelProvider;
    private Provider<UnreadMessageContract.UnreadMessageView> unreadMessageViewProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private Provider<AppManager> configProvider;
    private Provider<UnreadPresenter> unreadPresenterProvider;
    private MembersInjector<MessageListFragment> messageListFragmentMembersInjector;

    /**
     * The constructor is private, so the only way to get an instance is Builder.build(), after
     * both inputs are verified.
     */
    private MessageComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A provider must be assigned before any factory that takes it, because create captures the
     * value the field holds at that moment; reordering could pass null. Only provider chains are
     * built here, and objects are created when inject first asks for them.
     */
    private void initialize(final Builder builder) {
        this.xinhuaCoreProvider = new XinhuaCoreProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // The noOp members injector means UnreadModel is fully built by its constructor, with no
        // field injection afterwards.
        this.unreadModelProvider = DoubleCheck.provider(UnreadModelFactory.create(MembersInjectors.<UnreadModel>noOp(), xinhuaCoreProvider, gsonProvider, applicationProvider));
        this.unreadMessageModelProvider = DoubleCheck.provider(MessageListModule_ProvideUnreadMessageModelFactory.create(builder.messageModule, unreadModelProvider));
        // The view comes solely from MessageListModule, so the presenter is given whatever view
        // that module holds.
        this.unreadMessageViewProvider = DoubleCheck.provider(MessageListModule_ProvideUnreadMessageViewFactory.create(builder.messageModule));
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.configProvider = new XinhuaConfigProvider(builder.appComponent);
        // With DoubleCheck, injecting the fragment twice through the same component yields one
        // UnreadPresenter; building a new component yields a fresh presenter and model.
        this.unreadPresenterProvider = DoubleCheck.provider(UnreadPresenter_Factory.create(MembersInjectors.<UnreadPresenter>noOp(), unreadMessageModelProvider, unreadMessageViewProvider, rxErrorHandlerProvider, applicationProvider, configProvider));
        this.messageListFragmentMembersInjector = MessageListFragment_MembersInjector.create(unreadPresenterProvider);
    }

    /**
     * The members injector obtains the presenter from unreadPresenterProvider, so the first call
     * triggers construction of the entire chain.
     */
    @Override
    public void inject(MessageListFragment fragment) {
        messageListFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Setters throw a NullPointerException on null right away; build() throws an
     * IllegalStateException for any input that was never set.
     */
    public static final class Builder {
        private MessageListModule messageModule;
        private ActivityComponent appComponent;

        private Builder() {
        }

        public MessageComponent build() {
            // The module is checked first, so when both inputs are missing the message names
            // MessageListModule.
            if (messageModule == null) {
                throw new IllegalStateException(MessageListModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new MessageComponentImpl(this);
        }

        public Builder messageModule(MessageListModule messageModule) {
            this.messageModule = Preconditions.checkNotNull(messageModule);
            return this;
        }

        public Builder appComponent(ActivityComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Each get() queries the ActivityComponent afresh instead of caching, and converts a null
     * result into a NullPointerException with this message. The remaining adapter classes behave
     * identically for their own accessors.
     */
    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final ActivityComponent appComponent;

        RxErrorHandlerProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                    appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class XinhuaCoreProvider implements Provider<RepositoryManager> {
        private final ActivityComponent appComponent;

        XinhuaCoreProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RepositoryManager get() {
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ApplicationProvider implements Provider<Application> {
        private final ActivityComponent appComponent;

        ApplicationProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(
                    appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GsonProvider implements Provider<Gson> {
        private final ActivityComponent appComponent;

        GsonProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(
                    appComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class XinhuaConfigProvider implements Provider<AppManager> {
        private final ActivityComponent appComponent;

        XinhuaConfigProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNull(
                    appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}

/*
 * Builds ApiService by resolving fifteen dependency providers and handing the values to
 * AppModule.provideIxdavelClient. Nothing is cached: each get() calls every provider's get() once,
 * in parameter order, and then the module, so unscoped dependencies are created anew. When the
 * network and disk providers are NetworkSchedulerFactory and DiskSchedulerFactory, each build
 * moves their round-robin counters on by one. A null from the module makes checkNotNull throw
 * NullPointerException carrying the message.
 */
package unnamed;

import com.ixdavel.android.core.network.MeedAccountService;
import com.ixdavel.android.core.network.IxdavelService;
import com.ixdavel.android.core.network.IxdavelVideoService;
import com.ixdavel.android.core.network.UrlService;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Wraps provideIxdavelClient. Its fifteen providers follow that method's parameter order exactly.
 */
public final class IxdavelClientFactory implements Factory<ApiService> {
    /**
     * Module whose provideIxdavelClient does the actual construction; it is held only to call that
     * method.
     */
    private final AppModule module;

    /**
     * The four Retrofit service providers come first, matching the first four parameters of
     * provideIxdavelClient.
     */
    private final Provider<IxdavelService> ixdavelServiceProvider;

    private final Provider<IxdavelVideoService> ixdavelVideoServiceProvider;

    private final Provider<MeedAccountService> meedAccountServiceProvider;

    private final Provider<UrlService> urlServiceProvider;

    private final Provider<ApiType> apiTypeProvider;

    /**
     * Supplies the config typed as DeviceInfoFields, such as the ConfigFlags that
     * BindingModule.provideConfig returns.
     */
    private final Provider<DeviceInfoFields> appConfigProvider;

    private final Provider<Scheduler> networkSchedulerProvider;

    /**
     * The disk scheduler is resolved in get() like the others, so its provider is called each time
     * the client is built.
     */
    private final Provider<Scheduler> diskSchedulerProvider;

    private final Provider<Scheduler> uiSchedulerProvider;

    /**
     * Provider of the DeviceInfoProvider, stored under the name adNetworkProvider; ResourceModule
     * binds DeviceInfoProvider to CurrentDeviceInfoProvider.
     */
    private final Provider<DeviceInfoProvider> adNetworkProvider;

    /**
     * Provider of the GaidSource, stored under the name videoNetworkProvider; ResourceModule binds
     * GaidSource to PlayServicesGaidSource.
     */
    private final Provider<GaidSource> videoNetworkProvider;

    private final Provider<AnalyticsLogger> analyticsLoggerProvider;

    private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    /**
     * EncryptedStorage provider; BindingModule binds EncryptedStorage to AdManager.
     */
    private final Provider<EncryptedStorage> storageProvider;

    /**
     * EventBus provider; AppModule supplies EventBus.getDefault().
     */
    private final Provider<EventBus> eventBusProvider;

    /**
     * Takes the module plus the fifteen providers; create and any caller rely on this argument
     * order.
     */
    public IxdavelClientFactory(
            AppModule module,
            Provider<IxdavelService> ixdavelServiceProvider,
            Provider<IxdavelVideoService> ixdavelVideoServiceProvider,
            Provider<MeedAccountService> meedAccountServiceProvider,
            Provider<UrlService> urlServiceProvider,
            Provider<ApiType> apiTypeProvider,
            Provider<DeviceInfoFields> appConfigProvider,
            Provider<Scheduler> networkSchedulerProvider,
            Provider<Scheduler> diskSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider,
            Provider<DeviceInfoProvider> adNetworkProvider,
            Provider<GaidSource> videoNetworkProvider,
            Provider<AnalyticsLogger> analyticsLoggerProvider,
            Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
            Provider<EncryptedStorage> storageProvider,
            Provider<EventBus> eventBusProvider) {
        // These asserts run only with assertions enabled; otherwise a null provider is stored and
        // fails with a NullPointerException only on the first get().
        assert module != null;
        this.module = module;
        assert ixdavelServiceProvider != null;
        this.ixdavelServiceProvider = ixdavelServiceProvider;
        assert ixdavelVideoServiceProvider != null;
        this.ixdavelVideoServiceProvider = ixdavelVideoServiceProvider;
        assert meedAccountServiceProvider != null;
        this.meedAccountServiceProvider = meedAccountServiceProvider;
        assert urlServiceProvider != null;
        this.urlServiceProvider = urlServiceProvider;
        assert apiTypeProvider != null;
        this.apiTypeProvider = apiTypeProvider;
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
        // Network, disk and ui providers share the type Scheduler. Swapping any two still
        // compiles but wires the wrong thread.
        assert networkSchedulerProvider != null;
        this.networkSchedulerProvider = networkSchedulerProvider;
        assert diskSchedulerProvider != null;
        this.diskSchedulerProvider = diskSchedulerProvider;
        assert uiSchedulerProvider != null;
        this.uiSchedulerProvider = uiSchedulerProvider;
        assert adNetworkProvider != null;
        this.adNetworkProvider = adNetworkProvider;
        assert videoNetworkProvider != null;
        this.videoNetworkProvider = videoNetworkProvider;
        assert analyticsLoggerProvider != null;
        this.analyticsLoggerProvider = analyticsLoggerProvider;
        assert firebaseAnalyticsProvider != null;
        this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
        assert storageProvider != null;
        this.storageProvider = storageProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public ApiService get() {
        // Arguments are evaluated left to right, so the providers are called in exactly this
        // order; a provider that throws stops the build before the later ones run.
        return Preconditions.checkNotNull(
                module.provideIxdavelClient(
                ixdavelServiceProvider.get(),
                ixdavelVideoServiceProvider.get(),
                meedAccountServiceProvider.get(),
                urlServiceProvider.get(),
                apiTypeProvider.get(),
                appConfigProvider.get(),
                networkSchedulerProvider.get(),
                diskSchedulerProvider.get(),
                uiSchedulerProvider.get(),
                adNetworkProvider.get(),
                videoNetworkProvider.get(),
                analyticsLoggerProvider.get(),
                firebaseAnalyticsProvider.get(),
                storageProvider.get(),
                eventBusProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry that forwards to the constructor with the same sixteen arguments in the same
     * order.
     */
    public static Factory<ApiService> create(
            AppModule module,
            Provider<IxdavelService> ixdavelServiceProvider,
            Provider<IxdavelVideoService> ixdavelVideoServiceProvider,
            Provider<MeedAccountService> meedAccountServiceProvider,
            Provider<UrlService> urlServiceProvider,
            Provider<ApiType> apiTypeProvider,
            Provider<DeviceInfoFields> appConfigProvider,
            Provider<Scheduler> networkSchedulerProvider,
            Provider<Scheduler> diskSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider,
            Provider<DeviceInfoProvider> adNetworkProvider,
            Provider<GaidSource> videoNetworkProvider,
            Provider<AnalyticsLogger> analyticsLoggerProvider,
            Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
            Provider<EncryptedStorage> storageProvider,
            Provider<EventBus> eventBusProvider) {
        return new IxdavelClientFactory(
                module,
                ixdavelServiceProvider,
                ixdavelVideoServiceProvider,
                meedAccountServiceProvider,
                urlServiceProvider,
                apiTypeProvider,
                appConfigProvider,
                networkSchedulerProvider,
                diskSchedulerProvider,
                uiSchedulerProvider,
                adNetworkProvider,
                videoNetworkProvider,
                analyticsLoggerProvider,
                firebaseAnalyticsProvider,
                storageProvider,
                eventBusProvider);
    }
}

/*
 * Declares how the app's shared objects are built: preferences, Rx schedulers, Room databases,
 * analytics clients, the event bus and the Retrofit services that ApiService is assembled from.
 * The Retrofit services read their base URLs from ConfigFlags once, when each singleton is built,
 * and they share one OkHttpClient held in this module. Network and disk work run on pools of
 * started LooperThreads. Each unscoped scheduler request takes the next thread from its pool by a
 * static counter, so callers are spread across the pool rather than sharing one thread.
 */
package unnamed;

import android.app.Application;
import android.arch.persistence.room.Room;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.ixdavel.android.app.core.db.room.cache.CacheRoomDatabase;
import com.ixdavel.android.app.core.db.room.permanent.PermanentRoomDatabase;
import com.ixdavel.android.app.core.db.room.session.SessionRoomDatabase;
import com.ixdavel.android.core.json.JsonFactory;
import com.ixdavel.android.core.network.MeedAccountService;
import com.ixdavel.android.core.network.IxdavelService;
import com.ixdavel.android.core.network.IxdavelVideoService;
import com.ixdavel.android.core.network.UrlService;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public final class AppModule {
    /**
     * Static, so the rotation continues across every AppModule instance; getAndIncrement keeps
     * concurrent callers from receiving the same counter value.
     */
    private volatile static AtomicInteger networkRoundRobin = new AtomicInteger(0);
    private volatile static AtomicInteger diskRoundRobin= new AtomicInteger(0);


    public AppModule() {

    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(Application app){
        // Every injection reads and writes the private preferences file named ixdavelApp.
        return app.getSharedPreferences("ixdavelApp", Context.MODE_PRIVATE);
    }

    @Provides @Singleton
    @Named("uiScheduler") Scheduler provideUiScheduler() {
        return AndroidSchedulers.mainThread();
    }

    @Provides @Singleton
    @Named("networkThreadList")
    List<LooperThread> provideNetworkThreadList() {
        // Five threads numbered 1 to 5, each started here before any scheduler is made from them.
        final List<LooperThread> threads = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            final LooperThread thread = new LooperThread(i + 1);
            thread.start();
            threads.add(thread);
        }
        return threads;
    }

    @Provides @Named("networkScheduler") Scheduler provideNetworkScheduler(@Named("networkThreadList") List<LooperThread> threads) {
        // Unscoped, so each injection advances the counter: with five threads, successive calls
        // get indices 0, 1, 2, 3, 4, then 0 again.
        int index = networkRoundRobin.getAndIncrement() % threads.size();
        final LooperThread threadTarget = threads.get(index);
        // Work scheduled on the Scheduler that AndroidSchedulers.from returns runs on that
        // thread's Looper.
        return AndroidSchedulers.from(threadTarget.getLooper());
    }

    @Provides @Singleton
    @Named("diskThreadList")
    List<LooperThread> provideDiskThreadList() {
        final List<LooperThread> threads = new ArrayList<>();

        // Twenty disk threads, numbered 1 to 20, against five for network.
        for (int i = 0; i < 20; i++) {
            final LooperThread thread = new LooperThread(i + 1);
            thread.start();
            threads.add(thread);
        }

        return threads;
    }

    @Provides @Named("diskScheduler") Scheduler provideDiskScheduler(@Named("diskThreadList") List<LooperThread> threads) {
        // Same rotation over the twenty disk threads: a counter value of 20 gives 20 % 20 = 0,
        // back to the first thread.
        int index = diskRoundRobin.getAndIncrement() % threads.size();
        final LooperThread threadTarget = threads.get(index);

        return AndroidSchedulers.from(threadTarget.getLooper());
    }

    @Provides
    public Gson provideGson() {
        return JsonFactory.provideGson();
    }

    @Provides
    @Singleton
    ApiService provideIxdavelClient(IxdavelService ixdavelService,
                                    IxdavelVideoService ixdavelVideoService,
                                    MeedAccountService meedAccountService,
                                    UrlService urlService,
                                    ApiType apiType,
                                    DeviceInfoFields appConfig,
                                    @Named("networkScheduler") Scheduler networkScheduler,
                                    @Named("diskScheduler") Scheduler diskScheduler,
                                    @Named("uiScheduler") Scheduler uiScheduler,
                                    DeviceInfoProvider deviceInfoProvider,
                                    GaidSource gaidSource,
                                    AnalyticsLogger analytics,
                                    FirebaseAnalytics firebaseAnalytics,
                                    EncryptedStorage encryptedStorage,
                                    EventBus eventBus) {
        // Several arguments share a type, such as the Scheduler values, so a wrong order still
        // compiles; keep this order in step with ApiService's constructor. The trailing true is
        // the same constant on every build.
        return new ApiService(ixdavelService,
                ixdavelVideoService,
                meedAccountService,
                urlService,
                apiType,
                appConfig,
                networkScheduler,
                uiScheduler,
                deviceInfoProvider,
                gaidSource,
                analytics,
                firebaseAnalytics,
                encryptedStorage,
                eventBus,
                true);
    }


    @Singleton
    @Provides
    CacheRoomDatabase provideCacheDatabase(Application application) {
        // fallbackToDestructiveMigration makes Room drop and recreate the cache tables when a
        // version change has no migration, so cached rows are lost instead of the open failing.
        return Room.databaseBuilder(application, CacheRoomDatabase.class, "ixdavel_cache_database")
                .fallbackToDestructiveMigration()
                .build();
    }

    @Singleton
    @Provides
    PermanentRoomDatabase providePermanentDatabase(Application application, PermanentDatabaseCallback permanentCallback) {
        // There is no destructive fallback here, so a schema change without a migration makes Room
        // throw when the database opens; Room calls the callback on create and open.
        return Room.databaseBuilder(application, PermanentRoomDatabase.class, "ixdavel_permanent_database")
                .addCallback(permanentCallback)
                .build();
    }

    @Singleton
    @Provides
    SessionRoomDatabase provideSessionDatabase(Application application, SessionDatabaseCallback sessionCallback) {
        // Like the permanent database, its callback is registered and there is no destructive
        // fallback.
        return Room.databaseBuilder(application, SessionRoomDatabase.class, "ixdavel_session_database")
                .addCallback(sessionCallback)
                .build();
    }

    @Singleton
    @Provides
    MixpanelAPI provideTracker(Application application, DeviceInfoFields appConfig){
        // getAnalyticsToken() is read once, when the singleton tracker is built; later changes are not
        // seen.
        return MixpanelAPI.getInstance(application, appConfig.getAnalyticsToken());
    }

    @Singleton
    @Provides
    FirebaseAnalytics provideFirebaseAnalytics(Application application) {
        return FirebaseAnalytics.getInstance(application);
    }

    @Provides
    EventBus provideEventBus() {
        // Unscoped, yet getDefault returns EventBus's process-wide default instance, so every
        // injection shares one bus.
        return EventBus.getDefault();
    }

    @Provides @Named("baseUrl")
    String provideBaseUrl(ConfigFlags flags) {
        // Unscoped, so the base URL is read anew at each injection, unlike the singleton services
        // below, which keep the URL they were built with.
        return flags.apiUrl.get();
    }

    @Provides @Singleton
    IxdavelService provideIxdavelService(ConfigFlags flags, Gson gson) {
        // IxdavelService and UrlService both use apiUrl; the other two services read their own
        // settings.
        return createService(flags.apiUrl.get(), gson, IxdavelService.class);
    }

    @Provides @Singleton
    IxdavelVideoService provideIxdavelVideoService(ConfigFlags flags, Gson gson) {
        return createService(flags.videoApiUrl.get(), gson, IxdavelVideoService.class);
    }

    @Provides @Singleton
    MeedAccountService provideMeedAccountService(ConfigFlags flags, Gson gson) {
        return createService(flags.accountApiUrl.get(), gson, MeedAccountService.class);
    }

    @Provides @Singleton
    UrlService provideUrlService(ConfigFlags flags, Gson gson) {
        return createService(flags.apiUrl.get(), gson, UrlService.class);
    }

    // The services share one HTTP client (connections and threads).
    private final OkHttpClient httpClient = new OkHttpClient();

    private <T> T createService(String baseUrl, Gson gson, Class<T> service) {
        // Retrofit's baseUrl throws IllegalArgumentException when the URL cannot be parsed or its
        // path does not end in a slash, so a bad stored setting fails here, at injection.
        return new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    @Singleton
    @Provides
    ApiType provideApiType(DefaultApiType binding) {
        // Binds DefaultApiType as ApiType; the same object is returned, typed as the interface.
        return binding;
    }

}

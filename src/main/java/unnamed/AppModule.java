package unnamed;

import android.app.Application;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Counters are static, so round-robin position is shared by every AppModule instance.
 */
@Module
public final class AppModule {
    /**
     * Each unscoped scheduler request advances its counter by one to pick the next thread.
     */
    private volatile static AtomicInteger networkRoundRobin = new AtomicInteger(0);
    private volatile static AtomicInteger diskRoundRobin= new AtomicInteger(0);


    public AppModule() {

    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(Application app){
        // Renaming this file name starts from empty preferences; existing stored values stay under
        // the old name.
        return app.getSharedPreferences("ixdavelApp", Context.MODE_PRIVATE);
    }

    @Provides @Singleton
    @Named("uiScheduler") ThreadScheduler provideUiScheduler() {
        return LooperSchedulers.mainThread();
    }

    @Provides @Singleton
    @Named("networkThreadList")
    List<LooperThread> provideNetworkThreadList() {
        final List<LooperThread> threads = new ArrayList<>();
        // Five network threads are started once, when the singleton list is first built.
        for (int i = 0; i < 5; i++) {
            final LooperThread thread = new LooperThread(i + 1);
            thread.start();
            threads.add(thread);
        }
        return threads;
    }

    /**
     * Not scoped: each injection may get a different network thread.
     */
    @Provides @Named("networkScheduler") ThreadScheduler provideNetworkScheduler(@Named("networkThreadList") List<LooperThread> threads) {
        // With 5 threads and a counter of 7, the index is 7 % 5 = 2, the third thread.
        int index = networkRoundRobin.getAndIncrement() % threads.size();
        final LooperThread threadTarget = threads.get(index);
        return LooperSchedulers.forLooper(threadTarget.getLooper());
    }

    @Provides @Singleton
    @Named("diskThreadList")
    List<LooperThread> provideDiskThreadList() {
        final List<LooperThread> threads = new ArrayList<>();

        // Twenty disk threads, all started here when the list is first built.
        for (int i = 0; i < 20; i++) {
            final LooperThread thread = new LooperThread(i + 1);
            thread.start();
            threads.add(thread);
        }

        return threads;
    }

    /**
     * Not scoped: each request takes the next of the 20 disk threads.
     */
    @Provides @Named("diskScheduler") ThreadScheduler provideDiskScheduler(@Named("diskThreadList") List<LooperThread> threads) {
        int index = diskRoundRobin.getAndIncrement() % threads.size();
        final LooperThread threadTarget = threads.get(index);

        return LooperSchedulers.forLooper(threadTarget.getLooper());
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
                                    @Named("networkScheduler") ThreadScheduler networkScheduler,
                                    @Named("diskScheduler") ThreadScheduler diskScheduler,
                                    @Named("uiScheduler") ThreadScheduler uiScheduler,
                                    DeviceInfoProvider adAdapter,
                                    GaidSource videoAdapter,
                                    AnalyticsLogger analytics,
                                    FirebaseEventLogger firebaseAnalytics,
                                    EncryptedStorage encryptedStorage,
                                    AppEventBus eventBus) {
        // Argument order differs from the parameter list (uiScheduler follows networkScheduler).
        // It must match the ApiService constructor.
        return new ApiService(ixdavelService,
                ixdavelVideoService,
                meedAccountService,
                urlService,
                apiType,
                appConfig,
                networkScheduler,
                uiScheduler,
                adAdapter,
                videoAdapter,
                analytics,
                firebaseAnalytics,
                encryptedStorage,
                eventBus,
                true);
    }


    @Singleton
    @Provides
    CacheRoomDatabase provideCacheDatabase(Application application) {
        // Destructive fallback: a schema change with no migration rebuilds the cache database
        // empty. Renaming the file also starts a new database.
        return RoomDatabases.databaseBuilder(application, CacheRoomDatabase.class, "ixdavel_cache_database")
                .fallbackToDestructiveMigration()
                .build();
    }

    @Singleton
    @Provides
    PermanentRoomDatabase providePermanentDatabase(Application application, PermanentDatabaseCallback permanentDao) {
        // No destructive fallback here, so each schema change needs a migration. The callback runs
        // on database events.
        return RoomDatabases.databaseBuilder(application, PermanentRoomDatabase.class, "ixdavel_permanent_database")
                .addCallback(permanentDao)
                .build();
    }

    @Singleton
    @Provides
    SessionRoomDatabase provideSessionDatabase(Application application, SessionDatabaseCallback sessionDao) {
        // Like the permanent database, this relies on migrations; the callback is attached at
        // build time.
        return RoomDatabases.databaseBuilder(application, SessionRoomDatabase.class, "ixdavel_session_database")
                .addCallback(sessionDao)
                .build();
    }

    @Singleton
    @Provides
    AppTracker provideTracker(Application application, DeviceInfoFields appConfig){
        // getUser() is read once, when the singleton tracker is built; later user changes are not
        // seen.
        return AppTracker.create(application, appConfig.getUser());
    }

    @Singleton
    @Provides
    FirebaseAnalytics provideFirebaseAnalytics(Application application) {
        return FirebaseAnalytics.getInstance(application);
    }

    @Singleton
    @Provides
    ApiType provideApiType(DefaultApiType binding) {
        // Binds DefaultApiType as the ApiType implementation.
        return binding;
    }

}

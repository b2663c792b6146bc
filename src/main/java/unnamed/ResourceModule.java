/*
 * Provides ad placement strings read from the app's resources and binds two device-info interfaces
 * to their concrete classes.
 */
package unnamed;

import com.ixdavel.android.app.IxdavelApp;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Exposes common resources and facades.
 *
 */
@Module
public final class ResourceModule {

    @Singleton @Provides @Named("aerservJwRewardedPlc")
    String provideRewardedPlacement() {
        // Reads through the IxdavelApp singleton, so getInstance must already return the app;
        // because the binding is a singleton, the string is read once.
        return IxdavelApp.getInstance().getResources().getString(R.string.aerserv_plc_video_rewarded);
    }

    @Singleton @Provides @Named("aerservJwWatchAndPlayPlc")
    String provideWatchAndPlayPlacement() {
        return IxdavelApp.getInstance().getResources().getString(R.string.aerserv_plc_video_watch_and_play);
    }

    @Singleton
    @Provides
    DeviceInfoProvider provideDeviceInfoProvider(CurrentDeviceInfoProvider config) {
        // Exposes CurrentDeviceInfoProvider under DeviceInfoProvider; the same object is returned.
        return config;
    }

    @Singleton
    @Provides
    GaidSource provideGaidSource(PlayServicesGaidSource config) {
        // Binds PlayServicesGaidSource as GaidSource; the same object is returned.
        return config;
    }
}

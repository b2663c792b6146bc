package unnamed;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class BindingModule {

    /**
     * Exposes the {@link DeviceInfo} as {@link DeviceInfoFields}.
     */
    @Singleton
    @Provides
    DeviceInfoFields provideConfig(DeviceInfo device) {
        // DeviceInfo itself is returned, typed as DeviceInfoFields; the singleton scope means one
        // shared instance.
        return device;
    }
}

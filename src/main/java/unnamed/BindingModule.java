package unnamed;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class BindingModule {

    /**
     * Exposes the {@link ConfigFlags} as {@link DeviceInfoFields}.
     */
    @Singleton
    @Provides
    DeviceInfoFields provideConfig(ConfigFlags device) {
        // ConfigFlags itself is returned, typed as DeviceInfoFields; the singleton scope means one
        // shared instance.
        return device;
    }

    @Provides
    MainTabsController provideTabsController(OfferwallTabsController controller) {
        return controller;
    }

    @Provides
    InstallOfferDialogInjector provideInstallOfferDialogInjector(InstallOfferDialogBinder binder) {
        return binder;
    }

    @Singleton
    @Provides
    EncryptedStorage provideEncryptedStorage(AdManager adManager) {
        return adManager;
    }
}

/*
 * Dagger factory for InstallTracker. Each get builds a new tracker from three providers and then
 * applies member injection to it.
 */
package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstallTrackerFactory implements Factory<InstallTracker> {

    /**
     * Because it is true, every null check in the constructor passes; null providers are kept and
     * fail only inside newInstance.
     */
    private static final boolean assertionsOff = true;

    private final MembersInjector<InstallTracker> membersInjector;

    /**
     * Supplies the FirebaseAnalytics client, despite its name.
     */
    private final Provider<FirebaseAnalytics> analyticsProvider;

    /**
     * Supplies the MixpanelAPI client.
     */
    private final Provider<MixpanelAPI> analyticsServiceProvider;

    private final Provider<DeviceInfoFields> featureFlagsProvider;

    public InstallTracker get() {
        return newInstance();
    }

    /**
     * Stores the providers in parameter order; the nesting only puts the checks in sequence and
     * has no other effect.
     */
    public InstallTrackerFactory(MembersInjector<InstallTracker> membersInjector, Provider<FirebaseAnalytics> analyticsProvider, Provider<MixpanelAPI> analyticsServiceProvider, Provider<DeviceInfoFields> featureFlagsProvider) {
        if (!assertionsOff && membersInjector == null) {
            throw new AssertionError();
        } else {
            this.membersInjector = membersInjector;
            if (!assertionsOff && analyticsProvider == null) {
                throw new AssertionError();
            } else {
                this.analyticsProvider = analyticsProvider;
                if (!assertionsOff && analyticsServiceProvider == null) {
                    throw new AssertionError();
                } else {
                    this.analyticsServiceProvider = analyticsServiceProvider;
                    if (assertionsOff || featureFlagsProvider != null) {
                        this.featureFlagsProvider = featureFlagsProvider;
                    } else {
                        throw new AssertionError();
                    }
                }
            }
        }
    }

    public InstallTracker newInstance() {
        InstallTracker instance = new InstallTracker(this.analyticsProvider.get(), this.analyticsServiceProvider.get(), this.featureFlagsProvider.get());
        // Members are injected only after the constructor returns, so the constructor cannot rely
        // on them.
        this.membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Same as calling the constructor, but exposes only the Factory interface.
     */
    public static Factory<InstallTracker> create(MembersInjector<InstallTracker> membersInjector, Provider<FirebaseAnalytics> analyticsProvider, Provider<MixpanelAPI> analyticsServiceProvider, Provider<DeviceInfoFields> featureFlagsProvider) {
        return new InstallTrackerFactory(membersInjector, analyticsProvider, analyticsServiceProvider, featureFlagsProvider);
    }
}

/*
 * Dagger factory for RefreshTracker. Each get calls the constructor with values from three
 * providers, then runs member injection on the result, so no instance is shared between calls.
 */
package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshTrackerFactory implements Factory<RefreshTracker> {

    /**
     * Always true, so the constructor's null checks never throw; a null provider fails only when
     * newInstance calls get on it.
     */
    private static final boolean assertionsOff = true;

    /**
     * Fills injectable fields and methods after the constructor has returned.
     */
    private final MembersInjector<RefreshTracker> membersInjector;

    /**
     * Yields the FirebaseAnalytics client, despite its name.
     */
    private final Provider<FirebaseAnalytics> analyticsProvider;

    /**
     * Yields the MixpanelAPI client.
     */
    private final Provider<MixpanelAPI> analyticsServiceProvider;

    private final Provider<DeviceInfoFields> featureFlagsProvider;

    public RefreshTracker get() {
        return newInstance();
    }

    /**
     * Assigns the four providers in parameter order; the nested branches only sequence the checks.
     */
    public RefreshTrackerFactory(MembersInjector<RefreshTracker> membersInjector, Provider<FirebaseAnalytics> analyticsProvider, Provider<MixpanelAPI> analyticsServiceProvider, Provider<DeviceInfoFields> featureFlagsProvider) {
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

    public RefreshTracker newInstance() {
        RefreshTracker instance = new RefreshTracker(this.analyticsProvider.get(), this.analyticsServiceProvider.get(), this.featureFlagsProvider.get());
        // Runs after construction, so the constructor cannot depend on injected members.
        this.membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Equivalent to the constructor; exposes only the Factory interface.
     */
    public static Factory<RefreshTracker> create(MembersInjector<RefreshTracker> membersInjector, Provider<FirebaseAnalytics> analyticsProvider, Provider<MixpanelAPI> analyticsServiceProvider, Provider<DeviceInfoFields> featureFlagsProvider) {
        return new RefreshTrackerFactory(membersInjector, analyticsProvider, analyticsServiceProvider, featureFlagsProvider);
    }
}

/*
 * Obtains FirebaseAnalytics through AppModule.provideFirebaseAnalytics, using the Application from
 * its provider. Each get() calls the module again, but FirebaseAnalytics.getInstance returns the
 * library's shared instance for the app, so repeated calls get the same client. checkNotNull
 * throws NullPointerException with the message if the module returns null.
 */
package unnamed;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public FirebaseAnalyticsFactory(AppModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return Preconditions.checkNotNull(
        module.provideFirebaseAnalytics(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseAnalytics> create(
      AppModule module, Provider<Application> applicationProvider) {
    return new FirebaseAnalyticsFactory(module, applicationProvider);
  }
}

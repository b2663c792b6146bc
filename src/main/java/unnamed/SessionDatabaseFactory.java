/*
 * Builds the session Room database through AppModule.provideSessionDatabase from the Application
 * and the SessionDatabaseCallback supplied by its providers. Both providers are resolved at each
 * get(), and the callback is added to that builder so Room calls it when the session database is
 * created or opened. No instance is kept here, so each get() builds a new database object, and a
 * null result makes checkNotNull throw.
 */
package unnamed;

import android.app.Application;

import com.ixdavel.android.app.core.db.room.session.SessionRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionDatabaseFactory implements Factory<SessionRoomDatabase> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SessionDatabaseCallback> callbackProvider;

  public SessionDatabaseFactory(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<SessionDatabaseCallback> callbackProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert callbackProvider != null;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public SessionRoomDatabase get() {
    return Preconditions.checkNotNull(
        module.provideSessionDatabase(applicationProvider.get(), callbackProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionRoomDatabase> create(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<SessionDatabaseCallback> callbackProvider) {
    return new SessionDatabaseFactory(module, applicationProvider, callbackProvider);
  }
}

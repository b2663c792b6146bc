/*
 * Builds the permanent Room database through AppModule.providePermanentDatabase, passing the
 * Application and the PermanentDatabaseCallback from its two providers. The callback is resolved
 * at each get() and registered on the new builder, so Room calls it when that database is created
 * or opened. This class caches nothing: every get() builds a new database object, and a null
 * result makes checkNotNull throw NullPointerException.
 */
package unnamed;

import android.app.Application;

import com.ixdavel.android.app.core.db.room.permanent.PermanentRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PermanentDatabaseFactory implements Factory<PermanentRoomDatabase> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<PermanentDatabaseCallback> callbackProvider;

  public PermanentDatabaseFactory(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<PermanentDatabaseCallback> callbackProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert callbackProvider != null;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public PermanentRoomDatabase get() {
    return Preconditions.checkNotNull(
        module.providePermanentDatabase(applicationProvider.get(), callbackProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PermanentRoomDatabase> create(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<PermanentDatabaseCallback> callbackProvider) {
    return new PermanentDatabaseFactory(module, applicationProvider, callbackProvider);
  }
}

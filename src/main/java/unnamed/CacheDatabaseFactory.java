/*
 * Builds the cache Room database through AppModule.provideCacheDatabase, using the Application
 * from its provider. No instance is held here, so each get() calls the module again and builds a
 * new database object. checkNotNull turns a null result into a NullPointerException carrying the
 * message.
 */
package unnamed;

import android.app.Application;

import com.ixdavel.android.app.core.db.room.cache.CacheRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheDatabaseFactory implements Factory<CacheRoomDatabase> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public CacheDatabaseFactory(AppModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CacheRoomDatabase get() {
    return Preconditions.checkNotNull(
        module.provideCacheDatabase(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CacheRoomDatabase> create(
      AppModule module, Provider<Application> applicationProvider) {
    return new CacheDatabaseFactory(module, applicationProvider);
  }
}

/*
 * Stateless enum factory; every get() constructs a new RemoteConfigProvider, which starts another
 * fetch.
 */
package unnamed;

import dagger.internal.Factory;

public enum RemoteConfigProviderFactory implements Factory<RemoteConfigProvider> {
  INSTANCE;

  @Override
  public RemoteConfigProvider get() {
    return new RemoteConfigProvider();
  }

  public static Factory<RemoteConfigProvider> create() {
    return INSTANCE;
  }
}

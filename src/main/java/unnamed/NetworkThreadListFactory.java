/*
 * Each get() calls AppModule.provideNetworkThreadList, which starts five new threads; this class
 * keeps no list, so repeated calls create more threads.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class NetworkThreadListFactory implements Factory<List<LooperThread>> {
  private final AppModule module;

  public NetworkThreadListFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public List<LooperThread> get() {
    return Preconditions.checkNotNull(
        module.provideNetworkThreadList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<LooperThread>> create(AppModule module) {
    return new NetworkThreadListFactory(module);
  }
}

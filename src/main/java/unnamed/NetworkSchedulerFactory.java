/*
 * Supplies a network Scheduler by passing the thread list from its provider to
 * AppModule.provideNetworkScheduler, which takes the next thread in that list by the shared
 * network counter. Each get() advances that counter, so when the list has more than one thread,
 * two calls in a row return schedulers on different threads.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

import java.util.List;

import javax.inject.Provider;

public final class NetworkSchedulerFactory implements Factory<Scheduler> {
  private final AppModule module;

  private final Provider<List<LooperThread>> networkListProvider;

  public NetworkSchedulerFactory(AppModule module, Provider<List<LooperThread>> networkListProvider) {
    assert module != null;
    this.module = module;
    assert networkListProvider != null;
    this.networkListProvider = networkListProvider;
  }

  @Override
  public Scheduler get() {
    return Preconditions.checkNotNull(
        module.provideNetworkScheduler(networkListProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(
      AppModule module, Provider<List<LooperThread>> networkListProvider) {
    return new NetworkSchedulerFactory(module, networkListProvider);
  }
}

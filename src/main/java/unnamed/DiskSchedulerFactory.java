/*
 * Supplies a disk Scheduler by handing the thread list from its provider to
 * AppModule.provideDiskScheduler, which picks the next thread by the shared disk counter. Each
 * get() therefore advances that counter and may yield a scheduler on a different thread; a null
 * result makes checkNotNull throw.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

import java.util.List;

import javax.inject.Provider;

public final class DiskSchedulerFactory implements Factory<Scheduler> {
  private final AppModule module;

  private final Provider<List<LooperThread>> networkListProvider;

  public DiskSchedulerFactory(AppModule module, Provider<List<LooperThread>> networkListProvider) {
    assert module != null;
    this.module = module;
    assert networkListProvider != null;
    this.networkListProvider = networkListProvider;
  }

  @Override
  public Scheduler get() {
    return Preconditions.checkNotNull(
        module.provideDiskScheduler(networkListProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(
      AppModule module, Provider<List<LooperThread>> networkListProvider) {
    return new DiskSchedulerFactory(module, networkListProvider);
  }
}

/*
 * Each get() returns AppModule.provideUiScheduler, the Android main-thread Scheduler; checkNotNull
 * throws NullPointerException if the module ever returns null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class UiSchedulerFactory implements Factory<Scheduler> {
  private final AppModule module;

  public UiSchedulerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return Preconditions.checkNotNull(
        module.provideUiScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(AppModule module) {
    return new UiSchedulerFactory(module);
  }
}

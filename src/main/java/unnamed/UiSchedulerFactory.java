package unnamed;

import dagger.internal.Factory;

public final class UiSchedulerFactory implements Factory<ThreadScheduler> {
  private final AppModule module;

  public UiSchedulerFactory(AppModule module) {
    // Module check only happens with JVM assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ThreadScheduler get() {
    // Each call goes to the module, which returns the main-thread scheduler.
    return NullChecks.checkNotNull(
        module.provideUiScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThreadScheduler> create(AppModule module) {
    return new UiSchedulerFactory(module);
  }
}

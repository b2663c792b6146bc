/*
 * Calls AppModule.provideDiskThreadList on every get(), which creates and starts twenty new
 * threads each time; this class keeps no list of its own.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class DiskThreadListFactory implements Factory<List<LooperThread>> {
  private final AppModule module;

  public DiskThreadListFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public List<LooperThread> get() {
    return Preconditions.checkNotNull(
        module.provideDiskThreadList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<LooperThread>> create(AppModule module) {
    return new DiskThreadListFactory(module);
  }
}

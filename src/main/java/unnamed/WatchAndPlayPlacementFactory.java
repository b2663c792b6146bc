/*
 * Dagger factory that exposes the String returned by the module's provideWatchAndPlayPlacement
 * method. The module is called again on each get(), and a null result fails with
 * NullPointerException.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WatchAndPlayPlacementFactory implements Factory<String> {
  private static final boolean assertionsDisabled;
  private final ResourceModule module;

  static {
    assertionsDisabled = true;
  }

  public WatchAndPlayPlacementFactory(ResourceModule resourcemodule) {
    if (!assertionsDisabled && resourcemodule == null) {
      throw new AssertionError();
    } else {
      module = resourcemodule;
      return;
    }
  }

  public static Factory<String> create(ResourceModule resourcemodule) {
    return new WatchAndPlayPlacementFactory(resourcemodule);
  }

  public String get() {
    return provide();
  }

  public String provide() {
    // checkNotNull throws with the given message rather than returning null from a non-nullable
    // binding.
    return Preconditions.checkNotNull(module.provideWatchAndPlayPlacement(), "Cannot return null from a non-@Nullable @Provides method");
  }

}

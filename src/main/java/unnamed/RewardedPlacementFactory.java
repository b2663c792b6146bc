/*
 * Each get() asks ResourceModule.provideRewardedPlacement for the rewarded placement string from
 * resources; a null result fails checkNotNull with NullPointerException.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardedPlacementFactory implements Factory<String> {
  private final ResourceModule module;

  public RewardedPlacementFactory(ResourceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideRewardedPlacement(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ResourceModule module) {
    return new RewardedPlacementFactory(module);
  }
}

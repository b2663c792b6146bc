/*
 * Sets the analytics field of a GiftCardDialogBuilder from a Dagger provider; the subclass has no
 * injected fields of its own.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftCardDialogMembersInjector implements MembersInjector<GiftCardDialogBuilder> {
  private final Provider<AnalyticsManager> analyticsProvider;

  public GiftCardDialogMembersInjector(Provider<AnalyticsManager> analyticsProvider) {   
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<GiftCardDialogBuilder> create(Provider<AnalyticsManager> analyticsProvider) {    return new GiftCardDialogMembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(GiftCardDialogBuilder instance) {
    // Rejects a null builder with an explicit message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsProvider.get();
  }
}

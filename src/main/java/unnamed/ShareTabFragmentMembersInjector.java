/*
 * Dagger members injector for ShareTabFragment. injectMembers rejects null and passes the
 * analytics provider to BaseFragmentMembersInjector.injectServices. It then sets the four @Inject
 * fields from their providers, so the analytics provider is used twice per injection.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareTabFragmentMembersInjector implements MembersInjector<ShareTabFragment> {
  private final Provider<AnalyticsManager> analytics;
  private final Provider<AdManager> profileService;
  private final Provider<ShareTokenHelper> shareTokenHelper;
  private final Provider<ShareTextBuilder> shareTextBuilder;

  /**
   * The asserts run only with Java assertions enabled. The four providers have different types, so
   * passing them out of order fails to compile.
   */
  public ShareTabFragmentMembersInjector(Provider<AnalyticsManager> analyticsProvider, Provider<AdManager> profileServiceProvider, Provider<ShareTokenHelper> shareTokenHelperProvider, Provider<ShareTextBuilder> shareTextBuilderProvider) {
    assert analyticsProvider != null;
    this.analytics = analyticsProvider;
    assert profileServiceProvider != null;
    this.profileService = profileServiceProvider;
    assert shareTokenHelperProvider != null;
    this.shareTokenHelper = shareTokenHelperProvider;
    assert shareTextBuilderProvider != null;
    this.shareTextBuilder = shareTextBuilderProvider;
  }

  public static MembersInjector<ShareTabFragment> create(Provider<AnalyticsManager> analyticsProvider, Provider<AdManager> profileServiceProvider, Provider<ShareTokenHelper> shareTokenHelperProvider, Provider<ShareTextBuilder> shareTextBuilderProvider) {
    return new ShareTabFragmentMembersInjector(analyticsProvider, profileServiceProvider, shareTokenHelperProvider, shareTextBuilderProvider);
  }

  @Override
  public void injectMembers(ShareTabFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class injection runs first. The fragment's own fields follow, each through a separate
    // get() call.
    BaseFragmentMembersInjector.injectServices(instance, this.analytics);
    instance.profileService = this.profileService.get();
    instance.shareTokenHelper = this.shareTokenHelper.get();
    instance.analytics = this.analytics.get();
    instance.shareTextBuilder = this.shareTextBuilder.get();
  }
}

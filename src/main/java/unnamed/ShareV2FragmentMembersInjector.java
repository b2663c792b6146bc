/*
 * Dagger members injector for ShareV2Fragment. Four providers are stored by the constructor or by
 * create. injectMembers forwards to injectFields, which rejects a null target and has
 * BaseFragmentMembersInjector.injectServices fill the base-class fields from the AnalyticsManager
 * provider. It then sets the fragment's own fields, one get() each. The AdManager provider's value
 * goes into profileService, and walletProvider serves both the base injector and the analytics
 * field.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareV2FragmentMembersInjector implements MembersInjector<ShareV2Fragment> {
  private final Provider<AnalyticsManager> walletProvider;

  private final Provider<AdManager> adManagerProvider;

  private final Provider<ShareTokenHelper> shareTokenHelperProvider;

  private final Provider<ShareTextBuilder> shareTextBuilderProvider;

  public ShareV2FragmentMembersInjector(
      Provider<AnalyticsManager> walletProvider,
      Provider<AdManager> adManagerProvider,
      Provider<ShareTokenHelper> shareTokenHelperProvider,
      Provider<ShareTextBuilder> shareTextBuilderProvider) {
    // These asserts check only when assertions are enabled; otherwise null providers are kept and
    // fail at the first get().
    assert walletProvider != null;
    this.walletProvider = walletProvider;
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
    assert shareTokenHelperProvider != null;
    this.shareTokenHelperProvider = shareTokenHelperProvider;
    assert shareTextBuilderProvider != null;
    this.shareTextBuilderProvider = shareTextBuilderProvider;
  }

  @Override
  public void injectMembers(ShareV2Fragment instance) {
    injectFields(instance);
  }

  public static MembersInjector<ShareV2Fragment> create(
      Provider<AnalyticsManager> walletProvider,
      Provider<AdManager> adManagerProvider,
      Provider<ShareTokenHelper> shareTokenHelperProvider,
      Provider<ShareTextBuilder> shareTextBuilderProvider) {
    return new ShareV2FragmentMembersInjector(walletProvider, adManagerProvider, shareTokenHelperProvider, shareTextBuilderProvider);
  }

  public void injectFields(ShareV2Fragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before this class's four fields.
    BaseFragmentMembersInjector.injectServices(instance, walletProvider);
    instance.profileService = adManagerProvider.get();
    instance.shareTokenHelper = shareTokenHelperProvider.get();
    instance.analytics = walletProvider.get();
    instance.shareTextBuilder = shareTextBuilderProvider.get();
  }
}

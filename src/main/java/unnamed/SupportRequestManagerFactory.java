/*
 * Dagger factory that builds a SupportRequestManager from an AdManager provider.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupportRequestManagerFactory implements Factory<SupportRequestManager> {
  private final Provider<AdManager> profileManagerProvider;

  public SupportRequestManagerFactory(Provider<AdManager> profileManagerProvider) {
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
  }

  /**
   * Every get() call creates a new manager, which registers another observer and runs SDK setup
   * again; this class caches nothing.
   */
  @Override
  public SupportRequestManager get() {
    return newInstance();
  }

  public SupportRequestManager newInstance() {
    return new SupportRequestManager(profileManagerProvider.get());
  }

  public static Factory<SupportRequestManager> create(Provider<AdManager> profileManagerProvider) {  
    return new SupportRequestManagerFactory(profileManagerProvider);
  }
}

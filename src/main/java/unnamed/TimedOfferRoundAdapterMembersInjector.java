/*
 * Dagger members injector that sets TimedOfferRoundAdapter's single @Inject field,
 * deviceProfileManager, from the provider it stores.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimedOfferRoundAdapterMembersInjector implements MembersInjector<TimedOfferRoundAdapter> {
  private final Provider<AdManager> deviceProfileManagerProvider;

  public TimedOfferRoundAdapterMembersInjector(Provider<AdManager> deviceProfileManagerProvider) {
    assert deviceProfileManagerProvider != null;
    this.deviceProfileManagerProvider = deviceProfileManagerProvider;
  }

  @Override
  public void injectMembers(TimedOfferRoundAdapter instance) {
    // A null adapter fails at once with a NullPointerException that carries a message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.deviceProfileManager = deviceProfileManagerProvider.get();
  }

  public static MembersInjector<TimedOfferRoundAdapter> create(Provider<AdManager> deviceProfileManagerProvider) {  
    return new TimedOfferRoundAdapterMembersInjector(deviceProfileManagerProvider);
  }
}

/*
 * Fills the two injectable fields of a RedemptionMethodBlock from providers given at construction;
 * create builds the injector, and each injectMembers call pulls one value from each provider and
 * assigns it straight to the instance's fields.
 */
package unnamed;

import com.ixdavel.android.app.ui.widgets.RedemptionMethodBlock;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedemptionMethodBlockMembersInjector implements MembersInjector<RedemptionMethodBlock> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<DeviceInfoFields> deviceInfoFieldsProvider;

  public RedemptionMethodBlockMembersInjector(Provider<AnalyticsManager> analyticsManagerProvider, Provider<DeviceInfoFields> deviceInfoFieldsProvider) {  
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert deviceInfoFieldsProvider != null;
    this.deviceInfoFieldsProvider = deviceInfoFieldsProvider;
  }

  public static MembersInjector<RedemptionMethodBlock> create(Provider<AnalyticsManager> analyticsManagerProvider, Provider<DeviceInfoFields> deviceInfoFieldsProvider) {  
    return new RedemptionMethodBlockMembersInjector(analyticsManagerProvider, deviceInfoFieldsProvider);
  }

  @Override
  public void injectMembers(RedemptionMethodBlock instance) {  
    // Rejects a null target up front with a clear message, instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get runs on every injection, so whether blocks share one value depends on the provider's
    // scope.
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.deviceInfoFields = deviceInfoFieldsProvider.get();
  }
}

/*
 * Implements the DownloadTravelPassResultViewModel.Factory interface by forwarding each
 * create(travelPassId) call to DownloadTravelPassResultViewModel_Factory.get.
 */
package se.sj.android.download_travel_pass.result_screen;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadTravelPassResultViewModel_Factory_Impl implements DownloadTravelPassResultViewModel.Factory {
  private final DownloadTravelPassResultViewModel_Factory delegateFactory;

  DownloadTravelPassResultViewModel_Factory_Impl(
      DownloadTravelPassResultViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DownloadTravelPassResultViewModel create(String travelPassId) {
    return delegateFactory.get(travelPassId);
  }

  // Wraps a single adapter in an InstanceFactory so every provider lookup returns that same
  // object.
  public static Provider<DownloadTravelPassResultViewModel.Factory> create(
      DownloadTravelPassResultViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new DownloadTravelPassResultViewModel_Factory_Impl(delegateFactory));
  }
}

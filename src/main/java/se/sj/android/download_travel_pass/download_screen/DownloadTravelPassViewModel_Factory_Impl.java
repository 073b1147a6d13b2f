/*
 * Adapts DownloadTravelPassViewModel_Factory to the DownloadTravelPassViewModel.Factory interface:
 * create() forwards to the delegate's get(), and the static create wraps one adapter in an
 * InstanceFactory provider so the same factory object is handed out on every lookup.
 */
package se.sj.android.download_travel_pass.download_screen;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadTravelPassViewModel_Factory_Impl implements DownloadTravelPassViewModel.Factory {
  private final DownloadTravelPassViewModel_Factory delegateFactory;

  DownloadTravelPassViewModel_Factory_Impl(DownloadTravelPassViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DownloadTravelPassViewModel create() {
    return delegateFactory.get();
  }

  public static Provider<DownloadTravelPassViewModel.Factory> create(
      DownloadTravelPassViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new DownloadTravelPassViewModel_Factory_Impl(delegateFactory));
  }
}

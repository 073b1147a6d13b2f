/*
 * Creates PurchaseRepositoryImpl from the travel and transport API services, a blocked-seats
 * service, remote configuration and Android's ActivityManager. The constructor saves the five
 * providers without calling them; get() resolves them in order and builds a new repository through
 * newInstance. create is the static way to obtain the factory from providers, and newInstance
 * builds the repository directly from resolved objects.
 */
package se.sj.android.repositories;

import android.app.ActivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.RemoteConfig;
import se.sj.android.api.SeatmapBlockedSeatsApiService;
import se.sj.android.api.services.TransportsApiService;
import se.sj.android.api.services.TravelsApiService;

public final class PurchaseRepositoryImpl_Factory implements Factory<PurchaseRepositoryImpl> {
  private final Provider<TravelsApiService> travelsApiServiceProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<TransportsApiService> transportsApiServiceProvider;

  private final Provider<SeatmapBlockedSeatsApiService> blockedSeatsApiServiceProvider;

  /**
   * Provider of Android's ActivityManager. Like the others, it is read only when get() runs and
   * never when the factory is constructed.
   */
  private final Provider<ActivityManager> activityManagerProvider;

  public PurchaseRepositoryImpl_Factory(Provider<TravelsApiService> travelsApiServiceProvider,
                                         Provider<RemoteConfig> remoteConfigProvider,
                                         Provider<TransportsApiService> transportsApiServiceProvider,
                                         Provider<SeatmapBlockedSeatsApiService> blockedSeatsApiServiceProvider,
                                         Provider<ActivityManager> activityManagerProvider) {  
    this.travelsApiServiceProvider = travelsApiServiceProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.transportsApiServiceProvider = transportsApiServiceProvider;
    this.blockedSeatsApiServiceProvider = blockedSeatsApiServiceProvider;
    this.activityManagerProvider = activityManagerProvider;
  }

  @Override
  public PurchaseRepositoryImpl get() {  
    // Every get() pulls a value from each of the five providers and returns a new repository. The
    // factory keeps no state beyond the providers.
    return newInstance(travelsApiServiceProvider.get(), remoteConfigProvider.get(), transportsApiServiceProvider.get(), blockedSeatsApiServiceProvider.get(), activityManagerProvider.get());
  }

  public static PurchaseRepositoryImpl_Factory create(
      Provider<TravelsApiService> travelsApiServiceProvider,
        Provider<RemoteConfig> remoteConfigProvider,
        Provider<TransportsApiService> transportsApiServiceProvider,
        Provider<SeatmapBlockedSeatsApiService> blockedSeatsApiServiceProvider,
        Provider<ActivityManager> activityManagerProvider) {
    return new PurchaseRepositoryImpl_Factory(
        travelsApiServiceProvider, remoteConfigProvider, transportsApiServiceProvider, blockedSeatsApiServiceProvider, activityManagerProvider);
  }

  /**
   * Parameters follow the constructor's order. All five types differ, so a swapped argument is a
   * compile error rather than a silent mix-up.
   */
  public static PurchaseRepositoryImpl newInstance(TravelsApiService travelsApiService,
      RemoteConfig remoteConfig, TransportsApiService transportsApiService,
      SeatmapBlockedSeatsApiService blockedSeatsApiService, ActivityManager activityManager) {
    return new PurchaseRepositoryImpl(travelsApiService, remoteConfig, transportsApiService, blockedSeatsApiService, activityManager);
  }
}

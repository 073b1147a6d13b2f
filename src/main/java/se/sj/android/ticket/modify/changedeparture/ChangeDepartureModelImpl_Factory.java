/*
 * Builds ChangeDepartureModelImpl from seven dependencies for Dagger. The factory keeps one
 * provider per constructor argument. get() asks each provider for a value and passes them, in
 * constructor order, to newInstance, which calls the constructor. create is the static way to wire
 * the providers, and newInstance can also be called directly with ready values, bypassing the
 * providers.
 */
package se.sj.android.ticket.modify.changedeparture;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.api.RemoteConfig;
import se.sj.android.api.SeatmapBlockedSeatsApiService;
import se.sj.android.api.TravelData;
import se.sj.android.api.services.OrdersApiService;
import se.sj.android.api.services.TransportsApiService;
import se.sj.android.api.services.TravelsApiService;

public final class ChangeDepartureModelImpl_Factory implements Factory<ChangeDepartureModelImpl> {
  /**
   * There is one provider per constructor parameter. They are stored as given and read only when
   * get() runs, so building the factory resolves none of the services.
   */
  private final Provider<OrdersApiService> ordersApiServiceProvider;

  private final Provider<TravelsApiService> travelsApiServiceProvider;

  private final Provider<TransportsApiService> transportsApiServiceProvider;

  private final Provider<SeatmapBlockedSeatsApiService> blockedSeatsApiServiceProvider;

  private final Provider<TravelData> travelDataProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * No argument is checked for null here. A null provider fails only when get() calls it.
   */
  public ChangeDepartureModelImpl_Factory(
      Provider<OrdersApiService> ordersApiServiceProvider,
      Provider<TravelsApiService> travelsApiServiceProvider,
      Provider<TransportsApiService> transportsApiServiceProvider,
      Provider<SeatmapBlockedSeatsApiService> blockedSeatsApiServiceProvider,
      Provider<TravelData> travelDataProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.ordersApiServiceProvider = ordersApiServiceProvider;
    this.travelsApiServiceProvider = travelsApiServiceProvider;
    this.transportsApiServiceProvider = transportsApiServiceProvider;
    this.blockedSeatsApiServiceProvider = blockedSeatsApiServiceProvider;
    this.travelDataProvider = travelDataProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  /**
   * Every call builds a new ChangeDepartureModelImpl, and any reuse must come from scoping outside
   * this factory. The providers are queried in constructor order, orders service first and account
   * manager last, and one that throws stops the rest from being asked.
   */
  @Override
  public ChangeDepartureModelImpl get() {
    return newInstance(
        ordersApiServiceProvider.get(),
        travelsApiServiceProvider.get(),
        transportsApiServiceProvider.get(),
        blockedSeatsApiServiceProvider.get(),
        travelDataProvider.get(),
        remoteConfigProvider.get(),
        accountManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the same seven providers in the same
   * order.
   */
  public static ChangeDepartureModelImpl_Factory create(
      Provider<OrdersApiService> ordersApiServiceProvider,
      Provider<TravelsApiService> travelsApiServiceProvider,
      Provider<TransportsApiService> transportsApiServiceProvider,
      Provider<SeatmapBlockedSeatsApiService> blockedSeatsApiServiceProvider,
      Provider<TravelData> travelDataProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new ChangeDepartureModelImpl_Factory(
        ordersApiServiceProvider,
        travelsApiServiceProvider,
        transportsApiServiceProvider,
        blockedSeatsApiServiceProvider,
        travelDataProvider,
        remoteConfigProvider,
        accountManagerProvider);
  }

  /**
   * The argument order must match ChangeDepartureModelImpl's constructor. Every parameter has a
   * distinct type, so a reordering here fails to compile rather than silently mixing up services.
   */
  public static ChangeDepartureModelImpl newInstance(
      OrdersApiService ordersApiService,
      TravelsApiService travelsApiService,
      TransportsApiService transportsApiService,
      SeatmapBlockedSeatsApiService blockedSeatsApiService,
      TravelData travelData,
      RemoteConfig remoteConfig,
      AccountManager accountManager) {
    return new ChangeDepartureModelImpl(
        ordersApiService,
        travelsApiService,
        transportsApiService,
        blockedSeatsApiService,
        travelData,
        remoteConfig,
        accountManager);
  }
}

/*
 * Builds RebookTicketModelImpl instances from nine providers: order, travel, transport and
 * seat-map blocked-seat API services, travel data, remote config, the account manager, and order
 * and night-train information repositories. The constructor and create only store the providers,
 * so no dependency is resolved until get() runs. get() then resolves all nine at that moment and
 * passes them by position to newInstance, which calls the model constructor. newInstance lets code
 * that already holds the resolved objects skip the providers.
 */
package se.sj.android.ticket.modify.rebook;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.api.RemoteConfig;
import se.sj.android.api.SeatmapBlockedSeatsApiService;
import se.sj.android.api.TravelData;
import se.sj.android.api.services.OrdersApiService;
import se.sj.android.api.services.TransportsApiService;
import se.sj.android.api.services.TravelsApiService;
import se.sj.android.repositories.NightTrainInformationRepository;
import se.sj.android.repositories.OrderRepository;

public final class RebookTicketModelImpl_Factory implements Factory<RebookTicketModelImpl> {
    /**
     * Holding providers rather than values defers creating each service or repository until a
     * model is actually requested.
     */
    private final Provider<OrdersApiService> ordersApiServiceProvider;

    private final Provider<OrderRepository> orderRepositoryProvider;

    private final Provider<TravelsApiService> travelsApiServiceProvider;

    private final Provider<TransportsApiService> transportsApiServiceProvider;

    private final Provider<SeatmapBlockedSeatsApiService> blockedSeatsApiServiceProvider;

    private final Provider<TravelData> travelDataProvider;

    private final Provider<RemoteConfig> remoteConfigProvider;

    private final Provider<AccountManager> accountManagerProvider;

    private final Provider<NightTrainInformationRepository> nightTrainInformationRepositoryProvider;

    /**
     * Each parameter is stored unchanged and none is checked for null, so a missing provider only
     * shows up when get() dereferences it.
     */
    public RebookTicketModelImpl_Factory(
            Provider<OrdersApiService> ordersApiServiceProvider,
            Provider<OrderRepository> orderRepositoryProvider,
            Provider<TravelsApiService> travelsApiServiceProvider,
            Provider<TransportsApiService> transportsApiServiceProvider,
            Provider<SeatmapBlockedSeatsApiService> blockedSeatsApiServiceProvider,
            Provider<TravelData> travelDataProvider,
            Provider<RemoteConfig> remoteConfigProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<NightTrainInformationRepository> nightTrainInformationRepositoryProvider) {
        this.ordersApiServiceProvider = ordersApiServiceProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.travelsApiServiceProvider = travelsApiServiceProvider;
        this.transportsApiServiceProvider = transportsApiServiceProvider;
        this.blockedSeatsApiServiceProvider = blockedSeatsApiServiceProvider;
        this.travelDataProvider = travelDataProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.nightTrainInformationRepositoryProvider = nightTrainInformationRepositoryProvider;
    }

    @Override
    public RebookTicketModelImpl get() {
        // Arguments are evaluated left to right, so the providers are asked in field order. If any
        // provider throws, the later ones are not called, no model is built and the exception
        // reaches the caller. A new RebookTicketModelImpl is returned on every call because
        // newInstance always uses new.
        return newInstance(ordersApiServiceProvider.get(), orderRepositoryProvider.get(), travelsApiServiceProvider.get(), transportsApiServiceProvider.get(), blockedSeatsApiServiceProvider.get(), travelDataProvider.get(), remoteConfigProvider.get(), accountManagerProvider.get(), nightTrainInformationRepositoryProvider.get());
    }

    /**
     * Same result as the public constructor. It only wraps the nine providers, and nothing is
     * resolved until get() is called on the returned factory.
     */
    public static RebookTicketModelImpl_Factory create(
            Provider<OrdersApiService> ordersApiServiceProvider,
            Provider<OrderRepository> orderRepositoryProvider,
            Provider<TravelsApiService> travelsApiServiceProvider,
            Provider<TransportsApiService> transportsApiServiceProvider,
            Provider<SeatmapBlockedSeatsApiService> blockedSeatsApiServiceProvider,
            Provider<TravelData> travelDataProvider,
            Provider<RemoteConfig> remoteConfigProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<NightTrainInformationRepository> nightTrainInformationRepositoryProvider) {
        return new RebookTicketModelImpl_Factory(ordersApiServiceProvider, orderRepositoryProvider, travelsApiServiceProvider, transportsApiServiceProvider, blockedSeatsApiServiceProvider, travelDataProvider, remoteConfigProvider, accountManagerProvider, nightTrainInformationRepositoryProvider);
    }

    /**
     * Takes already-resolved dependencies in the same order the model constructor expects. It does
     * no caching, so two calls give two separate models even with identical arguments.
     */
    public static RebookTicketModelImpl newInstance(OrdersApiService ordersApiService,
            OrderRepository orderRepository, TravelsApiService travelsApiService,
            TransportsApiService transportsApiService,
            SeatmapBlockedSeatsApiService blockedSeatsApiService, TravelData travelData,
            RemoteConfig remoteConfig, AccountManager accountManager,
            NightTrainInformationRepository nightTrainInformationRepository) {
        return new RebookTicketModelImpl(ordersApiService, orderRepository, travelsApiService, transportsApiService, blockedSeatsApiService, travelData, remoteConfig, accountManager, nightTrainInformationRepository);
    }
}

/*
 * Builds TicketsListModelImpl and wires it to fourteen collaborators. Ten are repositories: order,
 * journey, discounts, barcode, push message, CTMRepository, commuter ticket information, travel
 * mode, traffic and information banner. The other four are travel data, the account manager,
 * commute persistence and file-provider access. The constructor and create store only providers;
 * get() resolves all fourteen in field order and forwards them by position to newInstance, which
 * invokes the model constructor. newInstance is the entry point for code that already holds the
 * resolved objects.
 */
package se.sj.android.ticket.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.FileProviderAccess;
import se.sj.android.account.AccountManager;
import se.sj.android.api.TravelData;
import se.sj.android.ctm.persistence.CommutePersistence;
import se.sj.android.repositories.BarcodeRepository;
import se.sj.android.repositories.CTMRepository;
import se.sj.android.repositories.CommuterTicketInformationRepository;
import se.sj.android.repositories.DiscountsRepository;
import se.sj.android.repositories.InformationBannerRepository;
import se.sj.android.repositories.JourneyRepository;
import se.sj.android.repositories.OrderRepository;
import se.sj.android.repositories.PushMessageRepository;
import se.sj.android.repositories.TrafficRepository;
import se.sj.android.repositories.TravelModeRepository;

public final class TicketsListModelImpl_Factory implements Factory<TicketsListModelImpl> {
    /**
     * All fourteen provider fields are final and set once in the constructor. Their declaration
     * order matches the argument order used in get() and newInstance.
     */
    private final Provider<OrderRepository> orderRepositoryProvider;

    private final Provider<JourneyRepository> journeyRepositoryProvider;

    private final Provider<TravelData> travelDataProvider;

    private final Provider<AccountManager> accountManagerProvider;

    private final Provider<DiscountsRepository> discountsRepositoryProvider;

    /**
     * The field name is plural while the type is the singular BarcodeRepository. The same plural
     * name is used in the constructor, create and newInstance, so renaming must touch all four
     * places.
     */
    private final Provider<BarcodeRepository> barcodesRepositoryProvider;

    private final Provider<PushMessageRepository> pushMessageRepositoryProvider;

    /**
     * The CTMRepository provider is stored under the name commuteRepositoryProvider. It is a
     * separate field from commutePersistenceProvider, and each is resolved independently.
     */
    private final Provider<CTMRepository> commuteRepositoryProvider;

    private final Provider<CommutePersistence> commutePersistenceProvider;

    private final Provider<CommuterTicketInformationRepository> commuterTicketInformationRepositoryProvider;

    private final Provider<FileProviderAccess> fileProviderAccessProvider;

    private final Provider<TravelModeRepository> travelModeRepositoryProvider;

    private final Provider<TrafficRepository> trafficRepositoryProvider;

    private final Provider<InformationBannerRepository> informationBannerRepositoryProvider;

    /**
     * Stores each provider without checking for null. A null provider is only detected when get()
     * calls it and fails with a NullPointerException.
     */
    public TicketsListModelImpl_Factory(Provider<OrderRepository> orderRepositoryProvider,
            Provider<JourneyRepository> journeyRepositoryProvider,
            Provider<TravelData> travelDataProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<DiscountsRepository> discountsRepositoryProvider,
            Provider<BarcodeRepository> barcodesRepositoryProvider,
            Provider<PushMessageRepository> pushMessageRepositoryProvider,
            Provider<CTMRepository> commuteRepositoryProvider,
            Provider<CommutePersistence> commutePersistenceProvider,
            Provider<CommuterTicketInformationRepository> commuterTicketInformationRepositoryProvider,
            Provider<FileProviderAccess> fileProviderAccessProvider,
            Provider<TravelModeRepository> travelModeRepositoryProvider,
            Provider<TrafficRepository> trafficRepositoryProvider,
            Provider<InformationBannerRepository> informationBannerRepositoryProvider) {
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.journeyRepositoryProvider = journeyRepositoryProvider;
        this.travelDataProvider = travelDataProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.discountsRepositoryProvider = discountsRepositoryProvider;
        this.barcodesRepositoryProvider = barcodesRepositoryProvider;
        this.pushMessageRepositoryProvider = pushMessageRepositoryProvider;
        this.commuteRepositoryProvider = commuteRepositoryProvider;
        this.commutePersistenceProvider = commutePersistenceProvider;
        this.commuterTicketInformationRepositoryProvider = commuterTicketInformationRepositoryProvider;
        this.fileProviderAccessProvider = fileProviderAccessProvider;
        this.travelModeRepositoryProvider = travelModeRepositoryProvider;
        this.trafficRepositoryProvider = trafficRepositoryProvider;
        this.informationBannerRepositoryProvider = informationBannerRepositoryProvider;
    }

    @Override
    public TicketsListModelImpl get() {
        // Calls get() on each of the fourteen providers left to right, so they are resolved in
        // field order. If one throws, the providers after it are never asked and no model is
        // created. Because newInstance uses new, every call returns a distinct
        // TicketsListModelImpl, while the dependencies inside it may be shared depending on their
        // bindings.
        return newInstance(orderRepositoryProvider.get(), journeyRepositoryProvider.get(), travelDataProvider.get(), accountManagerProvider.get(), discountsRepositoryProvider.get(), barcodesRepositoryProvider.get(), pushMessageRepositoryProvider.get(), commuteRepositoryProvider.get(), commutePersistenceProvider.get(), commuterTicketInformationRepositoryProvider.get(), fileProviderAccessProvider.get(), travelModeRepositoryProvider.get(), trafficRepositoryProvider.get(), informationBannerRepositoryProvider.get());
    }

    /**
     * Equivalent to the public constructor. It wraps the providers without resolving any of them,
     * so creating the factory is cheap and has no side effects on the repositories.
     */
    public static TicketsListModelImpl_Factory create(
            Provider<OrderRepository> orderRepositoryProvider,
            Provider<JourneyRepository> journeyRepositoryProvider,
            Provider<TravelData> travelDataProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<DiscountsRepository> discountsRepositoryProvider,
            Provider<BarcodeRepository> barcodesRepositoryProvider,
            Provider<PushMessageRepository> pushMessageRepositoryProvider,
            Provider<CTMRepository> commuteRepositoryProvider,
            Provider<CommutePersistence> commutePersistenceProvider,
            Provider<CommuterTicketInformationRepository> commuterTicketInformationRepositoryProvider,
            Provider<FileProviderAccess> fileProviderAccessProvider,
            Provider<TravelModeRepository> travelModeRepositoryProvider,
            Provider<TrafficRepository> trafficRepositoryProvider,
            Provider<InformationBannerRepository> informationBannerRepositoryProvider) {
        return new TicketsListModelImpl_Factory(orderRepositoryProvider, journeyRepositoryProvider, travelDataProvider, accountManagerProvider, discountsRepositoryProvider, barcodesRepositoryProvider, pushMessageRepositoryProvider, commuteRepositoryProvider, commutePersistenceProvider, commuterTicketInformationRepositoryProvider, fileProviderAccessProvider, travelModeRepositoryProvider, trafficRepositoryProvider, informationBannerRepositoryProvider);
    }

    /**
     * Accepts already-resolved dependencies in the exact order the model constructor takes them
     * and passes them through untouched, with no null checks or caching.
     */
    public static TicketsListModelImpl newInstance(OrderRepository orderRepository,
            JourneyRepository journeyRepository, TravelData travelData,
            AccountManager accountManager, DiscountsRepository discountsRepository,
            BarcodeRepository barcodesRepository, PushMessageRepository pushMessageRepository,
            CTMRepository commuteRepository, CommutePersistence commutePersistence,
            CommuterTicketInformationRepository commuterTicketInformationRepository,
            FileProviderAccess fileProviderAccess, TravelModeRepository travelModeRepository,
            TrafficRepository trafficRepository,
            InformationBannerRepository informationBannerRepository) {
        return new TicketsListModelImpl(orderRepository, journeyRepository, travelData, accountManager, discountsRepository, barcodesRepository, pushMessageRepository, commuteRepository, commutePersistence, commuterTicketInformationRepository, fileProviderAccess, travelModeRepository, trafficRepository, informationBannerRepository);
    }
}

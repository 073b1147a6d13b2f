/*
 * Builds BookingSummaryModelImpl objects from three providers: the purchase journey model, the
 * information banner repository and the purchase journey state. get() resolves the three in that
 * order and passes them to newInstance, which calls the model constructor in the same order.
 * create is a static way to make the factory from the same providers.
 */
package se.sj.android.purchase2.bookingsummary;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.purchase2.PurchaseJourneyModel;
import se.sj.android.purchase2.PurchaseJourneyState;
import se.sj.android.repositories.InformationBannerRepository;

public final class BookingSummaryModelImpl_Factory implements Factory<se.sj.android.purchase2.bookingsummary.BookingSummaryModelImpl> {
    private final Provider<se.sj.android.purchase2.PurchaseJourneyModel> purchaseJourneyModelProvider;

    private final Provider<InformationBannerRepository> informationBannerRepositoryProvider;

    private final Provider<PurchaseJourneyState> stateProvider;

    public BookingSummaryModelImpl_Factory(Provider<PurchaseJourneyModel> purchaseJourneyModelProvider,
            Provider<InformationBannerRepository> informationBannerRepositoryProvider,
            Provider<PurchaseJourneyState> stateProvider) {
        this.purchaseJourneyModelProvider = purchaseJourneyModelProvider;
        this.informationBannerRepositoryProvider = informationBannerRepositoryProvider;
        this.stateProvider = stateProvider;
    }

    @Override
    public se.sj.android.purchase2.bookingsummary.BookingSummaryModelImpl get() {
        // A new model is built on each call. The journey model and state it receives are whatever
        // objects their providers return, so sharing them with other screens depends on those
        // providers.
        return newInstance(purchaseJourneyModelProvider.get(), informationBannerRepositoryProvider.get(), stateProvider.get());
    }

    public static BookingSummaryModelImpl_Factory create(Provider<PurchaseJourneyModel> purchaseJourneyModelProvider, Provider<InformationBannerRepository> informationBannerRepositoryProvider, Provider<PurchaseJourneyState> stateProvider) {
        return new BookingSummaryModelImpl_Factory(purchaseJourneyModelProvider, informationBannerRepositoryProvider, stateProvider);
    }

    /**
     * Constructs directly from ready values, bypassing the providers.
     */
    public static se.sj.android.purchase2.bookingsummary.BookingSummaryModelImpl newInstance(PurchaseJourneyModel purchaseJourneyModel, InformationBannerRepository informationBannerRepository, PurchaseJourneyState state) {
        return new se.sj.android.purchase2.bookingsummary.BookingSummaryModelImpl(purchaseJourneyModel, informationBannerRepository, state);
    }
}

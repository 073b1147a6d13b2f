/*
 * Creates PurchaseJourneyTravellersModelImpl objects from five providers: travel data, the
 * discounts repository, the account manager, the travellers repository and file provider access.
 * get() takes one value from each provider and passes them to newInstance, which calls the model
 * constructor in the same order. create and the constructor only store the providers.
 */
package se.sj.android.purchase2.travellers;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.FileProviderAccess;
import se.sj.android.account.AccountManager;
import se.sj.android.api.TravelData;
import se.sj.android.repositories.DiscountsRepository;
import se.sj.android.repositories.TravellersRepository;

public final class PurchaseJourneyTravellersModelImpl_Factory implements Factory<PurchaseJourneyTravellersModelImpl> {
    private final Provider<TravelData> travelDataProvider;
    private final Provider<DiscountsRepository> discountsRepositoryProvider;
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<TravellersRepository> travellersRepositoryProvider;
    private final Provider<FileProviderAccess> fileProviderAccessProvider;

    public PurchaseJourneyTravellersModelImpl_Factory(
            Provider<TravelData> travelDataProvider,
            Provider<DiscountsRepository> discountsRepositoryProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<TravellersRepository> travellersRepositoryProvider,
            Provider<FileProviderAccess> fileProviderAccessProvider) {
        // Stores references only. A null provider surfaces as a NullPointerException on the first
        // get().
        this.travelDataProvider = travelDataProvider;
        this.discountsRepositoryProvider = discountsRepositoryProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.travellersRepositoryProvider = travellersRepositoryProvider;
        this.fileProviderAccessProvider = fileProviderAccessProvider;
    }

    @Override
    public PurchaseJourneyTravellersModelImpl get() {
        // Providers are queried left to right, from travelData to fileProviderAccess. A failing
        // get() stops the call before the model exists, and every successful call returns a new
        // model instance.
        return newInstance(travelDataProvider.get(), discountsRepositoryProvider.get(), accountManagerProvider.get(), travellersRepositoryProvider.get(), fileProviderAccessProvider.get());
    }

    /**
     * Static factory that wraps the five providers without resolving them.
     */
    public static PurchaseJourneyTravellersModelImpl_Factory create(
            Provider<TravelData> travelDataProvider,
            Provider<DiscountsRepository> discountsRepositoryProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<TravellersRepository> travellersRepositoryProvider,
            Provider<FileProviderAccess> fileProviderAccessProvider) {
        return new PurchaseJourneyTravellersModelImpl_Factory(travelDataProvider, discountsRepositoryProvider, accountManagerProvider, travellersRepositoryProvider, fileProviderAccessProvider);
    }

    /**
     * Usable without providers when all five dependencies are at hand. The values go to the
     * constructor unchanged, nulls included.
     */
    public static PurchaseJourneyTravellersModelImpl newInstance(TravelData travelData, DiscountsRepository discountsRepository, AccountManager accountManager, TravellersRepository travellersRepository, FileProviderAccess fileProviderAccess) {
        return new PurchaseJourneyTravellersModelImpl(travelData, discountsRepository, accountManager, travellersRepository, fileProviderAccess);
    }
}

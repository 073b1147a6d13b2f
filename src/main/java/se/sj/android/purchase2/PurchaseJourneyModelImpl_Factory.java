/*
 * Builds PurchaseJourneyModelImpl objects from seven providers: travel data, the shared journey
 * state, discount and traveller repositories, the account manager, the journey cache and
 * file-provider access. The constructor stores each provider. get() resolves all seven in one
 * fixed order and forwards them to newInstance, which calls the model constructor with the same
 * argument order. create is a static alternative to the constructor that takes the same seven
 * providers.
 */
package se.sj.android.purchase2;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.FileProviderAccess;
import se.sj.android.account.AccountManager;
import se.sj.android.api.TravelData;
import se.sj.android.repositories.DiscountsRepository;
import se.sj.android.repositories.TravellersRepository;

public final class PurchaseJourneyModelImpl_Factory implements Factory<se.sj.android.purchase2.PurchaseJourneyModelImpl> {
    private final Provider<TravelData> travelDataProvider;

    private final Provider<se.sj.android.purchase2.PurchaseJourneyState> stateProvider;

    private final Provider<DiscountsRepository> discountsRepositoryProvider;

    private final Provider<TravellersRepository> travellersRepositoryProvider;

    private final Provider<AccountManager> accountManagerProvider;

    private final Provider<se.sj.android.purchase2.PurchaseJourneyCache> cacheProvider;

    private final Provider<FileProviderAccess> fileProviderAccessProvider;

    /**
     * Each provider is kept as given, with no null check, so a null provider only fails later when
     * get() is called.
     */
    public PurchaseJourneyModelImpl_Factory(Provider<TravelData> travelDataProvider,
            Provider<PurchaseJourneyState> stateProvider,
            Provider<DiscountsRepository> discountsRepositoryProvider,
            Provider<TravellersRepository> travellersRepositoryProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<PurchaseJourneyCache> cacheProvider,
            Provider<FileProviderAccess> fileProviderAccessProvider) {
        this.travelDataProvider = travelDataProvider;
        this.stateProvider = stateProvider;
        this.discountsRepositoryProvider = discountsRepositoryProvider;
        this.travellersRepositoryProvider = travellersRepositoryProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.cacheProvider = cacheProvider;
        this.fileProviderAccessProvider = fileProviderAccessProvider;
    }

    @Override
    public se.sj.android.purchase2.PurchaseJourneyModelImpl get() {
        // Resolves the providers left to right, so travel data is obtained before the state and
        // file-provider access comes last. A fresh model is built on each call, while whether the
        // state or cache objects are shared depends on what their providers return.
        return newInstance(travelDataProvider.get(), stateProvider.get(), discountsRepositoryProvider.get(), travellersRepositoryProvider.get(), accountManagerProvider.get(), cacheProvider.get(), fileProviderAccessProvider.get());
    }

    public static PurchaseJourneyModelImpl_Factory create(Provider<TravelData> travelDataProvider, Provider<se.sj.android.purchase2.PurchaseJourneyState> stateProvider, Provider<DiscountsRepository> discountsRepositoryProvider, Provider<TravellersRepository> travellersRepositoryProvider, Provider<AccountManager> accountManagerProvider, Provider<se.sj.android.purchase2.PurchaseJourneyCache> cacheProvider, Provider<FileProviderAccess> fileProviderAccessProvider) {
        return new PurchaseJourneyModelImpl_Factory(travelDataProvider, stateProvider, discountsRepositoryProvider, travellersRepositoryProvider, accountManagerProvider, cacheProvider, fileProviderAccessProvider);
    }

    /**
     * Lets callers that already hold the seven values build a model without wrapping them in
     * providers; it adds no logic beyond the constructor call.
     */
    public static se.sj.android.purchase2.PurchaseJourneyModelImpl newInstance(TravelData travelData, se.sj.android.purchase2.PurchaseJourneyState state, DiscountsRepository discountsRepository, TravellersRepository travellersRepository, AccountManager accountManager, se.sj.android.purchase2.PurchaseJourneyCache cache, FileProviderAccess fileProviderAccess) {
        return new se.sj.android.purchase2.PurchaseJourneyModelImpl(travelData, state, discountsRepository, travellersRepository, accountManager, cache, fileProviderAccess);
    }
}

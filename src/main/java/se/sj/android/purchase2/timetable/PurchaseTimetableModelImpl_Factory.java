/*
 * Builds PurchaseTimetableModelImpl instances from eleven providers: the Android Context, the
 * timetable parameter, the purchase journey cache, state and model, the account manager, travel
 * data, the travels API service, the rush hour information repository and the product flavor.
 * get() pulls one value from every provider and hands them, in constructor order, to newInstance.
 * newInstance is the only place in this class that calls the model's constructor. create and the
 * public constructor both just store the providers, and holding them is all the state the factory
 * keeps.
 */
package se.sj.android.purchase2.timetable;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.api.TravelData;
import se.sj.android.api.services.TravelsApiService;
import se.sj.android.core.ProductFlavor;
import se.sj.android.preferences.Preferences;
import se.sj.android.purchase2.PurchaseJourneyCache;
import se.sj.android.purchase2.PurchaseJourneyModel;
import se.sj.android.purchase2.PurchaseJourneyState;
import se.sj.android.repositories.RushHourInformationRepository;

public final class PurchaseTimetableModelImpl_Factory implements Factory<PurchaseTimetableModelImpl> {
    /**
     * Each provider field is read only inside get(). The factory never caches the model, so every
     * get() call produces a new PurchaseTimetableModelImpl even when some providers hand back
     * shared objects.
     */
    private final Provider<Context> contextProvider;
    private final Provider<TimetableParameter> parameterProvider;
    private final Provider<PurchaseJourneyCache> cacheProvider;
    private final Provider<PurchaseJourneyState> stateProvider;
    private final Provider<Preferences> preferencesProvider;
    private final Provider<PurchaseJourneyModel> purchaseJourneyModelProvider;
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<TravelData> travelDataProvider;
    private final Provider<TravelsApiService> travelsApiServiceProvider;
    private final Provider<RushHourInformationRepository> rushHourRepositoryProvider;
    private final Provider<ProductFlavor> flavorProvider;

    public PurchaseTimetableModelImpl_Factory(
            Provider<Context> contextProvider,
            Provider<TimetableParameter> parameterProvider,
            Provider<PurchaseJourneyCache> cacheProvider,
            Provider<PurchaseJourneyState> stateProvider,
            Provider<Preferences> preferencesProvider,
            Provider<PurchaseJourneyModel> purchaseJourneyModelProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<TravelData> travelDataProvider,
            Provider<TravelsApiService> travelsApiServiceProvider,
            Provider<RushHourInformationRepository> rushHourRepositoryProvider,
            Provider<ProductFlavor> flavorProvider) {
        // The constructor only stores references. A null provider is accepted here and fails only
        // later, as a NullPointerException when get() dereferences it.
        this.contextProvider = contextProvider;
        this.parameterProvider = parameterProvider;
        this.cacheProvider = cacheProvider;
        this.stateProvider = stateProvider;
        this.preferencesProvider = preferencesProvider;
        this.purchaseJourneyModelProvider = purchaseJourneyModelProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.travelDataProvider = travelDataProvider;
        this.travelsApiServiceProvider = travelsApiServiceProvider;
        this.rushHourRepositoryProvider = rushHourRepositoryProvider;
        this.flavorProvider = flavorProvider;
    }

    @Override
    public PurchaseTimetableModelImpl get() {
        // Java evaluates the arguments left to right, so the providers are queried in order from
        // contextProvider through flavorProvider. An exception from any of them aborts the call
        // before the model is built.
        return newInstance(contextProvider.get(), parameterProvider.get(), cacheProvider.get(), stateProvider.get(), preferencesProvider.get(), purchaseJourneyModelProvider.get(), accountManagerProvider.get(), travelDataProvider.get(), travelsApiServiceProvider.get(), rushHourRepositoryProvider.get(), flavorProvider.get());
    }

    /**
     * Static entry point used in place of the constructor. It wraps the eleven providers without
     * calling any of them.
     */
    public static PurchaseTimetableModelImpl_Factory create(
            Provider<Context> contextProvider,
            Provider<TimetableParameter> parameterProvider,
            Provider<PurchaseJourneyCache> cacheProvider,
            Provider<PurchaseJourneyState> stateProvider,
            Provider<Preferences> preferencesProvider,
            Provider<PurchaseJourneyModel> purchaseJourneyModelProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<TravelData> travelDataProvider,
            Provider<TravelsApiService> travelsApiServiceProvider,
            Provider<RushHourInformationRepository> rushHourRepositoryProvider,
            Provider<ProductFlavor> flavorProvider) {
        return new PurchaseTimetableModelImpl_Factory(contextProvider, parameterProvider, cacheProvider, stateProvider, preferencesProvider, purchaseJourneyModelProvider, accountManagerProvider, travelDataProvider, travelsApiServiceProvider, rushHourRepositoryProvider, flavorProvider);
    }

    /**
     * Lets callers that already hold all eleven dependencies build the model directly. The values
     * pass straight to the constructor with no checks, so nulls reach the model unchanged.
     */
    public static PurchaseTimetableModelImpl newInstance(Context context, TimetableParameter parameter, PurchaseJourneyCache cache, PurchaseJourneyState state, Preferences preferences, PurchaseJourneyModel purchaseJourneyModel, AccountManager accountManager, TravelData travelData, TravelsApiService travelsApiService, RushHourInformationRepository rushHourRepository, ProductFlavor flavor) {
        return new PurchaseTimetableModelImpl(context, parameter, cache, state, preferences, purchaseJourneyModel, accountManager, travelData, travelsApiService, rushHourRepository, flavor);
    }
}

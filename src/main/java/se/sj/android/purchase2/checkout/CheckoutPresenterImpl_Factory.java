/*
 * Builds CheckoutPresenterImpl objects from eight providers: the checkout model, terms data, the
 * checkout parameter, the environment, the product flavor, the purchase journey state, preferences
 * and the account manager. The constructor stores each provider. get() resolves all eight once in
 * that order and hands them to newInstance, which calls the presenter constructor with the same
 * argument order. create is a static way to build the factory from the same eight providers.
 */
package se.sj.android.purchase2.checkout;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.api.Environment;
import se.sj.android.api.TermsData;
import se.sj.android.core.ProductFlavor;
import se.sj.android.preferences.Preferences;
import se.sj.android.purchase2.PurchaseJourneyState;

public final class CheckoutPresenterImpl_Factory implements Factory<CheckoutPresenterImpl> {
    private final Provider<CheckoutModel> modelProvider;

    private final Provider<TermsData> termsDataProvider;

    private final Provider<CheckoutParameter> parameterProvider;

    private final Provider<Environment> environmentProvider;

    private final Provider<ProductFlavor> flavorProvider;

    /**
     * Named purchaseStateProvider here, but it supplies the same PurchaseJourneyState type that
     * the model factories receive as stateProvider.
     */
    private final Provider<PurchaseJourneyState> purchaseStateProvider;

    private final Provider<Preferences> preferencesProvider;

    private final Provider<AccountManager> accountManagerProvider;

    /**
     * Stores the providers unchecked; none is resolved until get() runs, so a failing dependency
     * surfaces only when a presenter is requested.
     */
    public CheckoutPresenterImpl_Factory(Provider<CheckoutModel> modelProvider,
            Provider<TermsData> termsDataProvider, Provider<CheckoutParameter> parameterProvider,
            Provider<Environment> environmentProvider,
            Provider<ProductFlavor> flavorProvider,
            Provider<PurchaseJourneyState> purchaseStateProvider,
            Provider<Preferences> preferencesProvider,
            Provider<AccountManager> accountManagerProvider) {
        this.modelProvider = modelProvider;
        this.termsDataProvider = termsDataProvider;
        this.parameterProvider = parameterProvider;
        this.environmentProvider = environmentProvider;
        this.flavorProvider = flavorProvider;
        this.purchaseStateProvider = purchaseStateProvider;
        this.preferencesProvider = preferencesProvider;
        this.accountManagerProvider = accountManagerProvider;
    }

    @Override
    public CheckoutPresenterImpl get() {
        // Returns a new presenter on every call, with the model fetched first and the account
        // manager last.
        return newInstance(modelProvider.get(), termsDataProvider.get(), parameterProvider.get(), environmentProvider.get(), flavorProvider.get(), purchaseStateProvider.get(), preferencesProvider.get(), accountManagerProvider.get());
    }

    public static CheckoutPresenterImpl_Factory create(Provider<CheckoutModel> modelProvider, Provider<TermsData> termsDataProvider, Provider<CheckoutParameter> parameterProvider, Provider<Environment> environmentProvider, Provider<ProductFlavor> flavorProvider, Provider<PurchaseJourneyState> purchaseStateProvider, Provider<Preferences> preferencesProvider, Provider<AccountManager> accountManagerProvider) {
        return new CheckoutPresenterImpl_Factory(modelProvider, termsDataProvider, parameterProvider, environmentProvider, flavorProvider, purchaseStateProvider, preferencesProvider, accountManagerProvider);
    }

    /**
     * Takes ready values instead of providers and passes them through unchanged.
     */
    public static CheckoutPresenterImpl newInstance(CheckoutModel model, TermsData termsData, CheckoutParameter parameter, Environment environment, ProductFlavor flavor, PurchaseJourneyState purchaseState, Preferences preferences, AccountManager accountManager) {
        return new CheckoutPresenterImpl(model, termsData, parameter, environment, flavor, purchaseState, preferences, accountManager);
    }
}

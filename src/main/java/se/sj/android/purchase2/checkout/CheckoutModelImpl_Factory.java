/*
 * Builds CheckoutModelImpl objects from ten providers: the purchase journey model and state, the
 * payment, orders, travels, servlets and security API services, the order repository, preferences
 * and the account manager. The constructor stores each provider. get() resolves all ten in a fixed
 * order and passes them to newInstance, which calls the model constructor with the same positional
 * order. create offers a static way to make the factory from the same ten providers.
 */
package se.sj.android.purchase2.checkout;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.api.services.OrdersApiService;
import se.sj.android.api.services.PaymentApiService;
import se.sj.android.api.services.SecurityApiService;
import se.sj.android.api.services.ServletsApiService;
import se.sj.android.api.services.TravelsApiService;
import se.sj.android.preferences.Preferences;
import se.sj.android.purchase2.PurchaseJourneyModel;
import se.sj.android.purchase2.PurchaseJourneyState;
import se.sj.android.repositories.OrderRepository;

public final class CheckoutModelImpl_Factory implements Factory<CheckoutModelImpl> {
    /**
     * Ten provider fields, one per constructor argument of CheckoutModelImpl; each is final and
     * set once by the constructor.
     */
    private final Provider<PurchaseJourneyModel> purchaseJourneyModelProvider;

    /**
     * The journey state type is also requested by PurchaseJourneyModelImpl_Factory and
     * BookingSummaryModelImpl_Factory; whether they share one object depends on what this provider
     * returns.
     */
    private final Provider<PurchaseJourneyState> stateProvider;

    private final Provider<PaymentApiService> paymentApiServiceProvider;

    private final Provider<OrdersApiService> ordersApiServiceProvider;

    private final Provider<OrderRepository> orderRepositoryProvider;

    private final Provider<TravelsApiService> travelsApiServiceProvider;

    private final Provider<ServletsApiService> servletsApiServiceProvider;

    private final Provider<Preferences> preferencesProvider;

    private final Provider<AccountManager> accountManagerProvider;

    private final Provider<SecurityApiService> securityApiServiceProvider;

    /**
     * Parameter order here, in create, in get() and in newInstance must stay aligned with the
     * CheckoutModelImpl constructor. Since every type differs, a mismatch fails to compile rather
     * than passing a wrong service.
     */
    public CheckoutModelImpl_Factory(Provider<PurchaseJourneyModel> purchaseJourneyModelProvider,
            Provider<PurchaseJourneyState> stateProvider,
            Provider<PaymentApiService> paymentApiServiceProvider,
            Provider<OrdersApiService> ordersApiServiceProvider,
            Provider<OrderRepository> orderRepositoryProvider,
            Provider<TravelsApiService> travelsApiServiceProvider,
            Provider<ServletsApiService> servletsApiServiceProvider,
            Provider<Preferences> preferencesProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<SecurityApiService> securityApiServiceProvider) {
        this.purchaseJourneyModelProvider = purchaseJourneyModelProvider;
        this.stateProvider = stateProvider;
        this.paymentApiServiceProvider = paymentApiServiceProvider;
        this.ordersApiServiceProvider = ordersApiServiceProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.travelsApiServiceProvider = travelsApiServiceProvider;
        this.servletsApiServiceProvider = servletsApiServiceProvider;
        this.preferencesProvider = preferencesProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.securityApiServiceProvider = securityApiServiceProvider;
    }

    @Override
    public CheckoutModelImpl get() {
        // Resolves the providers left to right, journey model first and security service last, and
        // returns a new model on each call. If any provider throws, no model is built and the
        // values resolved before it are dropped.
        return newInstance(purchaseJourneyModelProvider.get(), stateProvider.get(), paymentApiServiceProvider.get(), ordersApiServiceProvider.get(), orderRepositoryProvider.get(), travelsApiServiceProvider.get(), servletsApiServiceProvider.get(), preferencesProvider.get(), accountManagerProvider.get(), securityApiServiceProvider.get());
    }

    public static CheckoutModelImpl_Factory create(Provider<PurchaseJourneyModel> purchaseJourneyModelProvider, Provider<PurchaseJourneyState> stateProvider, Provider<PaymentApiService> paymentApiServiceProvider, Provider<OrdersApiService> ordersApiServiceProvider, Provider<OrderRepository> orderRepositoryProvider, Provider<TravelsApiService> travelsApiServiceProvider, Provider<ServletsApiService> servletsApiServiceProvider, Provider<Preferences> preferencesProvider, Provider<AccountManager> accountManagerProvider, Provider<SecurityApiService> securityApiServiceProvider) {
        return new CheckoutModelImpl_Factory(purchaseJourneyModelProvider, stateProvider, paymentApiServiceProvider, ordersApiServiceProvider, orderRepositoryProvider, travelsApiServiceProvider, servletsApiServiceProvider, preferencesProvider, accountManagerProvider, securityApiServiceProvider);
    }

    /**
     * Builds a model straight from ten ready values, so callers that already hold the services
     * need no providers; the arguments go through unchanged.
     */
    public static CheckoutModelImpl newInstance(PurchaseJourneyModel purchaseJourneyModel, PurchaseJourneyState state, PaymentApiService paymentApiService, OrdersApiService ordersApiService, OrderRepository orderRepository, TravelsApiService travelsApiService, ServletsApiService servletsApiService, Preferences preferences, AccountManager accountManager, SecurityApiService securityApiService) {
        return new CheckoutModelImpl(purchaseJourneyModel, state, paymentApiService, ordersApiService, orderRepository, travelsApiService, servletsApiService, preferences, accountManager, securityApiService);
    }
}

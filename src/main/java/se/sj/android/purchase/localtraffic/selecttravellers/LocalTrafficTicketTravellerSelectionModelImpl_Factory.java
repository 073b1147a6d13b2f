/*
 * Creates the traveller selection model from ten providers. get resolves each provider once, in
 * constructor order, and passes the values to newInstance, which calls the model constructor.
 * create and the constructor only store the providers, so no dependency is resolved until get
 * runs. The component in this package builds the model by calling its constructor directly and
 * does not use this factory. Any change to the model constructor's parameters must be mirrored in
 * the fields, both static methods and get.
 */
package se.sj.android.purchase.localtraffic.selecttravellers;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.api.TravelData;
import se.sj.android.api.services.OrdersApiService;
import se.sj.android.api.services.PaymentApiService;
import se.sj.android.api.services.ServletsApiService;
import se.sj.android.api.services.TravelsApiService;
import se.sj.android.preferences.Preferences;
import se.sj.android.purchase.PurchaseParameter;
import se.sj.android.repositories.BarcodeRepository;
import se.sj.android.repositories.OrderRepository;

public final class LocalTrafficTicketTravellerSelectionModelImpl_Factory
        implements Factory<LocalTrafficTicketTravellerSelectionModelImpl> {
    /**
     * One provider per constructor argument, kept in the same positional order as the model
     * constructor.
     */
    private final Provider<PaymentApiService> paymentApiServiceProvider;

    private final Provider<OrdersApiService> ordersApiServiceProvider;

    private final Provider<OrderRepository> orderRepositoryProvider;

    /**
     * The field name keeps the plural form used for the model's constructor parameter, even though
     * the type is BarcodeRepository.
     */
    private final Provider<BarcodeRepository> barcodesRepositoryProvider;

    private final Provider<TravelsApiService> travelsApiServiceProvider;

    private final Provider<TravelData> travelDataProvider;

    private final Provider<ServletsApiService> servletsApiServiceProvider;

    private final Provider<Preferences> preferencesProvider;

    private final Provider<AccountManager> accountManagerProvider;

    /**
     * The PurchaseParameter is supplied like the services. When built through the component, it is
     * the value given to the builder.
     */
    private final Provider<PurchaseParameter> parameterProvider;

    /**
     * Only stores the providers, without any null check or resolution, so a bad provider fails
     * only when get is called.
     */
    public LocalTrafficTicketTravellerSelectionModelImpl_Factory(
            Provider<PaymentApiService> paymentApiServiceProvider,
            Provider<OrdersApiService> ordersApiServiceProvider,
            Provider<OrderRepository> orderRepositoryProvider,
            Provider<BarcodeRepository> barcodesRepositoryProvider,
            Provider<TravelsApiService> travelsApiServiceProvider,
            Provider<TravelData> travelDataProvider,
            Provider<ServletsApiService> servletsApiServiceProvider,
            Provider<Preferences> preferencesProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<PurchaseParameter> parameterProvider) {
        this.paymentApiServiceProvider = paymentApiServiceProvider;
        this.ordersApiServiceProvider = ordersApiServiceProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.barcodesRepositoryProvider = barcodesRepositoryProvider;
        this.travelsApiServiceProvider = travelsApiServiceProvider;
        this.travelDataProvider = travelDataProvider;
        this.servletsApiServiceProvider = servletsApiServiceProvider;
        this.preferencesProvider = preferencesProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.parameterProvider = parameterProvider;
    }

    /**
     * Every call resolves all ten providers and returns a new model. Nothing is cached here, so
     * any sharing comes from the providers themselves.
     */
    @Override
    public LocalTrafficTicketTravellerSelectionModelImpl get() {
        return newInstance(
                paymentApiServiceProvider.get(),
                ordersApiServiceProvider.get(),
                orderRepositoryProvider.get(),
                barcodesRepositoryProvider.get(),
                travelsApiServiceProvider.get(),
                travelDataProvider.get(),
                servletsApiServiceProvider.get(),
                preferencesProvider.get(),
                accountManagerProvider.get(),
                parameterProvider.get());
    }

    /**
     * Static equivalent of the constructor, for callers that hold providers but do not construct
     * this class.
     */
    public static LocalTrafficTicketTravellerSelectionModelImpl_Factory create(
            Provider<PaymentApiService> paymentApiServiceProvider,
            Provider<OrdersApiService> ordersApiServiceProvider,
            Provider<OrderRepository> orderRepositoryProvider,
            Provider<BarcodeRepository> barcodesRepositoryProvider,
            Provider<TravelsApiService> travelsApiServiceProvider,
            Provider<TravelData> travelDataProvider,
            Provider<ServletsApiService> servletsApiServiceProvider,
            Provider<Preferences> preferencesProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<PurchaseParameter> parameterProvider) {
        return new LocalTrafficTicketTravellerSelectionModelImpl_Factory(
                paymentApiServiceProvider,
                ordersApiServiceProvider,
                orderRepositoryProvider,
                barcodesRepositoryProvider,
                travelsApiServiceProvider,
                travelDataProvider,
                servletsApiServiceProvider,
                preferencesProvider,
                accountManagerProvider,
                parameterProvider);
    }

    /**
     * Builds the model from already-resolved values, skipping the providers. The arguments are
     * passed straight through in the same order the constructor takes them.
     */
    public static LocalTrafficTicketTravellerSelectionModelImpl newInstance(
            PaymentApiService paymentApiService,
            OrdersApiService ordersApiService,
            OrderRepository orderRepository,
            BarcodeRepository barcodesRepository,
            TravelsApiService travelsApiService,
            TravelData travelData,
            ServletsApiService servletsApiService,
            Preferences preferences,
            AccountManager accountManager,
            PurchaseParameter parameter) {
        return new LocalTrafficTicketTravellerSelectionModelImpl(
                paymentApiService,
                ordersApiService,
                orderRepository,
                barcodesRepository,
                travelsApiService,
                travelData,
                servletsApiService,
                preferences,
                accountManager,
                parameter);
    }
}

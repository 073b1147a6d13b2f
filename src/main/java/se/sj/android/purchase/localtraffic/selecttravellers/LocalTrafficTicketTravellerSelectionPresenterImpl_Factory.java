/*
 * Creates the traveller selection presenter from four providers: the purchase parameter, the
 * account manager, travel data and the model. get resolves each provider once, in that order, and
 * passes the values to newInstance. The model is typed as the
 * LocalTrafficTicketTravellerSelectionModel interface, so any implementation can be supplied. The
 * component in this package passes a LocalTrafficTicketTravellerSelectionModelImpl directly.
 */
package se.sj.android.purchase.localtraffic.selecttravellers;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.api.TravelData;
import se.sj.android.purchase.PurchaseParameter;

public final class LocalTrafficTicketTravellerSelectionPresenterImpl_Factory
        implements Factory<LocalTrafficTicketTravellerSelectionPresenterImpl> {
    private final Provider<PurchaseParameter> parameterProvider;

    private final Provider<AccountManager> accountManagerProvider;

    private final Provider<TravelData> travelDataProvider;

    /**
     * Typed as the model interface rather than the implementation, which keeps the presenter free
     * of the concrete model class.
     */
    private final Provider<LocalTrafficTicketTravellerSelectionModel> modelProvider;

    public LocalTrafficTicketTravellerSelectionPresenterImpl_Factory(
            Provider<PurchaseParameter> parameterProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<TravelData> travelDataProvider,
            Provider<LocalTrafficTicketTravellerSelectionModel> modelProvider) {
        this.parameterProvider = parameterProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.travelDataProvider = travelDataProvider;
        this.modelProvider = modelProvider;
    }

    /**
     * Each call resolves the model again. If that provider builds a new model every time, each
     * presenter gets its own model.
     */
    @Override
    public LocalTrafficTicketTravellerSelectionPresenterImpl get() {
        return newInstance(
                parameterProvider.get(),
                accountManagerProvider.get(),
                travelDataProvider.get(),
                modelProvider.get());
    }

    public static LocalTrafficTicketTravellerSelectionPresenterImpl_Factory create(
            Provider<PurchaseParameter> parameterProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<TravelData> travelDataProvider,
            Provider<LocalTrafficTicketTravellerSelectionModel> modelProvider) {
        return new LocalTrafficTicketTravellerSelectionPresenterImpl_Factory(
                parameterProvider,
                accountManagerProvider,
                travelDataProvider,
                modelProvider);
    }

    /**
     * Builds the presenter from resolved values. The component calls the presenter constructor
     * with the same argument order.
     */
    public static LocalTrafficTicketTravellerSelectionPresenterImpl newInstance(
            PurchaseParameter parameter,
            AccountManager accountManager,
            TravelData travelData,
            LocalTrafficTicketTravellerSelectionModel model) {
        return new LocalTrafficTicketTravellerSelectionPresenterImpl(
                parameter, accountManager, travelData, model);
    }
}

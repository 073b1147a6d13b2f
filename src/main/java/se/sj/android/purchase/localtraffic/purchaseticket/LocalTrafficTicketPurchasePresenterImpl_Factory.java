/*
 * Builds LocalTrafficTicketPurchasePresenterImpl from five Providers: the purchase parameter, the
 * account manager, the travel data, the terms data and the model. get() pulls one value from each
 * in constructor order and calls newInstance, so each call returns a new presenter. The model
 * Provider is typed on the LocalTrafficTicketPurchaseModel interface, so any implementation can be
 * supplied, while the component hands the presenter a LocalTrafficTicketPurchaseModelImpl
 * directly.
 */
package se.sj.android.purchase.localtraffic.purchaseticket;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.api.TermsData;
import se.sj.android.api.TravelData;
import se.sj.android.purchase.PurchaseParameter;

public final class LocalTrafficTicketPurchasePresenterImpl_Factory implements Factory<LocalTrafficTicketPurchasePresenterImpl> {
  private final Provider<PurchaseParameter> parameterProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<TravelData> travelDataProvider;

  private final Provider<TermsData> termsDataProvider;

  /**
   * Because this Provider is queried on every get(), whether presenters share a model depends
   * entirely on what the Provider returns.
   */
  private final Provider<LocalTrafficTicketPurchaseModel> modelProvider;

  public LocalTrafficTicketPurchasePresenterImpl_Factory(
      Provider<PurchaseParameter> parameterProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<TravelData> travelDataProvider, Provider<TermsData> termsDataProvider,
      Provider<LocalTrafficTicketPurchaseModel> modelProvider) {
    this.parameterProvider = parameterProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.travelDataProvider = travelDataProvider;
    this.termsDataProvider = termsDataProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public LocalTrafficTicketPurchasePresenterImpl get() {
    // There is no caching and no null check: each call queries all five Providers once and passes
    // their results straight to the constructor.
    return newInstance(parameterProvider.get(), accountManagerProvider.get(), travelDataProvider.get(), termsDataProvider.get(), modelProvider.get());
  }

  public static LocalTrafficTicketPurchasePresenterImpl_Factory create(
      Provider<PurchaseParameter> parameterProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<TravelData> travelDataProvider, Provider<TermsData> termsDataProvider,
      Provider<LocalTrafficTicketPurchaseModel> modelProvider) {
    return new LocalTrafficTicketPurchasePresenterImpl_Factory(parameterProvider, accountManagerProvider, travelDataProvider, termsDataProvider, modelProvider);
  }

  /**
   * Used when the values are already at hand, so no Provider wrapping is needed.
   */
  public static LocalTrafficTicketPurchasePresenterImpl newInstance(PurchaseParameter parameter,
      AccountManager accountManager, TravelData travelData, TermsData termsData,
      LocalTrafficTicketPurchaseModel model) {
    return new LocalTrafficTicketPurchasePresenterImpl(parameter, accountManager, travelData, termsData, model);
  }
}

/*
 * Constructs purchase journey root models by resolving eight providers and passing their values to
 * the model's constructor. The providers are captured once, through the constructor or create(),
 * and read again on each get(). The factory can therefore yield many models, while each provider
 * decides whether its dependency is shared. newInstance() does the same construction from values
 * the caller already has.
 */
package se.sj.android.purchase2.root;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.api.TravelData;
import se.sj.android.purchase2.PurchaseJourneyModel;
import se.sj.android.purchase2.PurchaseJourneyParameter;
import se.sj.android.purchase2.PurchaseJourneyState;
import se.sj.android.repositories.CustomersRepository;
import se.sj.android.repositories.DiscountsRepository;
import se.sj.android.repositories.StationSuggestionRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PurchaseJourneyRootModelImpl_Factory implements Factory<PurchaseJourneyRootModelImpl> {
  private final Provider<PurchaseJourneyParameter> parameterProvider;

  private final Provider<TravelData> travelDataProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<PurchaseJourneyState> stateProvider;

  private final Provider<PurchaseJourneyModel> purchaseJourneyModelProvider;

  private final Provider<CustomersRepository> customersRepositoryProvider;

  private final Provider<DiscountsRepository> discountsRepositoryProvider;

  private final Provider<StationSuggestionRepository> stationSuggestionRepositoryProvider;

  // Provider order mirrors the model constructor's argument order; create() and newInstance() use
  // the same order, and no argument is checked for null.
  public PurchaseJourneyRootModelImpl_Factory(Provider<PurchaseJourneyParameter> parameterProvider,
      Provider<TravelData> travelDataProvider, Provider<AccountManager> accountManagerProvider,
      Provider<PurchaseJourneyState> stateProvider,
      Provider<PurchaseJourneyModel> purchaseJourneyModelProvider,
      Provider<CustomersRepository> customersRepositoryProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<StationSuggestionRepository> stationSuggestionRepositoryProvider) {
    this.parameterProvider = parameterProvider;
    this.travelDataProvider = travelDataProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.stateProvider = stateProvider;
    this.purchaseJourneyModelProvider = purchaseJourneyModelProvider;
    this.customersRepositoryProvider = customersRepositoryProvider;
    this.discountsRepositoryProvider = discountsRepositoryProvider;
    this.stationSuggestionRepositoryProvider = stationSuggestionRepositoryProvider;
  }

  // Each call resolves all eight providers in parameter order before constructing, so a provider
  // that throws ends the call with no model made; state and the purchase journey model are fetched
  // anew each time, so two models share them only if those providers return the same object.
  @Override
  public PurchaseJourneyRootModelImpl get() {
    return newInstance(parameterProvider.get(), travelDataProvider.get(), accountManagerProvider.get(), stateProvider.get(), purchaseJourneyModelProvider.get(), customersRepositoryProvider.get(), discountsRepositoryProvider.get(), stationSuggestionRepositoryProvider.get());
  }

  public static PurchaseJourneyRootModelImpl_Factory create(
      Provider<PurchaseJourneyParameter> parameterProvider,
      Provider<TravelData> travelDataProvider, Provider<AccountManager> accountManagerProvider,
      Provider<PurchaseJourneyState> stateProvider,
      Provider<PurchaseJourneyModel> purchaseJourneyModelProvider,
      Provider<CustomersRepository> customersRepositoryProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<StationSuggestionRepository> stationSuggestionRepositoryProvider) {
    return new PurchaseJourneyRootModelImpl_Factory(parameterProvider, travelDataProvider, accountManagerProvider, stateProvider, purchaseJourneyModelProvider, customersRepositoryProvider, discountsRepositoryProvider, stationSuggestionRepositoryProvider);
  }

  // Takes already resolved values and passes them straight through, so a caller holding its own
  // instances can use it without wrapping them in providers.
  public static PurchaseJourneyRootModelImpl newInstance(PurchaseJourneyParameter parameter,
      TravelData travelData, AccountManager accountManager, PurchaseJourneyState state,
      PurchaseJourneyModel purchaseJourneyModel, CustomersRepository customersRepository,
      DiscountsRepository discountsRepository,
      StationSuggestionRepository stationSuggestionRepository) {
    return new PurchaseJourneyRootModelImpl(parameter, travelData, accountManager, state, purchaseJourneyModel, customersRepository, discountsRepository, stationSuggestionRepository);
  }
}

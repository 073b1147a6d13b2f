/*
 * Builds add-traveller model instances from three providers: a travellers repository, the shared
 * travellers model and the Add parameter. Each get() call pulls one value from every provider, in
 * constructor order, and passes them to newInstance, which calls the model's constructor. create
 * is a static shorthand for the constructor, and newInstance can be used alone when the three
 * dependencies are already in hand.
 */
package se.sj.android.purchase2.travellers.add;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.purchase2.travellers.PurchaseJourneyTravellersModel;
import se.sj.android.purchase2.travellers.PurchaseJourneyTravellersParameter;
import se.sj.android.repositories.TravellersRepository;

public final class PurchaseJourneyAddTravellerModelImpl_Factory implements Factory<PurchaseJourneyAddTravellerModelImpl> {
  private final Provider<TravellersRepository> travellersRepositoryProvider;

  private final Provider<PurchaseJourneyTravellersModel> purchaseJourneyTravellersModelProvider;

  private final Provider<PurchaseJourneyTravellersParameter.Add> parameterProvider;

  public PurchaseJourneyAddTravellerModelImpl_Factory(Provider<TravellersRepository> travellersRepositoryProvider,
      Provider<PurchaseJourneyTravellersModel> purchaseJourneyTravellersModelProvider,
      Provider<PurchaseJourneyTravellersParameter.Add> parameterProvider) {
    this.travellersRepositoryProvider = travellersRepositoryProvider;
    this.purchaseJourneyTravellersModelProvider = purchaseJourneyTravellersModelProvider;
    this.parameterProvider = parameterProvider;
  }

  @Override
  public PurchaseJourneyAddTravellerModelImpl get() {
    // The providers are queried on every call and nothing is stored here, so any reuse of a model
    // comes from the providers or the enclosing scope.
    return newInstance(travellersRepositoryProvider.get(), purchaseJourneyTravellersModelProvider.get(), parameterProvider.get());
  }

  public static PurchaseJourneyAddTravellerModelImpl_Factory create(
      Provider<TravellersRepository> travellersRepositoryProvider,
      Provider<PurchaseJourneyTravellersModel> purchaseJourneyTravellersModelProvider,
      Provider<PurchaseJourneyTravellersParameter.Add> parameterProvider) {
    return new PurchaseJourneyAddTravellerModelImpl_Factory(travellersRepositoryProvider, purchaseJourneyTravellersModelProvider, parameterProvider);
  }

  /**
   * Arguments follow the model constructor's order: repository, travellers model, parameter.
   */
  public static PurchaseJourneyAddTravellerModelImpl newInstance(TravellersRepository travellersRepository,
      PurchaseJourneyTravellersModel purchaseJourneyTravellersModel, PurchaseJourneyTravellersParameter.Add parameter) {
    return new PurchaseJourneyAddTravellerModelImpl(travellersRepository, purchaseJourneyTravellersModel, parameter);
  }
}

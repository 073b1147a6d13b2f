/*
 * Builds DiscountDeparturesModelImpl objects from five dependencies: travel data, the travels API
 * service, the purchase discount model, commuter ticket information and remote config. The
 * constructor or create keeps one provider per dependency. get asks each provider for a value and
 * passes all five to newInstance, which calls the model constructor. newInstance can also be
 * called directly with ready values, skipping the providers.
 */
package se.sj.android.purchase.discounts.departures.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.RemoteConfig;
import se.sj.android.api.TravelData;
import se.sj.android.api.services.TravelsApiService;
import se.sj.android.purchase.discounts.mvp.PurchaseDiscountModel;
import se.sj.android.repositories.CommuterTicketInformationRepository;

public final class DiscountDeparturesModelImpl_Factory
    implements Factory<DiscountDeparturesModelImpl> {
  /**
   * The five provider fields are final and set only in the constructor, so one factory always
   * draws from the same providers.
   */
  private final Provider<TravelData> travelDataProvider;

  private final Provider<TravelsApiService> travelsApiServiceProvider;

  private final Provider<PurchaseDiscountModel> purchaseDiscountModelProvider;

  private final Provider<CommuterTicketInformationRepository>
      commuterTicketInformationRepositoryProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public DiscountDeparturesModelImpl_Factory(
      Provider<TravelData> travelDataProvider,
      Provider<TravelsApiService> travelsApiServiceProvider,
      Provider<PurchaseDiscountModel> purchaseDiscountModelProvider,
      Provider<CommuterTicketInformationRepository> commuterTicketInformationRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.travelDataProvider = travelDataProvider;
    this.travelsApiServiceProvider = travelsApiServiceProvider;
    this.purchaseDiscountModelProvider = purchaseDiscountModelProvider;
    this.commuterTicketInformationRepositoryProvider =
        commuterTicketInformationRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public DiscountDeparturesModelImpl get() {
    // Each call builds a new DiscountDeparturesModelImpl and calls get on all five providers
    // again; nothing here caches the result.
    return newInstance(
        travelDataProvider.get(),
        travelsApiServiceProvider.get(),
        purchaseDiscountModelProvider.get(),
        commuterTicketInformationRepositoryProvider.get(),
        remoteConfigProvider.get());
  }

  /**
   * Does the same as calling the constructor with the same five providers.
   */
  public static DiscountDeparturesModelImpl_Factory create(
      Provider<TravelData> travelDataProvider,
      Provider<TravelsApiService> travelsApiServiceProvider,
      Provider<PurchaseDiscountModel> purchaseDiscountModelProvider,
      Provider<CommuterTicketInformationRepository> commuterTicketInformationRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new DiscountDeparturesModelImpl_Factory(
        travelDataProvider,
        travelsApiServiceProvider,
        purchaseDiscountModelProvider,
        commuterTicketInformationRepositoryProvider,
        remoteConfigProvider);
  }

  public static DiscountDeparturesModelImpl newInstance(
      TravelData travelData,
      TravelsApiService travelsApiService,
      PurchaseDiscountModel purchaseDiscountModel,
      CommuterTicketInformationRepository commuterTicketInformationRepository,
      RemoteConfig remoteConfig) {
    // Argument order follows the DiscountDeparturesModelImpl constructor. All five types differ,
    // so a reordering or a change to that constructor fails to compile rather than mixing up
    // values.
    return new DiscountDeparturesModelImpl(
        travelData,
        travelsApiService,
        purchaseDiscountModel,
        commuterTicketInformationRepository,
        remoteConfig);
  }
}

/*
 * Builds OtherContactsModelImpl objects for Dagger from a customer repository, a journey
 * repository and a product flavor. The factory holds one provider per dependency; each get
 * resolves all three in constructor order and hands them to newInstance, which calls the
 * constructor, so every get returns a new model object. newInstance can be called directly when
 * the three values already exist, bypassing the providers.
 */
package se.sj.android.features.help.contact.pick.other;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.core.ProductFlavor;
import se.sj.android.profile.repository.CustomerRepository;
import se.sj.android.ticket.shared.repository.JourneyRepository;

public final class OtherContactsModelImpl_Factory implements Factory<OtherContactsModelImpl> {
  private final Provider<CustomerRepository> customersRepositoryProvider;

  private final Provider<JourneyRepository> journeyRepositoryProvider;

  private final Provider<ProductFlavor> productFlavorProvider;

  public OtherContactsModelImpl_Factory(Provider<CustomerRepository> customersRepositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<ProductFlavor> productFlavorProvider) {
    this.customersRepositoryProvider = customersRepositoryProvider;
    this.journeyRepositoryProvider = journeyRepositoryProvider;
    this.productFlavorProvider = productFlavorProvider;
  }

  @Override
  public OtherContactsModelImpl get() {
    // Resolution order is customers, journeys, then flavor; a provider that throws stops
    // construction before any model exists.
    return newInstance(customersRepositoryProvider.get(), journeyRepositoryProvider.get(), productFlavorProvider.get());
  }

  public static OtherContactsModelImpl_Factory create(
      Provider<CustomerRepository> customersRepositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<ProductFlavor> productFlavorProvider) {
    return new OtherContactsModelImpl_Factory(customersRepositoryProvider, journeyRepositoryProvider, productFlavorProvider);
  }

  public static OtherContactsModelImpl newInstance(CustomerRepository customersRepository,
      JourneyRepository journeyRepository, ProductFlavor productFlavor) {
    return new OtherContactsModelImpl(customersRepository, journeyRepository, productFlavor);
  }
}

/*
 * Builds ChatRepositoryImpl instances for Dagger from five providers: help preferences, customer
 * and journey repositories, product flavor and remote config. The constructor only stores the
 * providers. get() asks each provider for a value at call time and passes the values to
 * newInstance, which calls the repository constructor with the arguments in that same order.
 * create is the static entry point that wraps the providers, so no dependency is resolved until
 * get() runs.
 */
package se.sj.android.features.help.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.RemoteConfig;
import se.sj.android.core.ProductFlavor;
import se.sj.android.features.help.api.HelpPreferences;
import se.sj.android.profile.repository.CustomerRepository;
import se.sj.android.ticket.shared.repository.JourneyRepository;

public final class ChatRepositoryImpl_Factory implements Factory<ChatRepositoryImpl> {
  private final Provider<HelpPreferences> helpPreferencesProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<JourneyRepository> journeyRepositoryProvider;

  private final Provider<ProductFlavor> productFlavorProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public ChatRepositoryImpl_Factory(Provider<HelpPreferences> helpPreferencesProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<ProductFlavor> productFlavorProvider, Provider<RemoteConfig> remoteConfigProvider) {
    this.helpPreferencesProvider = helpPreferencesProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.journeyRepositoryProvider = journeyRepositoryProvider;
    this.productFlavorProvider = productFlavorProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public ChatRepositoryImpl get() {
    // Each call resolves all five providers afresh and builds a new repository. Nothing is cached
    // here, so whether instances are shared depends on the providers passed in.
    return newInstance(helpPreferencesProvider.get(), customerRepositoryProvider.get(), journeyRepositoryProvider.get(), productFlavorProvider.get(), remoteConfigProvider.get());
  }

  public static ChatRepositoryImpl_Factory create(
      Provider<HelpPreferences> helpPreferencesProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<ProductFlavor> productFlavorProvider, Provider<RemoteConfig> remoteConfigProvider) {
    return new ChatRepositoryImpl_Factory(helpPreferencesProvider, customerRepositoryProvider, journeyRepositoryProvider, productFlavorProvider, remoteConfigProvider);
  }

  /**
   * Constructs the repository directly from ready values and skips the providers. The arguments
   * must follow the constructor's parameter order.
   */
  public static ChatRepositoryImpl newInstance(HelpPreferences helpPreferences,
      CustomerRepository customerRepository, JourneyRepository journeyRepository,
      ProductFlavor productFlavor, RemoteConfig remoteConfig) {
    return new ChatRepositoryImpl(helpPreferences, customerRepository, journeyRepository, productFlavor, remoteConfig);
  }
}

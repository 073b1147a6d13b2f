/*
 * Supplies a ChatRepository by calling HelpModule.provideChatRepository with five inputs drawn
 * from providers: help preferences, customer and journey repositories, product flavor and remote
 * config. get fetches all five and forwards them along with the module instance. The static
 * provideChatRepository lets a component pass values directly. A null from the module method
 * becomes an error rather than being returned.
 */
package se.sj.android.features.help;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.api.RemoteConfig;
import se.sj.android.core.ProductFlavor;
import se.sj.android.features.help.api.HelpPreferences;
import se.sj.android.features.help.repositories.ChatRepository;
import se.sj.android.profile.repository.CustomerRepository;
import se.sj.android.ticket.shared.repository.JourneyRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HelpModule_ProvideChatRepositoryFactory implements Factory<ChatRepository> {
  // This is the module instance whose method does the actual building. It is passed explicitly to
  // the static method.
  private final HelpModule module;

  private final Provider<HelpPreferences> helpPreferencesProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<JourneyRepository> journeyRepositoryProvider;

  private final Provider<ProductFlavor> productFlavorProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public HelpModule_ProvideChatRepositoryFactory(HelpModule module,
      Provider<HelpPreferences> helpPreferencesProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<ProductFlavor> productFlavorProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.module = module;
    this.helpPreferencesProvider = helpPreferencesProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.journeyRepositoryProvider = journeyRepositoryProvider;
    this.productFlavorProvider = productFlavorProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public ChatRepository get() {
    // All five providers are asked on every get, in parameter order, and nothing is cached here.
    // Each call reaches the module method again.
    return provideChatRepository(module, helpPreferencesProvider.get(), customerRepositoryProvider.get(), journeyRepositoryProvider.get(), productFlavorProvider.get(), remoteConfigProvider.get());
  }

  public static HelpModule_ProvideChatRepositoryFactory create(HelpModule module,
      Provider<HelpPreferences> helpPreferencesProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<ProductFlavor> productFlavorProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new HelpModule_ProvideChatRepositoryFactory(module, helpPreferencesProvider, customerRepositoryProvider, journeyRepositoryProvider, productFlavorProvider, remoteConfigProvider);
  }

  public static ChatRepository provideChatRepository(HelpModule instance,
      HelpPreferences helpPreferences, CustomerRepository customerRepository,
      JourneyRepository journeyRepository, ProductFlavor flavor, RemoteConfig remoteConfig) {
    // checkNotNullFromProvides throws when the module method returns null, so callers never
    // receive a null ChatRepository.
    return Preconditions.checkNotNullFromProvides(instance.provideChatRepository(helpPreferences, customerRepository, journeyRepository, flavor, remoteConfig));
  }
}

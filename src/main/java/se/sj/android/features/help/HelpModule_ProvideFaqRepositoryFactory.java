/*
 * Supplies an FAQRepository by passing an FAQApiService and Preferences, each pulled from its
 * provider, to HelpModule.provideFaqRepository. A null result from the module is rejected.
 */
package se.sj.android.features.help;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.features.help.api.FAQApiService;
import se.sj.android.features.help.repositories.FAQRepository;
import se.sj.android.preferences.Preferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HelpModule_ProvideFaqRepositoryFactory implements Factory<FAQRepository> {
  private final HelpModule module;

  private final Provider<FAQApiService> faqServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  public HelpModule_ProvideFaqRepositoryFactory(HelpModule module,
      Provider<FAQApiService> faqServiceProvider, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.faqServiceProvider = faqServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public FAQRepository get() {
    // The service is fetched before the preferences. Every get goes back to the module, with no
    // caching at this level.
    return provideFaqRepository(module, faqServiceProvider.get(), preferencesProvider.get());
  }

  public static HelpModule_ProvideFaqRepositoryFactory create(HelpModule module,
      Provider<FAQApiService> faqServiceProvider, Provider<Preferences> preferencesProvider) {
    return new HelpModule_ProvideFaqRepositoryFactory(module, faqServiceProvider, preferencesProvider);
  }

  public static FAQRepository provideFaqRepository(HelpModule instance, FAQApiService faqService,
      Preferences preferences) {
    // The module method must not return null. If it does, this check throws instead of handing
    // null to consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideFaqRepository(faqService, preferences));
  }
}

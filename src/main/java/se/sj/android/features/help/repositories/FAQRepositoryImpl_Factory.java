/*
 * Dagger factory that builds FAQRepositoryImpl from an FAQ API service provider and a preferences
 * provider. It resolves both only when get() is called and passes them on through newInstance.
 */
package se.sj.android.features.help.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.features.help.api.FAQApiService;
import se.sj.android.preferences.Preferences;

public final class FAQRepositoryImpl_Factory implements Factory<FAQRepositoryImpl> {
  private final Provider<FAQApiService> faqServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  public FAQRepositoryImpl_Factory(Provider<FAQApiService> faqServiceProvider,
      Provider<Preferences> preferencesProvider) {
    this.faqServiceProvider = faqServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public FAQRepositoryImpl get() {
    // Builds a fresh repository on each call. The service is fetched before the preferences,
    // matching the constructor's parameter order.
    return newInstance(faqServiceProvider.get(), preferencesProvider.get());
  }

  public static FAQRepositoryImpl_Factory create(Provider<FAQApiService> faqServiceProvider,
      Provider<Preferences> preferencesProvider) {
    return new FAQRepositoryImpl_Factory(faqServiceProvider, preferencesProvider);
  }

  public static FAQRepositoryImpl newInstance(FAQApiService faqService, Preferences preferences) {
    return new FAQRepositoryImpl(faqService, preferences);
  }
}

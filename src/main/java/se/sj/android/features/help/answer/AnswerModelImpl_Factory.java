/*
 * Builds AnswerModelImpl for Dagger from an FAQRepository and a Preferences taken from providers.
 * get() pulls one value from each provider on every call and passes them to newInstance, which
 * only runs the constructor. create wraps the given providers in a new factory. Nothing here
 * caches the result, so each get() yields a new model.
 */
package se.sj.android.features.help.answer;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.features.help.repositories.FAQRepository;
import se.sj.android.preferences.Preferences;

public final class AnswerModelImpl_Factory implements Factory<AnswerModelImpl> {
  private final Provider<FAQRepository> faqRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  public AnswerModelImpl_Factory(Provider<FAQRepository> faqRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    this.faqRepositoryProvider = faqRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AnswerModelImpl get() {
    return newInstance(faqRepositoryProvider.get(), preferencesProvider.get());
  }

  public static AnswerModelImpl_Factory create(Provider<FAQRepository> faqRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    return new AnswerModelImpl_Factory(faqRepositoryProvider, preferencesProvider);
  }

  public static AnswerModelImpl newInstance(FAQRepository faqRepository, Preferences preferences) {
    return new AnswerModelImpl(faqRepository, preferences);
  }
}

/*
 * Supplies SearchModelImpl objects to Dagger, each built around an FAQRepository obtained from the
 * stored Provider. get resolves the Provider and makes a new model per call. newInstance builds
 * one from a repository the caller already holds.
 */
package se.sj.android.features.help.questions.search;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.features.help.repositories.FAQRepository;

public final class SearchModelImpl_Factory implements Factory<SearchModelImpl> {
  private final Provider<FAQRepository> faqRepositoryProvider;

  public SearchModelImpl_Factory(Provider<FAQRepository> faqRepositoryProvider) {
    this.faqRepositoryProvider = faqRepositoryProvider;
  }

  @Override
  public SearchModelImpl get() {
    return newInstance(faqRepositoryProvider.get());
  }

  public static SearchModelImpl_Factory create(Provider<FAQRepository> faqRepositoryProvider) {
    return new SearchModelImpl_Factory(faqRepositoryProvider);
  }

  public static SearchModelImpl newInstance(FAQRepository faqRepository) {
    return new SearchModelImpl(faqRepository);
  }
}

/*
 * Builds RelatedQuestionsModelImpl objects for Dagger from an FAQRepository provider. get resolves
 * the repository on each call and passes it to newInstance, which runs the constructor, so every
 * get returns a new model; create wraps a provider, and newInstance takes a repository already in
 * hand.
 */
package se.sj.android.features.help.contact.relatedquestions;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.features.help.repositories.FAQRepository;

public final class RelatedQuestionsModelImpl_Factory implements Factory<RelatedQuestionsModelImpl> {
  private final Provider<FAQRepository> faqRepositoryProvider;

  public RelatedQuestionsModelImpl_Factory(Provider<FAQRepository> faqRepositoryProvider) {
    this.faqRepositoryProvider = faqRepositoryProvider;
  }

  @Override
  public RelatedQuestionsModelImpl get() {
    return newInstance(faqRepositoryProvider.get());
  }

  public static RelatedQuestionsModelImpl_Factory create(
      Provider<FAQRepository> faqRepositoryProvider) {
    return new RelatedQuestionsModelImpl_Factory(faqRepositoryProvider);
  }

  public static RelatedQuestionsModelImpl newInstance(FAQRepository faqRepository) {
    return new RelatedQuestionsModelImpl(faqRepository);
  }
}

/*
 * Supplies QuestionsModelImpl objects to Dagger, each built around an FAQRepository taken from the
 * stored Provider. get resolves the Provider and builds a new model on every call. newInstance
 * builds one directly from a repository the caller already has.
 */
package se.sj.android.features.help.questions;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.features.help.repositories.FAQRepository;

public final class QuestionsModelImpl_Factory implements Factory<QuestionsModelImpl> {
  private final Provider<FAQRepository> faqRepositoryProvider;

  public QuestionsModelImpl_Factory(Provider<FAQRepository> faqRepositoryProvider) {
    this.faqRepositoryProvider = faqRepositoryProvider;
  }

  @Override
  public QuestionsModelImpl get() {
    return newInstance(faqRepositoryProvider.get());
  }

  public static QuestionsModelImpl_Factory create(Provider<FAQRepository> faqRepositoryProvider) {
    return new QuestionsModelImpl_Factory(faqRepositoryProvider);
  }

  public static QuestionsModelImpl newInstance(FAQRepository faqRepository) {
    return new QuestionsModelImpl(faqRepository);
  }
}

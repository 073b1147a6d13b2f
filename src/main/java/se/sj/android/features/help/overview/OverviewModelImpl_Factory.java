/*
 * Builds OverviewModelImpl objects for Dagger from an FAQ repository and an active journey
 * repository, each taken from its own Provider. get resolves both providers and passes the results
 * to newInstance, the only place the constructor is called. A change to OverviewModelImpl's
 * constructor arguments must therefore be matched in newInstance, create and the fields here.
 */
package se.sj.android.features.help.overview;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.features.help.repositories.FAQRepository;
import se.sj.android.ticket.shared.repository.ActiveJourneyRepository;

public final class OverviewModelImpl_Factory implements Factory<OverviewModelImpl> {
  private final Provider<FAQRepository> faqRepositoryProvider;

  private final Provider<ActiveJourneyRepository> activeJourneyRepositoryProvider;

  public OverviewModelImpl_Factory(Provider<FAQRepository> faqRepositoryProvider,
      Provider<ActiveJourneyRepository> activeJourneyRepositoryProvider) {
    this.faqRepositoryProvider = faqRepositoryProvider;
    this.activeJourneyRepositoryProvider = activeJourneyRepositoryProvider;
  }

  /**
   * Nothing is cached, so every call builds a new model.
   */
  @Override
  public OverviewModelImpl get() {
    return newInstance(faqRepositoryProvider.get(), activeJourneyRepositoryProvider.get());
  }

  public static OverviewModelImpl_Factory create(
      Provider<FAQRepository> faqRepositoryProvider,
      Provider<ActiveJourneyRepository> activeJourneyRepositoryProvider) {
    return new OverviewModelImpl_Factory(faqRepositoryProvider, activeJourneyRepositoryProvider);
  }

  public static OverviewModelImpl newInstance(FAQRepository faqRepository,
      ActiveJourneyRepository activeJourneyRepository) {
    return new OverviewModelImpl(faqRepository, activeJourneyRepository);
  }
}

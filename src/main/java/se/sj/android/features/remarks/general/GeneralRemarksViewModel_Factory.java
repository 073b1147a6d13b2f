/*
 * Builds GeneralRemarksViewModel instances from a RemarksRepository provider that is stored at
 * construction. Each get() call asks the provider for a repository again and passes it to
 * newInstance. The view model therefore receives whatever the provider returns at that moment.
 * Callers that already hold a repository can call newInstance directly.
 */
package se.sj.android.features.remarks.general;

import javax.inject.Provider;

import se.sj.android.features.remarks.RemarksRepository;

public final class GeneralRemarksViewModel_Factory {
  private final Provider<RemarksRepository> remarksRepositoryProvider;

  public GeneralRemarksViewModel_Factory(Provider<RemarksRepository> remarksRepositoryProvider) {
    this.remarksRepositoryProvider = remarksRepositoryProvider;
  }

  public GeneralRemarksViewModel get() {
    return newInstance(remarksRepositoryProvider.get());
  }

  public static GeneralRemarksViewModel_Factory create(
      Provider<RemarksRepository> remarksRepositoryProvider) {
    return new GeneralRemarksViewModel_Factory(remarksRepositoryProvider);
  }

  public static GeneralRemarksViewModel newInstance(RemarksRepository remarksRepository) {
    return new GeneralRemarksViewModel(remarksRepository);
  }
}

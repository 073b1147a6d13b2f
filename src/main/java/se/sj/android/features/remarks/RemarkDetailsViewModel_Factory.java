/*
 * Builds RemarkDetailsViewModel instances that need a remarkCode for each call alongside an
 * injected RemarksRepository.
 */
package se.sj.android.features.remarks;

import javax.inject.Provider;

public final class RemarkDetailsViewModel_Factory {
  private final Provider<RemarksRepository> remarksRepositoryProvider;

  public RemarkDetailsViewModel_Factory(Provider<RemarksRepository> remarksRepositoryProvider) {
    this.remarksRepositoryProvider = remarksRepositoryProvider;
  }

  /**
   * Takes a repository from the provider on every call, so whether view models share one depends
   * on the provider's scope. remarkCode is passed through unchanged.
   */
  public RemarkDetailsViewModel get(String remarkCode) {
    return newInstance(remarksRepositoryProvider.get(), remarkCode);
  }

  public static RemarkDetailsViewModel_Factory create(
      Provider<RemarksRepository> remarksRepositoryProvider) {
    return new RemarkDetailsViewModel_Factory(remarksRepositoryProvider);
  }

  public static RemarkDetailsViewModel newInstance(RemarksRepository remarksRepository,
      String remarkCode) {
    return new RemarkDetailsViewModel(remarksRepository, remarkCode);
  }
}

/*
 * Assisted-injection factory behind TransitionViewModel.Factory. The caller supplies three
 * LocalDate values at creation time, and the InfoBannerRepository comes from a provider.
 */
package se.sj.android.transition;

import java.time.LocalDate;

import javax.inject.Provider;

import se.sj.android.fagus.infobanners.InfoBannerRepository;

public final class TransitionViewModel_Factory {
  private final Provider<InfoBannerRepository> infoBannerRepositoryProvider;

  public TransitionViewModel_Factory(
      Provider<InfoBannerRepository> infoBannerRepositoryProvider) {
    this.infoBannerRepositoryProvider = infoBannerRepositoryProvider;
  }

  /**
   * All three dates share one type, so they are forwarded in the order received. Swapping
   * arguments at a call site compiles but feeds the wrong date to the view model.
   */
  public TransitionViewModel get(LocalDate serverTime, LocalDate checkUrlWhitelistUpdateTime,
      LocalDate onboardingShown) {
    return new TransitionViewModel(serverTime, checkUrlWhitelistUpdateTime, onboardingShown, infoBannerRepositoryProvider.get());
  }

  public static TransitionViewModel_Factory create(
      Provider<InfoBannerRepository> infoBannerRepositoryProvider) {
    return new TransitionViewModel_Factory(infoBannerRepositoryProvider);
  }

  /**
   * Builds the same view model with the repository passed in directly instead of taken from a
   * provider.
   */
  public static TransitionViewModel newInstance(LocalDate serverTime,
      LocalDate checkUrlWhitelistUpdateTime, LocalDate onboardingShown,
      InfoBannerRepository infoBannerRepository) {
    return new TransitionViewModel(serverTime, checkUrlWhitelistUpdateTime, onboardingShown, infoBannerRepository);
  }
}

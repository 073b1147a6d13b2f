/*
 * Builds YearCardViewModel instances from seven providers. They cover information banners,
 * discounts, the account manager, remote configuration, a Resplus repository, analytics and a
 * SavedStateHandle. get reads each provider once, in the constructor's parameter order, and passes
 * the values to newInstance, which calls the YearCardViewModel constructor. create is a static
 * form of the constructor. No instance is cached, so each get returns a new view model built from
 * whatever the providers yield at that moment.
 */
package se.sj.android.features.yearcard;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.RemoteConfig;
import se.sj.android.features.yearcard.resplus.ResplusRepository;
import se.sj.android.repositories.DiscountsRepository;
import se.sj.android.repositories.InformationBannerRepository;

public final class YearCardViewModel_Factory implements Factory<YearCardViewModel> {
  private final Provider<InformationBannerRepository> informationBannerRepositoryProvider;

  /**
   * The field is named discountRepositoryProvider even though its type is DiscountsRepository; the
   * same name is used for the constructor, create and newInstance parameters.
   */
  private final Provider<DiscountsRepository> discountRepositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<ResplusRepository> resplusRepositoryProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public YearCardViewModel_Factory(
      Provider<InformationBannerRepository> informationBannerRepositoryProvider,
      Provider<DiscountsRepository> discountRepositoryProvider,
      Provider<AccountManager> accountManagerProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<ResplusRepository> resplusRepositoryProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.informationBannerRepositoryProvider = informationBannerRepositoryProvider;
    this.discountRepositoryProvider = discountRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.resplusRepositoryProvider = resplusRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public YearCardViewModel get() {
    // Seven values are fetched in the order the constructor declares them; any change to the
    // YearCardViewModel constructor must be matched here, in create and in newInstance.
    return newInstance(informationBannerRepositoryProvider.get(), discountRepositoryProvider.get(), accountManagerProvider.get(), remoteConfigProvider.get(), resplusRepositoryProvider.get(), analyticsProvider.get(), savedStateHandleProvider.get());
  }

  public static YearCardViewModel_Factory create(
      Provider<InformationBannerRepository> informationBannerRepositoryProvider,
      Provider<DiscountsRepository> discountRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<ResplusRepository> resplusRepositoryProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    return new YearCardViewModel_Factory(informationBannerRepositoryProvider, discountRepositoryProvider, accountManagerProvider, remoteConfigProvider, resplusRepositoryProvider, analyticsProvider, savedStateHandleProvider);
  }

  /**
   * Takes ready values instead of providers, so a caller holding all seven can build the view
   * model directly.
   */
  public static YearCardViewModel newInstance(
      InformationBannerRepository informationBannerRepository,
      DiscountsRepository discountRepository, AccountManager accountManager,
      RemoteConfig remoteConfig, ResplusRepository resplusRepository, SJAnalytics analytics,
      SavedStateHandle savedStateHandle) {
    return new YearCardViewModel(informationBannerRepository, discountRepository, accountManager, remoteConfig, resplusRepository, analytics, savedStateHandle);
  }
}

/*
 * Creates a RefreshableTicketModelImpl from five dependencies: discounts, barcodes, public keys,
 * preferences and analytics. The constructor only stores the providers. get() resolves all five on
 * every call and passes the values to newInstance, so each call yields a new model unless the
 * providers or the caller cache. DaggerRefreshableTicketComponent makes the same constructor call
 * itself instead of going through this factory.
 */
package se.sj.android.ticket.refreshable;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.BarcodeRepository;
import se.sj.android.repositories.DiscountsRepository;
import se.sj.android.repositories.PublicKeyRepository;

public final class RefreshableTicketModelImpl_Factory implements Factory<RefreshableTicketModelImpl> {
  private final Provider<DiscountsRepository> discountsRepositoryProvider;

  private final Provider<BarcodeRepository> barcodesRepositoryProvider;

  private final Provider<PublicKeyRepository> publicKeyRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  public RefreshableTicketModelImpl_Factory(
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<BarcodeRepository> barcodesRepositoryProvider,
      Provider<PublicKeyRepository> publicKeyRepositoryProvider,
      Provider<Preferences> preferencesProvider, Provider<SJAnalytics> analyticsProvider) {
    this.discountsRepositoryProvider = discountsRepositoryProvider;
    this.barcodesRepositoryProvider = barcodesRepositoryProvider;
    this.publicKeyRepositoryProvider = publicKeyRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RefreshableTicketModelImpl get() {
    // Providers are resolved left to right in constructor order. If one throws, the later ones are
    // not queried and no model is built.
    return newInstance(discountsRepositoryProvider.get(), barcodesRepositoryProvider.get(), publicKeyRepositoryProvider.get(), preferencesProvider.get(), analyticsProvider.get());
  }

  public static RefreshableTicketModelImpl_Factory create(
      Provider<DiscountsRepository> discountsRepositoryProvider,
      Provider<BarcodeRepository> barcodesRepositoryProvider,
      Provider<PublicKeyRepository> publicKeyRepositoryProvider,
      Provider<Preferences> preferencesProvider, Provider<SJAnalytics> analyticsProvider) {
    return new RefreshableTicketModelImpl_Factory(discountsRepositoryProvider, barcodesRepositoryProvider, publicKeyRepositoryProvider, preferencesProvider, analyticsProvider);
  }

  public static RefreshableTicketModelImpl newInstance(DiscountsRepository discountsRepository,
      BarcodeRepository barcodesRepository, PublicKeyRepository publicKeyRepository,
      Preferences preferences, SJAnalytics analytics) {
    // Arguments are passed through without null checks here, unlike the component path, which
    // checks each one with checkNotNullFromComponent.
    return new RefreshableTicketModelImpl(discountsRepository, barcodesRepository, publicKeyRepository, preferences, analytics);
  }
}

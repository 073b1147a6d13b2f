/*
 * Creates UsedTicketsModelImpl from six providers: a Context, analytics, preferences, and order,
 * journey and discount repositories. get() resolves all six on every call and builds a new model
 * through newInstance, with no caching. DaggerUsedTicketsComponent makes the same constructor call
 * directly in its SwitchingProvider and fills the journey slot from getLegacyJourneyRepository, so
 * a change to the model's constructor affects both places.
 */
package se.sj.android.ticket.used;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.DiscountsRepository;
import se.sj.android.repositories.JourneyRepository;
import se.sj.android.repositories.OrderRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UsedTicketsModelImpl_Factory implements Factory<UsedTicketsModelImpl> {
  // Values are held as providers so nothing is resolved until get() runs.
  private final Provider<Context> contextProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<JourneyRepository> journeyRepositoryProvider;

  private final Provider<DiscountsRepository> discountsRepositoryProvider;

  public UsedTicketsModelImpl_Factory(Provider<Context> contextProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<Preferences> preferencesProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.journeyRepositoryProvider = journeyRepositoryProvider;
    this.discountsRepositoryProvider = discountsRepositoryProvider;
  }

  @Override
  public UsedTicketsModelImpl get() {
    // Providers are resolved in constructor order; two calls to get() produce two separate models,
    // each with freshly resolved dependencies.
    return newInstance(contextProvider.get(), analyticsProvider.get(), preferencesProvider.get(), orderRepositoryProvider.get(), journeyRepositoryProvider.get(), discountsRepositoryProvider.get());
  }

  public static UsedTicketsModelImpl_Factory create(Provider<Context> contextProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<Preferences> preferencesProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider) {
    return new UsedTicketsModelImpl_Factory(contextProvider, analyticsProvider, preferencesProvider, orderRepositoryProvider, journeyRepositoryProvider, discountsRepositoryProvider);
  }

  // Static constructor wrapper that callers with ready values can use without a factory instance;
  // arguments are passed through unchanged and unchecked.
  public static UsedTicketsModelImpl newInstance(Context context, SJAnalytics analytics,
      Preferences preferences, OrderRepository orderRepository,
      JourneyRepository journeyRepository, DiscountsRepository discountsRepository) {
    return new UsedTicketsModelImpl(context, analytics, preferences, orderRepository, journeyRepository, discountsRepository);
  }
}

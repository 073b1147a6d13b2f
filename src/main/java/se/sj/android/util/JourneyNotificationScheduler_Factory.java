/*
 * Dagger factory that builds a JourneyNotificationScheduler from six providers: context, journey
 * and order repositories, alarm manager, preferences and product flavor. The constructor and
 * create only store the providers. Each get call asks every provider for a value and passes them,
 * in constructor order, to newInstance, which calls the scheduler's constructor. The factory keeps
 * no instance, so each get call constructs a new scheduler.
 */
package se.sj.android.util;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.core.ProductFlavor;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.JourneyRepository;
import se.sj.android.repositories.OrderRepository;

public final class JourneyNotificationScheduler_Factory implements Factory<JourneyNotificationScheduler> {
  /**
   * Providers are held rather than values, so each dependency is resolved when get runs, not when
   * the factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<JourneyRepository> journeyRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ProductFlavor> productFlavorProvider;

  public JourneyNotificationScheduler_Factory(Provider<Context> contextProvider,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<AlarmManager> alarmManagerProvider, Provider<Preferences> preferencesProvider,
      Provider<ProductFlavor> productFlavorProvider) {
    this.contextProvider = contextProvider;
    this.journeyRepositoryProvider = journeyRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.productFlavorProvider = productFlavorProvider;
  }

  @Override
  public JourneyNotificationScheduler get() {
    // Argument order must match newInstance's parameter list; swapping two providers of the same
    // type here would compile but wire the wrong objects.
    return newInstance(contextProvider.get(), journeyRepositoryProvider.get(), orderRepositoryProvider.get(), alarmManagerProvider.get(), preferencesProvider.get(), productFlavorProvider.get());
  }

  /**
   * Unlike a dependency-free factory, this one carries its providers, so every call returns a new
   * factory.
   */
  public static JourneyNotificationScheduler_Factory create(Provider<Context> contextProvider,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<AlarmManager> alarmManagerProvider, Provider<Preferences> preferencesProvider,
      Provider<ProductFlavor> productFlavorProvider) {
    return new JourneyNotificationScheduler_Factory(contextProvider, journeyRepositoryProvider, orderRepositoryProvider, alarmManagerProvider, preferencesProvider, productFlavorProvider);
  }

  /**
   * Builds the scheduler straight from ready values, bypassing the providers; get delegates here
   * so both paths use one constructor call.
   */
  public static JourneyNotificationScheduler newInstance(Context context,
      JourneyRepository journeyRepository, OrderRepository orderRepository,
      AlarmManager alarmManager, Preferences preferences, ProductFlavor productFlavor) {
    return new JourneyNotificationScheduler(context, journeyRepository, orderRepository, alarmManager, preferences, productFlavor);
  }
}

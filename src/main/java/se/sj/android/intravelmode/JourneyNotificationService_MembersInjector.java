/*
 * Fills the preferences, navigator and order repository fields of a JourneyNotificationService
 * from three providers captured at construction. injectMembers draws one value per provider and
 * writes it through a static setter for that field. DaggerJourneyNotificationServiceComponent
 * calls the same setters directly with values from SjComponent, bypassing the providers.
 */
package se.sj.android.intravelmode;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.core.Navigator;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.OrderRepository;

public final class JourneyNotificationService_MembersInjector implements MembersInjector<JourneyNotificationService> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public JourneyNotificationService_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Navigator> navigatorProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.navigatorProvider = navigatorProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  public static MembersInjector<JourneyNotificationService> create(
      Provider<Preferences> preferencesProvider, Provider<Navigator> navigatorProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new JourneyNotificationService_MembersInjector(preferencesProvider, navigatorProvider, orderRepositoryProvider);
  }

  @Override
  public void injectMembers(JourneyNotificationService instance) {
    // Writes happen in the order preferences, navigator, order repository, with each provider
    // queried just before its write. A provider that throws leaves the later fields untouched.
    injectPreferences(instance, preferencesProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectOrderRepository(instance, orderRepositoryProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.intravelmode.JourneyNotificationService.preferences")
  public static void injectPreferences(JourneyNotificationService instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("se.sj.android.intravelmode.JourneyNotificationService.navigator")
  public static void injectNavigator(JourneyNotificationService instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * Unlike ArrivalNotificationService_MembersInjector, this injector has a third setter, so code
   * injecting a JourneyNotificationService must also supply an OrderRepository.
   */
  @InjectedFieldSignature("se.sj.android.intravelmode.JourneyNotificationService.orderRepository")
  public static void injectOrderRepository(JourneyNotificationService instance,
      OrderRepository orderRepository) {
    instance.orderRepository = orderRepository;
  }
}

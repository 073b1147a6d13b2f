/*
 * Fills the preferences and navigator fields of an ArrivalNotificationService after the object
 * exists, using two providers captured at construction. injectMembers sets preferences first, then
 * navigator. Each static inject method writes a single field and is also called directly by
 * DaggerArrivalNotificationServiceComponent with values taken from SjComponent.
 */
package se.sj.android.intravelmode;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.core.Navigator;
import se.sj.android.preferences.Preferences;

public final class ArrivalNotificationService_MembersInjector implements MembersInjector<ArrivalNotificationService> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  public ArrivalNotificationService_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Navigator> navigatorProvider) {
    this.preferencesProvider = preferencesProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<ArrivalNotificationService> create(
      Provider<Preferences> preferencesProvider, Provider<Navigator> navigatorProvider) {
    return new ArrivalNotificationService_MembersInjector(preferencesProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(ArrivalNotificationService instance) {
    // Each provider is queried at the moment of injection, so calling injectMembers twice replaces
    // both fields with whatever the providers hand out at that time.
    injectPreferences(instance, preferencesProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.intravelmode.ArrivalNotificationService.preferences")
  public static void injectPreferences(ArrivalNotificationService instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("se.sj.android.intravelmode.ArrivalNotificationService.navigator")
  public static void injectNavigator(ArrivalNotificationService instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}

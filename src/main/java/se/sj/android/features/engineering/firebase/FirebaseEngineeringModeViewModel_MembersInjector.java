/*
 * Fills the preferences, navigator and two FirebaseApp fields of a
 * FirebaseEngineeringModeViewModel. injectMembers pulls one value from each of the four providers
 * and assigns it through the matching static method. The static methods are public so that a
 * component can set the fields directly with values it already holds, as the Firebase engineering
 * mode component does with its SjComponent getters.
 */
package se.sj.android.features.engineering.firebase;

import com.google.firebase.FirebaseApp;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

import se.sj.android.core.Navigator;
import se.sj.android.preferences.Preferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirebaseEngineeringModeViewModel_MembersInjector implements MembersInjector<FirebaseEngineeringModeViewModel> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  // Two providers share the FirebaseApp type and differ only by position. Passing them to the
  // constructor in the wrong order would swap the default and runtime apps without any type error.
  private final Provider<FirebaseApp> defaultFirebaseAppProvider;

  private final Provider<FirebaseApp> runtimeFirebaseAppProvider;

  public FirebaseEngineeringModeViewModel_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Navigator> navigatorProvider,
      Provider<FirebaseApp> defaultFirebaseAppProvider,
      Provider<FirebaseApp> runtimeFirebaseAppProvider) {
    this.preferencesProvider = preferencesProvider;
    this.navigatorProvider = navigatorProvider;
    this.defaultFirebaseAppProvider = defaultFirebaseAppProvider;
    this.runtimeFirebaseAppProvider = runtimeFirebaseAppProvider;
  }

  public static MembersInjector<FirebaseEngineeringModeViewModel> create(
      Provider<Preferences> preferencesProvider,
      Provider<Navigator> navigatorProvider,
      Provider<FirebaseApp> defaultFirebaseAppProvider,
      Provider<FirebaseApp> runtimeFirebaseAppProvider) {
    return new FirebaseEngineeringModeViewModel_MembersInjector(preferencesProvider, navigatorProvider, defaultFirebaseAppProvider, runtimeFirebaseAppProvider);
  }

  @Override
  public void injectMembers(FirebaseEngineeringModeViewModel instance) {
    // Each provider's get runs once per call, in the same order the fields are declared. Every
    // injection therefore receives whatever the providers hand out at that moment.
    injectPreferences(instance, preferencesProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectDefaultFirebaseApp(instance, defaultFirebaseAppProvider.get());
    injectRuntimeFirebaseApp(instance, runtimeFirebaseAppProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.features.engineering.firebase.FirebaseEngineeringModeViewModel.preferences")
  public static void injectPreferences(FirebaseEngineeringModeViewModel instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("se.sj.android.features.engineering.firebase.FirebaseEngineeringModeViewModel.navigator")
  public static void injectNavigator(FirebaseEngineeringModeViewModel instance,
      Navigator navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("se.sj.android.features.engineering.firebase.FirebaseEngineeringModeViewModel.defaultFirebaseApp")
  @Named("DefaultFirebaseApp")
  public static void injectDefaultFirebaseApp(FirebaseEngineeringModeViewModel instance,
      FirebaseApp defaultFirebaseApp) {
    instance.defaultFirebaseApp = defaultFirebaseApp;
  }

  @InjectedFieldSignature("se.sj.android.features.engineering.firebase.FirebaseEngineeringModeViewModel.runtimeFirebaseApp")
  @Named("RuntimeFirebaseApp")
  public static void injectRuntimeFirebaseApp(FirebaseEngineeringModeViewModel instance,
      FirebaseApp runtimeFirebaseApp) {
    instance.runtimeFirebaseApp = runtimeFirebaseApp;
  }
}

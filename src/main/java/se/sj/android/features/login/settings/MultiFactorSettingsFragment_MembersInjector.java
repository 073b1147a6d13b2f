/*
 * Fills the two preference fields of an already built MultiFactorSettingsFragment. Each
 * injectMembers call takes one value from each held Provider. The static inject methods do the
 * field writes and can also be called alone, so a caller can set one field without building this
 * injector.
 */
package se.sj.android.features.login.settings;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.preferences.LoginPreferences;
import se.sj.android.preferences.Preferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MultiFactorSettingsFragment_MembersInjector implements MembersInjector<MultiFactorSettingsFragment> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  public MultiFactorSettingsFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<LoginPreferences> loginPreferencesProvider) {
    this.preferencesProvider = preferencesProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
  }

  public static MembersInjector<MultiFactorSettingsFragment> create(
      Provider<Preferences> preferencesProvider,
      Provider<LoginPreferences> loginPreferencesProvider) {
    return new MultiFactorSettingsFragment_MembersInjector(preferencesProvider, loginPreferencesProvider);  }

  @Override
  public void injectMembers(MultiFactorSettingsFragment instance) {
    // Each call asks both providers again, so injecting a second fragment gets whatever each
    // binding hands out at that moment. The preferences field is written before loginPreferences.
    injectPreferences(instance, preferencesProvider.get());
    injectLoginPreferences(instance, loginPreferencesProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.features.login.settings.MultiFactorSettingsFragment.preferences")
  public static void injectPreferences(MultiFactorSettingsFragment instance, Preferences preferences) {
    // Writes the field directly, so that field must stay visible from this package; making it
    // private stops this line compiling.
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("se.sj.android.features.login.settings.MultiFactorSettingsFragment.loginPreferences")
  public static void injectLoginPreferences(MultiFactorSettingsFragment instance,
      LoginPreferences loginPreferences) {
    instance.loginPreferences = loginPreferences;
  }
}

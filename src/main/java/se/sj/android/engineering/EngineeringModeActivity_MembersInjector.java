/*
 * Fills the preference field of an EngineeringModeActivity from a Preferences provider.
 * injectMembers reads the provider once per call and delegates to the static injectPreference.
 * Other code can call injectPreference directly with a ready value.
 */
package se.sj.android.engineering;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.preferences.Preferences;

public final class EngineeringModeActivity_MembersInjector implements MembersInjector<EngineeringModeActivity> {
  private final Provider<Preferences> preferenceProvider;

  public EngineeringModeActivity_MembersInjector(Provider<Preferences> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static MembersInjector<EngineeringModeActivity> create(
      Provider<Preferences> preferenceProvider) {
    return new EngineeringModeActivity_MembersInjector(preferenceProvider);
  }

  @Override
  public void injectMembers(EngineeringModeActivity instance) {
    // The provider is asked on each injection, so whether two activities share one Preferences
    // depends on how it is bound.
    injectPreference(instance, preferenceProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.engineering.EngineeringModeActivity.preference")
  public static void injectPreference(EngineeringModeActivity instance, Preferences preference) {
    // Plain field assignment with no null check, so the field cannot be private.
    instance.preference = preference;
  }
}

/*
 * Dagger factory that supplies DisturbanceTextPreferences. It takes a
 * DisturbanceTextPreferencesImpl from its provider and passes it to PersistenceModule's provide
 * method. The factory holds only the provider and caches nothing, so every get call goes through
 * the provider and the module again.
 */
package se.sj.android.persistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.persistence.preferences.DisturbanceTextPreferencesImpl;
import se.sj.android.preferences.DisturbanceTextPreferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PersistenceModule_ProvideDisturbanceTextPreferences$persistence_releaseFactory implements Factory<DisturbanceTextPreferences> {
  private final Provider<DisturbanceTextPreferencesImpl> disturbanceTextPreferencesProvider;

  public PersistenceModule_ProvideDisturbanceTextPreferences$persistence_releaseFactory(
      Provider<DisturbanceTextPreferencesImpl> disturbanceTextPreferencesProvider) {
    this.disturbanceTextPreferencesProvider = disturbanceTextPreferencesProvider;
  }

  @Override
  public DisturbanceTextPreferences get() {
    // The provider is queried on every call, so whether the same Impl comes back depends on how
    // that provider behaves.
    return provideDisturbanceTextPreferences$persistence_release(disturbanceTextPreferencesProvider.get());
  }

  public static PersistenceModule_ProvideDisturbanceTextPreferences$persistence_releaseFactory create(
      Provider<DisturbanceTextPreferencesImpl> disturbanceTextPreferencesProvider) {
    return new PersistenceModule_ProvideDisturbanceTextPreferences$persistence_releaseFactory(disturbanceTextPreferencesProvider);
  }

  // Static, so callers can invoke it without a factory instance. checkNotNullFromProvides throws a
  // NullPointerException if the module method returns null, so get never returns null.
  public static DisturbanceTextPreferences provideDisturbanceTextPreferences$persistence_release(
      DisturbanceTextPreferencesImpl disturbanceTextPreferences) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.provideDisturbanceTextPreferences$persistence_release(disturbanceTextPreferences));
  }
}

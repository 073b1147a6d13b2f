/*
 * Supplies DisturbanceTextPreferencesImpl objects through Dagger's Factory interface, holding one
 * provider for SharedPreferences and one for Moshi. Each get() resolves both providers and passes
 * the results to newInstance, which constructs a new DisturbanceTextPreferencesImpl; create() only
 * wraps the two providers.
 */
package se.sj.android.persistence.preferences;

import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisturbanceTextPreferencesImpl_Factory implements Factory<DisturbanceTextPreferencesImpl> {
  private final Provider<SharedPreferences> defaultSharedPreferencesProvider;

  private final Provider<Moshi> moshiProvider;

  public DisturbanceTextPreferencesImpl_Factory(Provider<SharedPreferences> defaultSharedPreferencesProvider,
      Provider<Moshi> moshiProvider) {
    this.defaultSharedPreferencesProvider = defaultSharedPreferencesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public DisturbanceTextPreferencesImpl get() {
    // Arguments go in constructor order, preferences first and Moshi second; swapping the
    // providers would not compile since their types differ.
    return newInstance(defaultSharedPreferencesProvider.get(), moshiProvider.get());
  }

  public static DisturbanceTextPreferencesImpl_Factory create(
      Provider<SharedPreferences> defaultSharedPreferencesProvider,
      Provider<Moshi> moshiProvider) {
    return new DisturbanceTextPreferencesImpl_Factory(defaultSharedPreferencesProvider, moshiProvider);
  }

  public static DisturbanceTextPreferencesImpl newInstance(
      SharedPreferences defaultSharedPreferences, Moshi moshi) {
    return new DisturbanceTextPreferencesImpl(defaultSharedPreferences, moshi);
  }
}

/*
 * Creates CommutePersistenceImpl objects from a Preferences and a Moshi held by two providers.
 * get() pulls one value from each provider on every call and hands them to newInstance, so each
 * call builds a new instance.
 */
package se.sj.android.ctm.persistence;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.preferences.Preferences;

public final class CommutePersistenceImpl_Factory implements Factory<CommutePersistenceImpl> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Moshi> moshiProvider;

  public CommutePersistenceImpl_Factory(Provider<Preferences> preferencesProvider,
      Provider<Moshi> moshiProvider) {
    this.preferencesProvider = preferencesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public CommutePersistenceImpl get() {
    // Providers are read only here, not in the constructor, so creating the factory does not yet
    // create its inputs.
    return newInstance(preferencesProvider.get(), moshiProvider.get());
  }

  public static CommutePersistenceImpl_Factory create(Provider<Preferences> preferencesProvider,
      Provider<Moshi> moshiProvider) {
    return new CommutePersistenceImpl_Factory(preferencesProvider, moshiProvider);
  }

  /**
   * Static so a component can construct the object directly from values it already holds, without
   * a factory instance.
   */
  public static CommutePersistenceImpl newInstance(Preferences preferences, Moshi moshi) {
    return new CommutePersistenceImpl(preferences, moshi);
  }
}

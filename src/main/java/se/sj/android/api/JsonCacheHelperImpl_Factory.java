/*
 * Dagger factory for JsonCacheHelperImpl built from four providers: FileLocker, Moshi, Preferences
 * and Context. Each get() asks every provider once, in that order, and passes the values to
 * newInstance, so each call returns a new helper. The static create and newInstance let callers
 * supply the providers or the plain values themselves.
 */
package se.sj.android.api;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.preferences.Preferences;
import se.sj.android.util.FileLocker;

public final class JsonCacheHelperImpl_Factory implements Factory<JsonCacheHelperImpl> {
  private final javax.inject.Provider<FileLocker> fileLockerProvider;

  private final javax.inject.Provider<Moshi> moshiProvider;

  private final javax.inject.Provider<Preferences> preferencesProvider;

  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Only stores the providers; none is asked for a value until get().
   */
  public JsonCacheHelperImpl_Factory(javax.inject.Provider<FileLocker> fileLockerProvider,
      javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<Preferences> preferencesProvider,
      javax.inject.Provider<Context> contextProvider) {
    this.fileLockerProvider = fileLockerProvider;
    this.moshiProvider = moshiProvider;
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public JsonCacheHelperImpl get() {
    // The argument order must match the JsonCacheHelperImpl constructor: fileLocker, moshi,
    // preferences, context.
    return newInstance(fileLockerProvider.get(), moshiProvider.get(), preferencesProvider.get(), contextProvider.get());
  }

  public static JsonCacheHelperImpl_Factory create(
      javax.inject.Provider<FileLocker> fileLockerProvider,
      javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<Preferences> preferencesProvider,
      javax.inject.Provider<Context> contextProvider) {
    return new JsonCacheHelperImpl_Factory(fileLockerProvider, moshiProvider, preferencesProvider, contextProvider);
  }

  public static JsonCacheHelperImpl newInstance(FileLocker fileLocker, Moshi moshi,
      Preferences preferences, Context context) {
    return new JsonCacheHelperImpl(fileLocker, moshi, preferences, context);
  }
}

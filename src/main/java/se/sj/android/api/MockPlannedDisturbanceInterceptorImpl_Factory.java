/*
 * Builds MockPlannedDisturbanceInterceptorImpl from three providers: Android Context, Preferences
 * and Moshi. create() only keeps the providers. get() resolves all three, in that order, on every
 * call and hands them to the static newInstance, so each call yields a separate interceptor. Code
 * that already holds the three objects can call newInstance directly.
 */
package se.sj.android.api;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.preferences.Preferences;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class MockPlannedDisturbanceInterceptorImpl_Factory implements Factory<MockPlannedDisturbanceInterceptorImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Moshi> moshiProvider;

  public MockPlannedDisturbanceInterceptorImpl_Factory(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider, Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MockPlannedDisturbanceInterceptorImpl get() {
    // Nothing is cached, so repeated get() calls build separate interceptors, each with whatever
    // the providers return at that moment.
    return newInstance(contextProvider.get(), preferencesProvider.get(), moshiProvider.get());
  }

  public static MockPlannedDisturbanceInterceptorImpl_Factory create(
      Provider<Context> contextProvider, Provider<Preferences> preferencesProvider,
      Provider<Moshi> moshiProvider) {
    return new MockPlannedDisturbanceInterceptorImpl_Factory(contextProvider, preferencesProvider, moshiProvider);
  }

  public static MockPlannedDisturbanceInterceptorImpl newInstance(Context context,
      Preferences preferences, Moshi moshi) {
    // The arguments are passed in constructor order: context, preferences, moshi.
    return new MockPlannedDisturbanceInterceptorImpl(context, preferences, moshi);
  }
}

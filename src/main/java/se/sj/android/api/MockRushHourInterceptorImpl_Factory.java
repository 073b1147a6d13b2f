/*
 * Builds MockRushHourInterceptorImpl from providers of Context, Preferences and Moshi. The factory
 * is only a holder for those providers. get() resolves them on each call and constructs a new
 * interceptor through the static newInstance, which can also be called directly with ready values.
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
public final class MockRushHourInterceptorImpl_Factory implements Factory<MockRushHourInterceptorImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Moshi> moshiProvider;

  public MockRushHourInterceptorImpl_Factory(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider, Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MockRushHourInterceptorImpl get() {
    // The three providers are resolved in the order context, preferences, moshi, and a fresh
    // interceptor is returned each time.
    return newInstance(contextProvider.get(), preferencesProvider.get(), moshiProvider.get());
  }

  public static MockRushHourInterceptorImpl_Factory create(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider, Provider<Moshi> moshiProvider) {
    return new MockRushHourInterceptorImpl_Factory(contextProvider, preferencesProvider, moshiProvider);
  }

  public static MockRushHourInterceptorImpl newInstance(Context context, Preferences preferences,
      Moshi moshi) {
    return new MockRushHourInterceptorImpl(context, preferences, moshi);
  }
}

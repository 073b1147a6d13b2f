/*
 * Supplies the FirebaseApp used at runtime, computed by
 * AppModule.Companion.provideRuntimeFirebaseApp from an Android Context and the app Preferences.
 * The FirebaseRemoteConfig factory in this package takes a FirebaseApp as its input.
 */
package se.sj.android.dagger;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.preferences.Preferences;

public final class AppModule_Companion_ProvideRuntimeFirebaseAppFactory implements Factory<FirebaseApp> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * Stores the two providers without calling them, so nothing is resolved until get() runs.
   */
  public AppModule_Companion_ProvideRuntimeFirebaseAppFactory(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public FirebaseApp get() {
    // Context is fetched before Preferences, matching the parameter order of the static method,
    // and both providers are queried on every get().
    return provideRuntimeFirebaseApp(contextProvider.get(), preferencesProvider.get());
  }

  public static AppModule_Companion_ProvideRuntimeFirebaseAppFactory create(
      Provider<Context> contextProvider, Provider<Preferences> preferencesProvider) {
    return new AppModule_Companion_ProvideRuntimeFirebaseAppFactory(contextProvider, preferencesProvider);
  }

  public static FirebaseApp provideRuntimeFirebaseApp(Context context, Preferences preferences) {
    // A null FirebaseApp throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideRuntimeFirebaseApp(context, preferences));
  }
}

/*
 * Builds the runtime FirebaseApp for injection from a Context and Preferences, and hands the
 * construction to AppModule.provideRuntimeFirebaseApp. The providers are stored at construction
 * and read only inside get(), so neither dependency is resolved until a FirebaseApp is requested.
 */
package se.sj.android.dagger;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.preferences.Preferences;

public final class AppModule_ProvideRuntimeFirebaseAppFactory implements Factory<FirebaseApp> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  public AppModule_ProvideRuntimeFirebaseAppFactory(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public FirebaseApp get() {
    return provideRuntimeFirebaseApp(contextProvider.get(), preferencesProvider.get());
  }

  public static AppModule_ProvideRuntimeFirebaseAppFactory create(
      Provider<Context> contextProvider, Provider<Preferences> preferencesProvider) {
    return new AppModule_ProvideRuntimeFirebaseAppFactory(contextProvider, preferencesProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module method returns null, so
   * injected sites never receive a null app.
   */
  public static FirebaseApp provideRuntimeFirebaseApp(Context context,
      Preferences preferences) {
    return Preconditions.checkNotNullFromProvides(AppModule.provideRuntimeFirebaseApp(context, preferences));
  }
}

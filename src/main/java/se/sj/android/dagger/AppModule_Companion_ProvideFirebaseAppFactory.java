/*
 * Dagger factory that gets a FirebaseApp from AppModule.Companion.provideFirebaseApp, using the
 * Context from its provider.
 */
package se.sj.android.dagger;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Companion_ProvideFirebaseAppFactory implements Factory<FirebaseApp> {
  private final Provider<Context> contextProvider;

  public AppModule_Companion_ProvideFirebaseAppFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Reads the Context and calls the companion method each time; this class stores nothing.
   */
  @Override
  public FirebaseApp get() {
    return provideFirebaseApp(contextProvider.get());
  }

  public static AppModule_Companion_ProvideFirebaseAppFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_Companion_ProvideFirebaseAppFactory(contextProvider);
  }

  /**
   * Rejects a null FirebaseApp with a NullPointerException from checkNotNullFromProvides.
   */
  public static FirebaseApp provideFirebaseApp(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideFirebaseApp(context));
  }
}

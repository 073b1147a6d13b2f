/*
 * Supplies a FirebaseApp built by AppModule from the Context taken from its provider. Every get()
 * fetches the context and calls the module method again, and a null result throws instead of being
 * returned to the Firebase factories that depend on an app.
 */
package se.sj.android.dagger;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFirebaseAppFactory implements Factory<FirebaseApp> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideFirebaseAppFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseApp get() {
    return provideFirebaseApp(contextProvider.get());
  }

  public static AppModule_ProvideFirebaseAppFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideFirebaseAppFactory(contextProvider);
  }

  public static FirebaseApp provideFirebaseApp(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.provideFirebaseApp(context));
  }
}

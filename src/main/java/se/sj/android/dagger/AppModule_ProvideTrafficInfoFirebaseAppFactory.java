/*
 * Supplies the traffic-information FirebaseApp, built by AppModule.provideTrafficInfoFirebaseApp
 * from a Context and the current Environment. Each get() call reads both providers, Context first,
 * and invokes the module method again, so this class holds no instance of its own.
 */
package se.sj.android.dagger;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.api.Environment;

public final class AppModule_ProvideTrafficInfoFirebaseAppFactory implements Factory<FirebaseApp> {
  private final Provider<Context> contextProvider;

  private final Provider<Environment> environmentProvider;

  public AppModule_ProvideTrafficInfoFirebaseAppFactory(Provider<Context> contextProvider,
      Provider<Environment> environmentProvider) {
    this.contextProvider = contextProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public FirebaseApp get() {
    return provideTrafficInfoFirebaseApp(contextProvider.get(), environmentProvider.get());
  }

  public static AppModule_ProvideTrafficInfoFirebaseAppFactory create(
      Provider<Context> contextProvider, Provider<Environment> environmentProvider) {
    return new AppModule_ProvideTrafficInfoFirebaseAppFactory(contextProvider, environmentProvider);
  }

  /**
   * A null return from the module is turned into a NullPointerException by
   * checkNotNullFromProvides rather than being injected.
   */
  public static FirebaseApp provideTrafficInfoFirebaseApp(Context context,
      Environment environment) {
    return Preconditions.checkNotNullFromProvides(AppModule.provideTrafficInfoFirebaseApp(context, environment));
  }
}

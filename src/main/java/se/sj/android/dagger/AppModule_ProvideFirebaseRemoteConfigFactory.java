/*
 * Supplies remote config wrapped in an RxJava Observable, built by AppModule from the FirebaseApp
 * held by runtimeFirebaseAppProvider. Consumers must subscribe to receive a FirebaseRemoteConfig
 * rather than getting it directly.
 */
package se.sj.android.dagger;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class AppModule_ProvideFirebaseRemoteConfigFactory implements Factory<Observable<FirebaseRemoteConfig>> {
  private final Provider<FirebaseApp> runtimeFirebaseAppProvider;

  public AppModule_ProvideFirebaseRemoteConfigFactory(
      Provider<FirebaseApp> runtimeFirebaseAppProvider) {
    this.runtimeFirebaseAppProvider = runtimeFirebaseAppProvider;
  }

  @Override
  public Observable<FirebaseRemoteConfig> get() {
    return provideFirebaseRemoteConfig(runtimeFirebaseAppProvider.get());
  }

  public static AppModule_ProvideFirebaseRemoteConfigFactory create(
      Provider<FirebaseApp> runtimeFirebaseAppProvider) {
    return new AppModule_ProvideFirebaseRemoteConfigFactory(runtimeFirebaseAppProvider);
  }

  public static Observable<FirebaseRemoteConfig> provideFirebaseRemoteConfig(
      FirebaseApp runtimeFirebaseApp) {
    // checkNotNullFromProvides checks only the Observable itself; values it emits later are not
    // checked here.
    return Preconditions.checkNotNullFromProvides(AppModule.provideFirebaseRemoteConfig(runtimeFirebaseApp));
  }
}

/*
 * Supplies an RxJava Observable of FirebaseRemoteConfig to the dependency graph. It asks its
 * provider for a FirebaseApp and passes that app to
 * AppModule.Companion.provideFirebaseRemoteConfig.
 */
package se.sj.android.dagger;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class AppModule_Companion_ProvideFirebaseRemoteConfigFactory implements Factory<Observable<FirebaseRemoteConfig>> {
  private final Provider<FirebaseApp> runtimeFirebaseAppProvider;

  public AppModule_Companion_ProvideFirebaseRemoteConfigFactory(
      Provider<FirebaseApp> runtimeFirebaseAppProvider) {
    this.runtimeFirebaseAppProvider = runtimeFirebaseAppProvider;
  }

  @Override
  public Observable<FirebaseRemoteConfig> get() {
    // The FirebaseApp is fetched anew on each get(), and nothing is cached here, so whether one
    // app is shared is decided by how that provider is bound.
    return provideFirebaseRemoteConfig(runtimeFirebaseAppProvider.get());
  }

  public static AppModule_Companion_ProvideFirebaseRemoteConfigFactory create(
      Provider<FirebaseApp> runtimeFirebaseAppProvider) {
    return new AppModule_Companion_ProvideFirebaseRemoteConfigFactory(runtimeFirebaseAppProvider);
  }

  public static Observable<FirebaseRemoteConfig> provideFirebaseRemoteConfig(
      FirebaseApp runtimeFirebaseApp) {
    // Throws NullPointerException if the module method returns null, so consumers never receive a
    // null Observable.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideFirebaseRemoteConfig(runtimeFirebaseApp));
  }
}

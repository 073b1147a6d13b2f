/*
 * Dagger factory for RemoteConfigImpl built from two Observable providers, one of
 * FirebaseRemoteConfig and one of Booleans passed on as the application-active stream. Each get()
 * asks both providers, so each call returns a new RemoteConfigImpl with whatever Observables they
 * supply.
 */
package se.sj.android.api;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class RemoteConfigImpl_Factory implements Factory<RemoteConfigImpl> {
  private final javax.inject.Provider<Observable<FirebaseRemoteConfig>> firebaseRemoteConfigProvider;

  private final javax.inject.Provider<Observable<Boolean>> applicationActiveObservableProvider;

  /**
   * Only stores the providers; neither is asked for a value until get().
   */
  public RemoteConfigImpl_Factory(
      javax.inject.Provider<Observable<FirebaseRemoteConfig>> firebaseRemoteConfigProvider,
      javax.inject.Provider<Observable<Boolean>> applicationActiveObservableProvider) {
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.applicationActiveObservableProvider = applicationActiveObservableProvider;
  }

  @Override
  public RemoteConfigImpl get() {
    // Argument order must match the RemoteConfigImpl constructor: the config stream first, then
    // the application-active stream.
    return newInstance(firebaseRemoteConfigProvider.get(), applicationActiveObservableProvider.get());
  }

  public static RemoteConfigImpl_Factory create(
      javax.inject.Provider<Observable<FirebaseRemoteConfig>> firebaseRemoteConfigProvider,
      javax.inject.Provider<Observable<Boolean>> applicationActiveObservableProvider) {
    return new RemoteConfigImpl_Factory(firebaseRemoteConfigProvider, applicationActiveObservableProvider);
  }

  /**
   * Builds the object from ready Observables, without any provider.
   */
  public static RemoteConfigImpl newInstance(Observable<FirebaseRemoteConfig> firebaseRemoteConfig,
      Observable<Boolean> applicationActiveObservable) {
    return new RemoteConfigImpl(firebaseRemoteConfig, applicationActiveObservable);
  }
}

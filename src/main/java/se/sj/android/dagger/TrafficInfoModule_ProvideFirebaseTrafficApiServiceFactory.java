/*
 * Binds TrafficInfoApi to the value that TrafficInfoModule returns for a
 * FirebaseTrafficApiService. get() resolves the service from its provider on each call and passes
 * it to the static provideFirebaseTrafficApiService. That method calls the module through its
 * shared INSTANCE field rather than through a static method.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.api.TrafficInfoApi;
import se.sj.android.api.services.FirebaseTrafficApiService;

public final class TrafficInfoModule_ProvideFirebaseTrafficApiServiceFactory implements Factory<TrafficInfoApi> {
  private final Provider<FirebaseTrafficApiService> firebaseTrafficApiServiceProvider;

  public TrafficInfoModule_ProvideFirebaseTrafficApiServiceFactory(
      Provider<FirebaseTrafficApiService> firebaseTrafficApiServiceProvider) {
    this.firebaseTrafficApiServiceProvider = firebaseTrafficApiServiceProvider;
  }

  @Override
  public TrafficInfoApi get() {
    return provideFirebaseTrafficApiService(firebaseTrafficApiServiceProvider.get());
  }

  public static TrafficInfoModule_ProvideFirebaseTrafficApiServiceFactory create(
      Provider<FirebaseTrafficApiService> firebaseTrafficApiServiceProvider) {
    return new TrafficInfoModule_ProvideFirebaseTrafficApiServiceFactory(firebaseTrafficApiServiceProvider);
  }

  public static TrafficInfoApi provideFirebaseTrafficApiService(
      FirebaseTrafficApiService firebaseTrafficApiService) {
    // The module method runs on the INSTANCE object, and a null return becomes a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(TrafficInfoModule.INSTANCE.provideFirebaseTrafficApiService(firebaseTrafficApiService));
  }
}

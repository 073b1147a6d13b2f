/*
 * Dagger factory that supplies a LocationProvider. get() resolves a FusedLocationProviderClient
 * and a Context from its two providers and passes both to
 * LocationModule.INSTANCE.providesLocationTracker. The static create and providesLocationTracker
 * let wiring code build the factory or call the module directly. A null result from the module is
 * rejected by Preconditions.
 */
package se.sj.android;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.util.LocationProvider;

public final class LocationModule_ProvidesLocationTrackerFactory implements Factory<LocationProvider> {
  /**
   * Resolved again on every get(), so the client passed in depends on how this provider is scoped.
   */
  private final Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;

  private final Provider<Context> contextProvider;

  public LocationModule_ProvidesLocationTrackerFactory(
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
      Provider<Context> contextProvider) {
    this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationProvider get() {
    // Java evaluates arguments left to right, so the client provider is resolved before the
    // context provider.
    return providesLocationTracker(fusedLocationProviderClientProvider.get(), contextProvider.get());
  }

  public static LocationModule_ProvidesLocationTrackerFactory create(
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider,
      Provider<Context> contextProvider) {
    return new LocationModule_ProvidesLocationTrackerFactory(fusedLocationProviderClientProvider, contextProvider);
  }

  public static LocationProvider providesLocationTracker(
      FusedLocationProviderClient fusedLocationProviderClient, Context context) {
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.providesLocationTracker(fusedLocationProviderClient, context));
  }
}

/*
 * Dagger factory that supplies a FusedLocationProviderClient by delegating to
 * LocationModule.INSTANCE. get() takes a Context from the injected provider on each call. The
 * static helper lets wiring code call the module without a factory instance.
 * Preconditions.checkNotNullFromProvides rejects a null result.
 */
package se.sj.android;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvidesFusedLocationProviderClientFactory implements Factory<FusedLocationProviderClient> {
  private final Provider<Context> contextProvider;

  public LocationModule_ProvidesFusedLocationProviderClientFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    // Nothing is cached here; each get() invokes the module method again.
    return providesFusedLocationProviderClient(contextProvider.get());
  }

  public static LocationModule_ProvidesFusedLocationProviderClientFactory create(
      Provider<Context> contextProvider) {
    return new LocationModule_ProvidesFusedLocationProviderClientFactory(contextProvider);
  }

  public static FusedLocationProviderClient providesFusedLocationProviderClient(Context context) {
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.providesFusedLocationProviderClient(context));
  }
}

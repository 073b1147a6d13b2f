/*
 * Resolves a Context on each get() and forwards it to the static provideLocationManager, which
 * delegates to AppModule's companion object and rejects a null result.
 */
package se.sj.android.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.util.LocationManager;

/**
 * Supplies the LocationManager for the application context.
 */
public final class AppModule_Companion_ProvideLocationManagerFactory implements Factory<LocationManager> {
  /**
   * Queried anew on each get(); this factory caches nothing, so any reuse depends on how the graph
   * wraps it.
   */
  private final Provider<Context> contextProvider;

  public AppModule_Companion_ProvideLocationManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    return provideLocationManager(contextProvider.get());
  }

  public static AppModule_Companion_ProvideLocationManagerFactory create(Provider<Context> contextProvider) {
    return new AppModule_Companion_ProvideLocationManagerFactory(contextProvider);
  }

  /**
   * Static, so a component can call it with an already resolved Context; a null return raises
   * NullPointerException.
   */
  public static LocationManager provideLocationManager(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideLocationManager(context));
  }
}

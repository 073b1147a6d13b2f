/*
 * Maps the app's Environment to a FagusEnvironment through
 * MSALAuthModule.INSTANCE.provideFagusConfig, so code needing that configuration receives it from
 * the graph.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.api.Environment;
import se.sj.android.fagus.network.FagusEnvironment;

public final class MSALAuthModule_ProvideFagusConfigFactory implements Factory<FagusEnvironment> {
  private final Provider<Environment> environmentProvider;

  public MSALAuthModule_ProvideFagusConfigFactory(Provider<Environment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public FagusEnvironment get() {
    // The Environment is resolved on every get(), and this factory keeps no copy of the result.
    return provideFagusConfig(environmentProvider.get());
  }

  public static MSALAuthModule_ProvideFagusConfigFactory create(
      Provider<Environment> environmentProvider) {
    return new MSALAuthModule_ProvideFagusConfigFactory(environmentProvider);
  }

  public static FagusEnvironment provideFagusConfig(Environment environment) {
    // Usable without a factory instance; a null FagusEnvironment raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(MSALAuthModule.INSTANCE.provideFagusConfig(environment));
  }
}

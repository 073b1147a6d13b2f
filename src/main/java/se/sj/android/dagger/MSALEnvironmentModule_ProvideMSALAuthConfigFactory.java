/*
 * Turns the injected Environment into an MSALEnvironment via
 * MSALEnvironmentModule.INSTANCE.provideMSALAuthConfig. It reads the same Environment type as the
 * FagusEnvironment factory, so both configurations derive from that one binding.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.api.Environment;
import se.sj.android.msal.MSALEnvironment;

public final class MSALEnvironmentModule_ProvideMSALAuthConfigFactory implements Factory<MSALEnvironment> {
  private final Provider<Environment> environmentProvider;

  public MSALEnvironmentModule_ProvideMSALAuthConfigFactory(
      Provider<Environment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public MSALEnvironment get() {
    // Environment is fetched on each call and passed straight through.
    return provideMSALAuthConfig(environmentProvider.get());
  }

  public static MSALEnvironmentModule_ProvideMSALAuthConfigFactory create(
      Provider<Environment> environmentProvider) {
    return new MSALEnvironmentModule_ProvideMSALAuthConfigFactory(environmentProvider);
  }

  public static MSALEnvironment provideMSALAuthConfig(Environment environment) {
    // Null results throw NullPointerException instead of reaching consumers.
    return Preconditions.checkNotNullFromProvides(MSALEnvironmentModule.INSTANCE.provideMSALAuthConfig(environment));
  }
}

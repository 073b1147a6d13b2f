/*
 * Produces a QueueFairConfig from an Environment and Preferences, both resolved on each get(), by
 * calling the QueueFairModule singleton through its INSTANCE field. The static
 * provideQueueFairConfig throws NullPointerException on a null result.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.sj.android.QueueFairConfig;
import se.sj.android.api.Environment;
import se.sj.android.preferences.Preferences;

import javax.inject.Provider;

/**
 * A Dagger factory for the unnamed QueueFairConfig.
 */
public final class QueueFairModule_ProvideQueueFairConfigFactory implements Factory<QueueFairConfig> {
  /**
   * Environment input, resolved before the preferences on each get().
   */
  private final Provider<Environment> environmentProvider;

  /**
   * Preferences input, read only when get() runs.
   */
  private final Provider<Preferences> preferencesProvider;

  public QueueFairModule_ProvideQueueFairConfigFactory(Provider<Environment> environmentProvider, Provider<Preferences> preferencesProvider) {
    this.environmentProvider = environmentProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public QueueFairConfig get() {
    return provideQueueFairConfig(environmentProvider.get(), preferencesProvider.get());
  }

  public static QueueFairModule_ProvideQueueFairConfigFactory create(Provider<Environment> environmentProvider, Provider<Preferences> preferencesProvider) {
    return new QueueFairModule_ProvideQueueFairConfigFactory(environmentProvider, preferencesProvider);
  }

  /**
   * Shares its parameter types with provideQueueFairS3Config; the two differ only in which module
   * method they call.
   */
  public static QueueFairConfig provideQueueFairConfig(Environment environment, Preferences preferences) {
    return Preconditions.checkNotNullFromProvides(QueueFairModule.INSTANCE.provideQueueFairConfig(environment, preferences));
  }
}

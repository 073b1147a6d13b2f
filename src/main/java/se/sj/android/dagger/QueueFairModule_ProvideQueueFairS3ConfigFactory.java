/*
 * Builds the S3 variant of QueueFairConfig. get() resolves an Environment and Preferences, in that
 * order, and the static provideQueueFairS3Config passes them to QueueFairModule.INSTANCE, throwing
 * NullPointerException if the module returns null.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.sj.android.QueueFairConfig;
import se.sj.android.api.Environment;
import se.sj.android.preferences.Preferences;

import javax.inject.Provider;

/**
 * A Dagger factory for the QueueFairConfig named QueueFairS3Config.
 */
public final class QueueFairModule_ProvideQueueFairS3ConfigFactory implements Factory<QueueFairConfig> {
  /**
   * Resolved per call, as with the unnamed config factory.
   */
  private final Provider<Environment> environmentProvider;

  /**
   * Resolved after the environment on every get().
   */
  private final Provider<Preferences> preferencesProvider;

  public QueueFairModule_ProvideQueueFairS3ConfigFactory(Provider<Environment> environmentProvider, Provider<Preferences> preferencesProvider) {
    this.environmentProvider = environmentProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public QueueFairConfig get() {
    return provideQueueFairS3Config(environmentProvider.get(), preferencesProvider.get());
  }

  public static QueueFairModule_ProvideQueueFairS3ConfigFactory create(Provider<Environment> environmentProvider, Provider<Preferences> preferencesProvider) {
    return new QueueFairModule_ProvideQueueFairS3ConfigFactory(environmentProvider, preferencesProvider);
  }

  /**
   * Static, so callers holding both inputs can skip the providers; the same type is returned as by
   * provideQueueFairConfig.
   */
  public static QueueFairConfig provideQueueFairS3Config(Environment environment, Preferences preferences) {
    return Preconditions.checkNotNullFromProvides(QueueFairModule.INSTANCE.provideQueueFairS3Config(environment, preferences));
  }
}

/*
 * Builds the S3 variant of QueueFairSettings from Preferences, resolved on each get(), by
 * delegating to QueueFairModule.INSTANCE; a null result raises NullPointerException.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.sj.android.preferences.Preferences;
import se.sj.android.purchase.qf.QueueFairSettings;

import javax.inject.Provider;

/**
 * A Dagger factory for the QueueFairSettings named QueueFairS3Settings.
 */
public final class QueueFairModule_ProvideQueueFairS3SettingsFactory implements Factory<QueueFairSettings> {
  /**
   * The only input; unlike the config factories, no Environment is needed.
   */
  private final Provider<Preferences> preferencesProvider;

  public QueueFairModule_ProvideQueueFairS3SettingsFactory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public QueueFairSettings get() {
    return provideQueueFairS3Settings(preferencesProvider.get());
  }

  public static QueueFairModule_ProvideQueueFairS3SettingsFactory create(Provider<Preferences> preferencesProvider) {
    return new QueueFairModule_ProvideQueueFairS3SettingsFactory(preferencesProvider);
  }

  /**
   * Returns the same type as provideQueueFairSettings; only the module method called differs.
   */
  public static QueueFairSettings provideQueueFairS3Settings(Preferences preferences) {
    return Preconditions.checkNotNullFromProvides(QueueFairModule.INSTANCE.provideQueueFairS3Settings(preferences));
  }
}

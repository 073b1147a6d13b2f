/*
 * Supplies QueueFairWrapper instances for dependency injection. get pulls a config, settings and a
 * realtime database manager from its three providers, in that order, and passes them to
 * newInstance, which calls the constructor. Nothing is cached here, so each get builds a new
 * wrapper. Whether the dependencies themselves are shared depends on the providers. create is a
 * static shorthand for the constructor.
 */
package se.sj.android.purchase.qf;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.QueueFairConfig;
import se.sj.android.persistence.realtime.RealtimeDatabaseManager;

public final class QueueFairWrapper_Factory implements Factory<QueueFairWrapper> {
  private final Provider<QueueFairConfig> configProvider;

  private final Provider<QueueFairSettings> queueFairSettingsProvider;

  private final Provider<RealtimeDatabaseManager> realtimeDatabaseManagerProvider;

  public QueueFairWrapper_Factory(
      Provider<QueueFairConfig> configProvider,
      Provider<QueueFairSettings> queueFairSettingsProvider,
      Provider<RealtimeDatabaseManager> realtimeDatabaseManagerProvider) {
    this.configProvider = configProvider;
    this.queueFairSettingsProvider = queueFairSettingsProvider;
    this.realtimeDatabaseManagerProvider = realtimeDatabaseManagerProvider;
  }

  @Override
  public QueueFairWrapper get() {
    // The providers are queried on every call rather than once at construction, so each dependency
    // follows whatever scoping its provider applies.
    return newInstance(configProvider.get(), queueFairSettingsProvider.get(), realtimeDatabaseManagerProvider.get());
  }

  public static QueueFairWrapper_Factory create(Provider<QueueFairConfig> configProvider,
      Provider<QueueFairSettings> queueFairSettingsProvider,
      Provider<RealtimeDatabaseManager> realtimeDatabaseManagerProvider) {
    return new QueueFairWrapper_Factory(configProvider, queueFairSettingsProvider, realtimeDatabaseManagerProvider);
  }

  public static QueueFairWrapper newInstance(QueueFairConfig config,
      QueueFairSettings queueFairSettings, RealtimeDatabaseManager realtimeDatabaseManager) {
    return new QueueFairWrapper(config, queueFairSettings, realtimeDatabaseManager);
  }
}

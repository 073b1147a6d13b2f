/*
 * Assembles a QueueFairWrapper from three dependencies, a QueueFairConfig, QueueFairSettings and a
 * RealtimeDatabaseManager. Each is pulled from its provider on every get() and passed, in that
 * order, to QueueFairModule.INSTANCE. The providers given to create() decide which of the config
 * and settings variants built elsewhere in this package reach the wrapper.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.sj.android.QueueFairConfig;
import se.sj.android.persistence.realtime.RealtimeDatabaseManager;
import se.sj.android.purchase.qf.QueueFairSettings;
import se.sj.android.purchase.qf.QueueFairWrapper;

import javax.inject.Provider;

/**
 * A Dagger factory for the QueueFairWrapper named QueueFairS3, unscoped: a new wrapper on each get().
 */
public final class QueueFairModule_ProvideQueueFairWrapperFactory implements Factory<QueueFairWrapper> {
  /**
   * Whichever QueueFairConfig binding this provider was wired to; the factory cannot tell the
   * unnamed and S3 configs apart.
   */
  private final Provider<QueueFairConfig> configProvider;

  /**
   * Same for settings: the binding chosen at create() is used as given.
   */
  private final Provider<QueueFairSettings> queueFairSettingsProvider;

  /**
   * Third input; it is resolved last in get().
   */
  private final Provider<RealtimeDatabaseManager> realtimeDatabaseManagerProvider;

  public QueueFairModule_ProvideQueueFairWrapperFactory(Provider<QueueFairConfig> configProvider, Provider<QueueFairSettings> queueFairSettingsProvider, Provider<RealtimeDatabaseManager> realtimeDatabaseManagerProvider) {
    this.configProvider = configProvider;
    this.queueFairSettingsProvider = queueFairSettingsProvider;
    this.realtimeDatabaseManagerProvider = realtimeDatabaseManagerProvider;
  }

  @Override
  public QueueFairWrapper get() {
    // Argument order is config, settings, database manager, so a failure in an earlier provider
    // skips the later ones.
    return provideQueueFairWrapper(configProvider.get(), queueFairSettingsProvider.get(), realtimeDatabaseManagerProvider.get());
  }

  public static QueueFairModule_ProvideQueueFairWrapperFactory create(Provider<QueueFairConfig> configProvider, Provider<QueueFairSettings> queueFairSettingsProvider, Provider<RealtimeDatabaseManager> realtimeDatabaseManagerProvider) {
    return new QueueFairModule_ProvideQueueFairWrapperFactory(configProvider, queueFairSettingsProvider, realtimeDatabaseManagerProvider);
  }

  public static QueueFairWrapper provideQueueFairWrapper(QueueFairConfig config, QueueFairSettings queueFairSettings, RealtimeDatabaseManager realtimeDatabaseManager) {
    // A null wrapper from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(QueueFairModule.INSTANCE.provideQueueFairWrapper(config, queueFairSettings, realtimeDatabaseManager));
  }
}

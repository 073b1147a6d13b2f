/*
 * Builds the unnamed QueueFairSettings from Preferences, resolved anew on each get(), via
 * QueueFairModule.INSTANCE, and rejects a null result.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.sj.android.preferences.Preferences;
import se.sj.android.purchase.qf.QueueFairSettings;

import javax.inject.Provider;

/**
 * A Dagger factory for the unnamed QueueFairSettings.
 */
public final class QueueFairModule_ProvideQueueFairSettingsFactory implements Factory<QueueFairSettings> {
  /**
   * Read inside get() only, so construction does not touch preferences.
   */
  private final Provider<Preferences> preferencesProvider;

  public QueueFairModule_ProvideQueueFairSettingsFactory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public QueueFairSettings get() {
    return provideQueueFairSettings(preferencesProvider.get());
  }

  public static QueueFairModule_ProvideQueueFairSettingsFactory create(Provider<Preferences> preferencesProvider) {
    return new QueueFairModule_ProvideQueueFairSettingsFactory(preferencesProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException when the module yields null.
   */
  public static QueueFairSettings provideQueueFairSettings(Preferences preferences) {
    return Preconditions.checkNotNullFromProvides(QueueFairModule.INSTANCE.provideQueueFairSettings(preferences));
  }
}

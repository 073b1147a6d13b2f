/*
 * Creates barcode repository instances from a database, preferences and a device id string. The
 * database and preferences are resolved immediately in get(), while the device id provider is
 * wrapped in a lazy holder so its value is fetched only when the repository first asks for it.
 */
package se.sj.android.repositories;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.persistence.Database;
import se.sj.android.preferences.Preferences;

public final class BarcodesRepositoryImpl_Factory implements Factory<BarcodesRepositoryImpl> {
  private final Provider<Database> databaseProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<String> deviceIdProvider;

  public BarcodesRepositoryImpl_Factory(Provider<Database> databaseProvider,
      Provider<Preferences> preferencesProvider, Provider<String> deviceIdProvider) {
    this.databaseProvider = databaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public BarcodesRepositoryImpl get() {
    // DoubleCheck.lazy caches the first value it fetches, so later reads through the same
    // repository reuse one device id; each get() builds a new lazy wrapper.
    return newInstance(databaseProvider.get(), preferencesProvider.get(), DoubleCheck.lazy(deviceIdProvider));
  }

  public static BarcodesRepositoryImpl_Factory create(Provider<Database> databaseProvider,
      Provider<Preferences> preferencesProvider, Provider<String> deviceIdProvider) {
    return new BarcodesRepositoryImpl_Factory(databaseProvider, preferencesProvider, deviceIdProvider);
  }

  public static BarcodesRepositoryImpl newInstance(Database database, Preferences preferences,
      Lazy<String> deviceId) {
    return new BarcodesRepositoryImpl(database, preferences, deviceId);
  }
}

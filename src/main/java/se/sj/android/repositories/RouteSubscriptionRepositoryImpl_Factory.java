/*
 * Supplies RouteSubscriptionRepositoryImpl objects for Dagger, built from the Database, an
 * SJMGApiService and a device id string. get fetches the database and the API service right away.
 * The device id provider is wrapped in a Lazy and queried only when the repository first asks that
 * Lazy for the value.
 */
package se.sj.android.repositories;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.services.SJMGApiService;
import se.sj.android.persistence.Database;

public final class RouteSubscriptionRepositoryImpl_Factory implements Factory<RouteSubscriptionRepositoryImpl> {
  private final Provider<Database> databaseProvider;

  private final Provider<SJMGApiService> sjmgApiServiceProvider;

  private final Provider<String> deviceIdProvider;

  public RouteSubscriptionRepositoryImpl_Factory(Provider<Database> databaseProvider,
      Provider<SJMGApiService> sjmgApiServiceProvider, Provider<String> deviceIdProvider) {
    this.databaseProvider = databaseProvider;
    this.sjmgApiServiceProvider = sjmgApiServiceProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public RouteSubscriptionRepositoryImpl get() {
    // Each repository receives its own Lazy, so the first get on that Lazy fetches and caches the
    // id for that repository only. A repository built by a later call fetches the id separately
    // when it asks.
    return newInstance(databaseProvider.get(), sjmgApiServiceProvider.get(), DoubleCheck.lazy(deviceIdProvider));
  }

  public static RouteSubscriptionRepositoryImpl_Factory create(
      Provider<Database> databaseProvider, Provider<SJMGApiService> sjmgApiServiceProvider,
      Provider<String> deviceIdProvider) {
    return new RouteSubscriptionRepositoryImpl_Factory(databaseProvider, sjmgApiServiceProvider, deviceIdProvider);
  }

  public static RouteSubscriptionRepositoryImpl newInstance(Database database,
      SJMGApiService sjmgApiService, Lazy<String> deviceId) {
    return new RouteSubscriptionRepositoryImpl(database, sjmgApiService, deviceId);
  }
}

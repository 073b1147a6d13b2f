/*
 * Builds PushMessageRepositoryImpl objects for Dagger from an SJMGApiService and a device id
 * string. The id is not resolved here: get wraps its provider in a Lazy, so the device id provider
 * is not queried until the repository calls get on that Lazy.
 */
package se.sj.android.repositories;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.services.SJMGApiService;

public final class PushMessageRepositoryImpl_Factory implements Factory<PushMessageRepositoryImpl> {
  private final Provider<SJMGApiService> sjmgApiServiceProvider;

  private final Provider<String> deviceIdProvider;

  public PushMessageRepositoryImpl_Factory(Provider<SJMGApiService> sjmgApiServiceProvider,
      Provider<String> deviceIdProvider) {
    this.sjmgApiServiceProvider = sjmgApiServiceProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public PushMessageRepositoryImpl get() {
    // DoubleCheck.lazy creates a new Lazy on each call. That Lazy invokes the provider at most
    // once and returns the cached string on later calls.
    return newInstance(sjmgApiServiceProvider.get(), DoubleCheck.lazy(deviceIdProvider));
  }

  public static PushMessageRepositoryImpl_Factory create(
      Provider<SJMGApiService> sjmgApiServiceProvider, Provider<String> deviceIdProvider) {
    return new PushMessageRepositoryImpl_Factory(sjmgApiServiceProvider, deviceIdProvider);
  }

  public static PushMessageRepositoryImpl newInstance(SJMGApiService sjmgApiService,
      Lazy<String> deviceId) {
    return new PushMessageRepositoryImpl(sjmgApiService, deviceId);
  }
}

/*
 * Assembles a ResplusRepository from four collaborators. create and the constructor keep the four
 * providers. get resolves three of them at once and wraps the device id provider in
 * DoubleCheck.lazy, so the device id string is only fetched when the repository first reads it and
 * is then kept for that repository.
 */
package se.sj.android.features.yearcard.resplus;

import com.melsanor.yearcard.store.ResplusKeyStore;
import com.melsanor.yearcard.store.TicketPayloadStore;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Combines the API, key store, ticket payload store and device id into a repository; all but the
 * lazily read device id are requested anew on every call to get.
 */
public final class ResplusRepository_Factory implements Factory<ResplusRepository> {
  private final Provider<ResplusApi> apiProvider;

  private final Provider<ResplusKeyStore> keyStoreProvider;

  private final Provider<TicketPayloadStore> ticketPayloadStoreProvider;

  /**
   * A provider of a plain String that is never called directly in this class; it is only handed to
   * DoubleCheck.lazy.
   */
  private final Provider<String> sjmgDeviceIdProvider;

  public ResplusRepository_Factory(Provider<ResplusApi> apiProvider,
      Provider<ResplusKeyStore> keyStoreProvider,
      Provider<TicketPayloadStore> ticketPayloadStoreProvider,
      Provider<String> sjmgDeviceIdProvider) {
    this.apiProvider = apiProvider;
    this.keyStoreProvider = keyStoreProvider;
    this.ticketPayloadStoreProvider = ticketPayloadStoreProvider;
    this.sjmgDeviceIdProvider = sjmgDeviceIdProvider;
  }

  @Override
  public ResplusRepository get() {
    // A new Lazy wrapper is made on each call, so two repositories from two get calls each query
    // the device id provider separately, at most once each.
    return newInstance(apiProvider.get(), keyStoreProvider.get(), ticketPayloadStoreProvider.get(), DoubleCheck.lazy(sjmgDeviceIdProvider));
  }

  public static ResplusRepository_Factory create(Provider<ResplusApi> apiProvider,
      Provider<ResplusKeyStore> keyStoreProvider,
      Provider<TicketPayloadStore> ticketPayloadStoreProvider,
      Provider<String> sjmgDeviceIdProvider) {
    return new ResplusRepository_Factory(apiProvider, keyStoreProvider, ticketPayloadStoreProvider, sjmgDeviceIdProvider);
  }

  /**
   * Takes a Lazy rather than a String, so a caller using this directly must supply its own Lazy
   * wrapper.
   */
  public static ResplusRepository newInstance(ResplusApi api, ResplusKeyStore keyStore,
      TicketPayloadStore ticketPayloadStore, Lazy<String> sjmgDeviceId) {
    return new ResplusRepository(api, keyStore, ticketPayloadStore, sjmgDeviceId);
  }
}

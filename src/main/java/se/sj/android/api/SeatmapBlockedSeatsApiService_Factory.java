/*
 * Dagger factory for SeatmapBlockedSeatsApiService. It passes a Lazy Retrofit and a Moshi fetched
 * immediately.
 */
package se.sj.android.api;

import com.squareup.moshi.Moshi;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SeatmapBlockedSeatsApiService_Factory implements Factory<SeatmapBlockedSeatsApiService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Moshi> moshiProvider;

  public SeatmapBlockedSeatsApiService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<Moshi> moshiProvider) {
    this.retrofitProvider = retrofitProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public SeatmapBlockedSeatsApiService get() {
    // Retrofit is created only when the service first reads the Lazy; Moshi is resolved here, once
    // per get call.
    return newInstance(DoubleCheck.lazy(retrofitProvider), moshiProvider.get());
  }

  public static SeatmapBlockedSeatsApiService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<Moshi> moshiProvider) {
    return new SeatmapBlockedSeatsApiService_Factory(retrofitProvider, moshiProvider);
  }

  public static SeatmapBlockedSeatsApiService newInstance(Lazy<Retrofit> retrofit, Moshi moshi) {
    return new SeatmapBlockedSeatsApiService(retrofit, moshi);
  }
}

/*
 * Dagger factory for ResRobotApiService. It passes an eagerly resolved Moshi and a lazily created
 * Retrofit.
 */
package se.sj.android.api;

import com.squareup.moshi.Moshi;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ResRobotApiService_Factory implements Factory<ResRobotApiService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Moshi> moshiProvider;

  public ResRobotApiService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<Moshi> moshiProvider) {
    this.retrofitProvider = retrofitProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public ResRobotApiService get() {
    // Retrofit is built only when the Lazy is first read and is then cached in it; Moshi is
    // fetched on every get call.
    return newInstance(DoubleCheck.lazy(retrofitProvider), moshiProvider.get());
  }

  public static ResRobotApiService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<Moshi> moshiProvider) {
    return new ResRobotApiService_Factory(retrofitProvider, moshiProvider);
  }

  public static ResRobotApiService newInstance(Lazy<Retrofit> retrofit, Moshi moshi) {
    return new ResRobotApiService(retrofit, moshi);
  }
}

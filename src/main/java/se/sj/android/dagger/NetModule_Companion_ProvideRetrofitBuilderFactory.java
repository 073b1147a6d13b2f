/*
 * Assembles a Retrofit.Builder from an OkHttpClient, a set of converter factories, a set of call
 * adapter factories and a MoshiConverterFactory, passing them to
 * NetModule.Companion.provideRetrofitBuilder. It hands out a builder rather than a Retrofit
 * instance, so consumers can finish configuring it before calling build().
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class NetModule_Companion_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Set<Converter.Factory>> convertersProvider;

  private final Provider<Set<CallAdapter.Factory>> callAdaptersProvider;

  /**
   * The MoshiConverterFactory arrives apart from the converter set; how the two are combined is
   * decided in provideRetrofitBuilder, and Retrofit consults converters in the order they are
   * added.
   */
  private final Provider<MoshiConverterFactory> moshiConverterFactoryProvider;

  public NetModule_Companion_ProvideRetrofitBuilderFactory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Set<Converter.Factory>> convertersProvider,
      Provider<Set<CallAdapter.Factory>> callAdaptersProvider,
      Provider<MoshiConverterFactory> moshiConverterFactoryProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.convertersProvider = convertersProvider;
    this.callAdaptersProvider = callAdaptersProvider;
    this.moshiConverterFactoryProvider = moshiConverterFactoryProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Resolves all four providers on each call and calls the module method again, so any sharing
    // of builders is arranged outside this class.
    return provideRetrofitBuilder(okHttpClientProvider.get(), convertersProvider.get(), callAdaptersProvider.get(), moshiConverterFactoryProvider.get());
  }

  public static NetModule_Companion_ProvideRetrofitBuilderFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Set<Converter.Factory>> convertersProvider,
      Provider<Set<CallAdapter.Factory>> callAdaptersProvider,
      Provider<MoshiConverterFactory> moshiConverterFactoryProvider) {
    return new NetModule_Companion_ProvideRetrofitBuilderFactory(okHttpClientProvider, convertersProvider, callAdaptersProvider, moshiConverterFactoryProvider);
  }

  public static Retrofit.Builder provideRetrofitBuilder(OkHttpClient okHttpClient,
      Set<Converter.Factory> converters, Set<CallAdapter.Factory> callAdapters,
      MoshiConverterFactory moshiConverterFactory) {
    // Throws NullPointerException if the builder is null.
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.provideRetrofitBuilder(okHttpClient, converters, callAdapters, moshiConverterFactory));
  }
}

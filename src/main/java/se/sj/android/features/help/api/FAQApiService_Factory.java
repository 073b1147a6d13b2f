/*
 * Supplies FAQApiService objects built from an OkHttp client, a Moshi instance and a HelpConfig.
 * get() reads the three providers in constructor order and passes the values to newInstance, which
 * calls the FAQApiService constructor. create just captures the providers. Nothing is cached here,
 * so each get() builds a new service object.
 */
package se.sj.android.features.help.api;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class FAQApiService_Factory implements Factory<FAQApiService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<HelpConfig> helpConfigProvider;

  public FAQApiService_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider, Provider<HelpConfig> helpConfigProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
    this.helpConfigProvider = helpConfigProvider;
  }

  @Override
  public FAQApiService get() {
    // The providers are read at each call, so if one of them fails, the failure surfaces from
    // get() and no service is built.
    return newInstance(okHttpClientProvider.get(), moshiProvider.get(), helpConfigProvider.get());
  }

  public static FAQApiService_Factory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider, Provider<HelpConfig> helpConfigProvider) {
    return new FAQApiService_Factory(okHttpClientProvider, moshiProvider, helpConfigProvider);
  }

  public static FAQApiService newInstance(OkHttpClient okHttpClient, Moshi moshi,
      HelpConfig helpConfig) {
    return new FAQApiService(okHttpClient, moshi, helpConfig);
  }
}

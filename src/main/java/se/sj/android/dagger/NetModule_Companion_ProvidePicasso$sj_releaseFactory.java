/*
 * Supplies the Picasso image loader from NetModule.Companion.providePicasso$sj_release, given a
 * Context and an OkHttpClient, so image requests go through an injected HTTP client.
 */
package se.sj.android.dagger;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_Companion_ProvidePicasso$sj_releaseFactory implements Factory<Picasso> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Keeps both providers unresolved until get().
   */
  public NetModule_Companion_ProvidePicasso$sj_releaseFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Picasso get() {
    // The Context is resolved before the OkHttpClient; resolving the client through its provider
    // may in turn build it with all of its interceptors.
    return providePicasso$sj_release(contextProvider.get(), okHttpClientProvider.get());
  }

  public static NetModule_Companion_ProvidePicasso$sj_releaseFactory create(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetModule_Companion_ProvidePicasso$sj_releaseFactory(contextProvider, okHttpClientProvider);
  }

  public static Picasso providePicasso$sj_release(Context context, OkHttpClient okHttpClient) {
    // A null Picasso throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.providePicasso$sj_release(context, okHttpClient));
  }
}

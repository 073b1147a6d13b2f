/*
 * Supplies an OkHttpClient by calling the module's provideHttpClient with a Context. get reads the
 * context from its provider on each call, and the static method serves callers that already have
 * both module and context.
 */
package se.sj.android.purchase2.container;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PurchaseModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final PurchaseModule module;

  private final Provider<Context> contextProvider;

  public PurchaseModule_ProvideHttpClientFactory(PurchaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideHttpClient(module, contextProvider.get());
  }

  public static PurchaseModule_ProvideHttpClientFactory create(PurchaseModule module,
      Provider<Context> contextProvider) {
    return new PurchaseModule_ProvideHttpClientFactory(module, contextProvider);
  }

  public static OkHttpClient provideHttpClient(PurchaseModule instance, Context context) {
    // A null client from the module throws here, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClient(context));
  }
}
